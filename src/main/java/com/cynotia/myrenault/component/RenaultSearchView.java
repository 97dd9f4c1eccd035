/*
 * A search panel that switches between a collapsed button showing a one-line summary of the
 * filters and an expanded form with a phrase field, a car spinner and four switches. Taps on the
 * summary button, search and cancel all land in onClick; search and cancel read the form into a
 * SearchModel, toggle the state and write the summary back through showViewData. currentState is
 * shared by the toggle, the expand and collapse animations and showViewData, which fills either
 * the summary or the form depending on it. Child views and click wiring exist only when the view
 * was built with attributes.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.model.ui.ShopCarModel;
import com.cynotia.myrenault.ui.adapters.ShopCarModelsAdapter;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RenaultSearchView extends RelativeLayout implements View.OnClickListener {

    /**
     * These are the two values currentState takes after init. The field starts at -1, where
     * isExpanded and isCollapsed both return false.
     */
    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;
    private static final long ANIMATION_DURATION = 300;
    /**
     * Joins the summary parts in setSearchPhrase. It is also passed to replaceFirst as a regular
     * expression, where a single semicolon matches literally.
     */
    private static final String COLL_DATA_SEPARATOR = ";";

    private View searchExpanded = null;
    private View searchExpandedContent = null;

    private RenaultButton searchCollapsed = null;

    private TextInputLayout searchInputLayout;
    private Spinner carSpinner;
    private RenaultSwitch featuredSwitch;
    private RenaultSwitch promotionSwitch;
    private RenaultSwitch freeDeliverySwitch;
    private RenaultSwitch deliveryAvailableSwitch;
    private RenaultButton cancelButton = null;
    private RenaultButton searchButton = null;

    private ShopCarModelsAdapter shopCarModelsAdapter;

    /**
     * Stays -1 until init reads the attribute. expand and collapse overwrite it, so after refresh
     * it is 0 or 1.
     */
    private int currentState = -1;

    private OnSearchListener onSearchListener;
    private OnClickListener onClickListener;

    /**
     * Created once in init and reused by every expand and collapse animation.
     */
    private Animation.AnimationListener animationExpand;
    private Animation.AnimationListener animationCollapse;

    /**
     * Runs when the expand animation ends and brings the form content back to full opacity. expand
     * set it to zero so the fields do not show while the panel is still growing.
     */
    private class AnimationExpand implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            Logger.d("onAnimationStart: ", "" + searchExpandedContent.getHeight());
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Logger.d("onAnimationEnd: ", "" + searchExpandedContent.getHeight());
            searchExpandedContent.setAlpha(1.0f);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            Logger.d("onAnimationRepeat: ", "" + searchExpandedContent.getHeight());
        }
    }

    /**
     * Handling search change view animation.
     */
    private class AnimationCollapse implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            Logger.d("onAnimationStart: ", "" + searchExpandedContent.getHeight());
        }

        /**
         * Hides the whole expanded panel only once the shrink finishes. collapse itself leaves the
         * panel visible so the animation can play.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            Logger.d("onAnimationEnd: ", "" + searchExpandedContent.getHeight());
            searchExpanded.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            Logger.d("onAnimationRepeat: ", "" + searchExpandedContent.getHeight());
        }
    }

    public RenaultSearchView(Context context) {
        super(context);
    }

    public RenaultSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The animation listeners are created first, so they exist even when attrs is null; in that
     * case nothing is inflated and currentState stays -1. With attrs, inflation and initViews must
     * come before initValues and refresh, because refresh animates the views they look up.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        animationExpand = new AnimationExpand();
        animationCollapse = new AnimationCollapse();
        if (null == attrs) {
            return;
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.layout_search_view, this, true);
            initViews();
            // The styled attributes are recycled in finally even if reading them or refreshing
            // throws.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RenaultSearchView, defStyleAttr, defStyleRes);

            try {
                initValues(typedArray);
                refresh();
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Looks up the children of the inflated layout and binds the car spinner to an adapter that
     * stays empty until setCarModels fills it.
     */
    private void initViews() {

        searchExpanded = findViewById(R.id.layout_search);
        searchExpandedContent = findViewById(R.id.search_view_exp_main_view);
        searchCollapsed = (RenaultButton) findViewById(R.id.layout_search_view_collapsed);
        searchInputLayout = (TextInputLayout) findViewById(R.id.search_view_exp_search_input_layout);

        carSpinner = (Spinner) findViewById(R.id.search_view_exp_car);
        featuredSwitch = (RenaultSwitch) findViewById(R.id.search_view_exp_feature);
        promotionSwitch = (RenaultSwitch) findViewById(R.id.search_view_exp_promotion);
        freeDeliverySwitch = (RenaultSwitch) findViewById(R.id.search_view_free_delivery);
        deliveryAvailableSwitch = (RenaultSwitch) findViewById(R.id.search_view_delivery_available);

        cancelButton = (RenaultButton) findViewById(R.id.search_view_cancel_button);
        searchButton = (RenaultButton) findViewById(R.id.search_view_search_button);

        shopCarModelsAdapter = new ShopCarModelsAdapter(getContext(), new ArrayList<>());
        carSpinner.setAdapter(shopCarModelsAdapter);
    }

    private void initValues(TypedArray typedArray) {
        // Index 0 of the RenaultSearchView styleable picks the starting state and defaults to
        // collapsed. Any value other than 1 ends up collapsed, because refreshComponentState only
        // expands on STATE_EXPANDED and collapse then resets the field to 0.
        currentState = typedArray.getInt(0, STATE_COLLAPSED);
    }

    private void refresh() {
        refreshComponentState();
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons wired in onAttachedToWindow reach this switch; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.search_view_search_button:
                onSearchClick(view);
                break;
            case R.id.layout_search_view_collapsed:
                // A registered OnClickListener that returns true consumes the tap, and the panel
                // stays as it is. With no listener, notifyOnClick returns false and the panel
                // toggles.
                if (!notifyOnClick(this)) {
                    onChangeStateClick();
                }
                break;
            case R.id.search_view_cancel_button:
                onCancelClick(view);
                break;
        }
    }

    /**
     * Hides the keyboard tied to the phrase field and keeps the form's values as they are. The
     * model is read before toggling; when called from the expanded form the state is then
     * collapsed, so showViewData writes the summary text instead of refilling the form.
     */
    private void onCancelClick(View view) {
        InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(searchInputLayout.getWindowToken(), 0);

        SearchModel model = getModel();

        onChangeStateClick();

        showViewData(model);
    }

    /**
     * Follows the same sequence as cancel, but the listener receives the model before the panel
     * toggles, so it sees the values that were on screen.
     */
    private void onSearchClick(View view) {
        SearchModel model = getModel();
        notifyOnSearch(model);

        onChangeStateClick();

        showViewData(model);
    }

    private void notifyOnSearch(SearchModel model) {
        if (null != onSearchListener) {
            onSearchListener.onSearch(model);
        }
    }

    private boolean notifyOnClick(View v) {
        if (null != onClickListener) {
            return onClickListener.onSearchClick(v);
        } else {
            return false;
        }
    }

    /**
     * Flips between the two states and runs the matching animation. From the initial -1 it goes to
     * collapsed.
     */
    public void onChangeStateClick() {
        if (currentState == STATE_COLLAPSED) {
            currentState = STATE_EXPANDED;
        } else {
            currentState = STATE_COLLAPSED;
        }
        refreshComponentState();
    }

    private void refreshComponentState() {
        if (currentState == STATE_EXPANDED) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Builds a fresh SearchModel from the current widgets. Car id and name are both null when
     * getCarModel finds that the selected item has no id. The promotion switch's clickable flag is
     * stored too, so showViewData can restore it.
     */
    public SearchModel getModel() {
        ShopCarModel carModel = getCarModel();
        return new SearchModel().setPhrase(getSearchPhrase())
                .setCarId(carModel != null ? carModel.getId() : null)
                .setCarName(carModel != null ? carModel.getName() : null)
                .setFeatured(isFeaturedChecked())
                .setPromotion(isPromotionChecked())
                .setPromotionClickable(isPromotionClickable())
                .setFreeDelivery(isFreeDeliveryChecked())
                .setDeliveryAvailable(isDeliveryAvailableChecked());
    }

    private String getSearchPhrase() {

        return ComponentUtil.getText(searchInputLayout.getEditText());
    }

    /**
     * In the collapsed state only the summary button text changes; in the expanded state each form
     * widget is set from the model. The spinner position is looked up with a new ShopCarModel
     * built from the model's id and name, so the match depends on how ShopCarModelsAdapter
     * compares items.
     */
    public void showViewData(SearchModel model) {

        if (currentState == STATE_COLLAPSED) {
            setSearchPhrase(model);
        } else {
            searchInputLayout.getEditText().setText(model.getPhrase());

            carSpinner.setSelection(shopCarModelsAdapter.getPosition(new ShopCarModel(model.getCarId(), model.getCarName())));
            featuredSwitch.setChecked(model.isFeatured());
            promotionSwitch.setChecked(model.isPromotion());
            promotionSwitch.setClickable(model.isPromotionClickable());
            freeDeliverySwitch.setChecked(model.isFreeDelivery());
            deliveryAvailableSwitch.setChecked(model.isDeliveryAvailable());
        }
    }

    /**
     * Example: phrase oil, car Clio, featured on and the other flags off give
     * oil;Clio;featuredLabel. With an empty phrase the text starts with the separator, as in
     * ;Clio, and that first separator is removed to give Clio. One trailing separator is removed
     * only when the last part itself ends in one.
     */
    public void setSearchPhrase(SearchModel model) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(model.getPhrase())) {
            sb.append(model.getPhrase());
        }

        String carName = model.getCarName();

        if (!TextUtils.isEmpty(carName)) {
            sb.append(COLL_DATA_SEPARATOR);
            sb.append(carName);
        }

        sb.append(model.isFeatured() ? COLL_DATA_SEPARATOR + getContext().getString(R.string.lbl_search_view_feature) : "")
                .append(model.isPromotion() ? COLL_DATA_SEPARATOR + getContext().getString(R.string.lbl_search_view_promotion) : "")
                .append(model.isFreeDelivery() ? COLL_DATA_SEPARATOR + getContext().getString(R.string.lbl_search_view_free_delivery) : "")
                .append(model.isDeliveryAvailable() ? COLL_DATA_SEPARATOR + getContext().getString(R.string.lbl_search_view_delivery_available) : "");

        String result = sb.toString();
        if (result.startsWith(COLL_DATA_SEPARATOR)) {
            result = result.replaceFirst(COLL_DATA_SEPARATOR, "");
        }
        if (result.endsWith(COLL_DATA_SEPARATOR)) {
            result = result.substring(0, result.length() - 1);
        }

        searchCollapsed.setText(result);
    }

    /**
     * A selected item whose id is null counts as no car, so getModel stores a null id and name.
     */
    private ShopCarModel getCarModel() {
        ShopCarModel shopCarModel = (ShopCarModel) ComponentUtil.getValueFromSpinnerItem(carSpinner);
        if (shopCarModel.getId() == null) {
            return null;
        } else {
            return shopCarModel;
        }
    }

    public boolean isFeaturedChecked() {
        return featuredSwitch.isChecked();
    }

    public boolean isPromotionChecked() {
        return promotionSwitch.isChecked();
    }

    /**
     * Reports clickability rather than the checked state; showViewData copies it back with
     * setClickable.
     */
    public boolean isPromotionClickable() {
        return promotionSwitch.isClickable();
    }

    public boolean isFreeDeliveryChecked() {
        return freeDeliverySwitch.isChecked();
    }

    public boolean isDeliveryAvailableChecked() {
        return deliveryAvailableSwitch.isChecked();
    }

    /**
     * Resets the spinner to position 0, turns all switches off and blanks the summary, without
     * changing the expanded or collapsed state.
     */
    public void clearAllFields() {
        ComponentUtil.setText(searchInputLayout.getEditText(), "");
        carSpinner.setSelection(0);
        featuredSwitch.setChecked(false);
        promotionSwitch.setChecked(false);
        freeDeliverySwitch.setChecked(false);
        deliveryAvailableSwitch.setChecked(false);
        searchCollapsed.setText("");
    }

    /**
     * Sets the state directly, so callers can expand without the toggle. The form content is made
     * transparent, and the panel grows vertically from zero to full height over 300 ms from its
     * top edge, the default pivot. AnimationExpand restores the opacity at the end.
     */
    public void expand() {
        currentState = STATE_EXPANDED;
        searchCollapsed.setVisibility(View.GONE);
        searchExpanded.setVisibility(View.VISIBLE);

        searchExpandedContent.setAlpha(0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
        scaleAnimation.setDuration(ANIMATION_DURATION);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setAnimationListener(animationExpand);
        searchExpanded.startAnimation(scaleAnimation);
    }

    /**
     * Shows the summary button at once, makes the form content transparent and shrinks the panel
     * vertically from full to 30% height. The panel stays visible until AnimationCollapse sets it
     * to GONE when the animation ends.
     */
    public void collapse() {
        currentState = STATE_COLLAPSED;
        searchCollapsed.setVisibility(View.VISIBLE);

        searchExpandedContent.setAlpha(0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0.3f);
        scaleAnimation.setDuration(ANIMATION_DURATION);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setAnimationListener(animationCollapse);
        searchExpanded.startAnimation(scaleAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // searchCollapsed is null when no layout was inflated, so this guard skips wiring the
        // buttons in that case.
        if (null == searchCollapsed) {
            return;
        }
        searchCollapsed.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null == searchCollapsed) {
            return;
        }
        // Clearing the listeners here pairs with onAttachedToWindow, so the buttons send clicks to
        // this view only while it is in a window.
        searchCollapsed.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
        searchButton.setOnClickListener(null);
    }

    /**
     * Replaces the spinner entries and tells the adapter to redraw.
     */
    public void setCarModels(List<ShopCarModel> carMOdels) {
        shopCarModelsAdapter.setItems(carMOdels);
        shopCarModelsAdapter.notifyDataSetChanged();
    }

    /**
     * There is one slot for each listener type, and each call replaces the listener registered
     * before it.
     */
    public void registerListener(OnClickListener l) {
        this.onClickListener = l;
    }

    public void unregisterOnClickListener() {
        this.onClickListener = null;
    }

    public void registerListener(OnSearchListener l) {
        this.onSearchListener = l;
    }

    public void unregisterOnSearchListener() {
        this.onSearchListener = null;
    }

    public interface OnSearchListener {
        void onSearch(SearchModel searchModel);
    }

    /**
     * Inside this class, this nested OnClickListener shadows View.OnClickListener, which is why
     * the class declaration names the View one in full. Returning true from onSearchClick stops
     * the collapsed button from toggling the panel.
     */
    public interface OnClickListener {
        boolean onSearchClick(View v);
    }

    public boolean isExpanded() {
        return currentState == STATE_EXPANDED;
    }

    public boolean isCollapsed() {
        return currentState == STATE_COLLAPSED;
    }
}
