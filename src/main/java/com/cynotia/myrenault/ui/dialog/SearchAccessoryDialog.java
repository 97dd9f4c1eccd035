/*
 * Lets the user set accessory search filters (a phrase, a car model and four switches) and returns
 * them as a SearchModel. Initial values come from the dialog model when the view is built. The car
 * list starts empty and is filled when the presenter reports car models, and at that point the
 * preset car id is selected. The presenter is created in onCreate, started and stopped with the
 * fragment, and released in onDestroy. The button listeners exist only between onStart and onStop.
 * Search reports result code 0 with the filters, cancel reports code 1 with null, and both dismiss
 * the dialog.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSwitch;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.model.ui.ShopCarModel;
import com.cynotia.myrenault.model.ui.ShopCarModels;
import com.cynotia.myrenault.mvp.cotract.shop.search_accessory.SearchAccessoryDialogPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.search_accessory.SearchAccessoryDialogView;
import com.cynotia.myrenault.mvp.presenter.SearchAccessoryDialogPresenterImpl;
import com.cynotia.myrenault.ui.adapters.ShopCarModelsAdapter;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;

import java.util.ArrayList;

public class SearchAccessoryDialog extends CustomDialogFragment<SearchAccessoryDialogModel,SearchAccessoryDialog> implements SearchAccessoryDialogView,View.OnClickListener
{
    private final static Class<?> LOG_TAG = SearchAccessoryDialog.class;
    /**
     * Created in onCreateView, so it must not be used before the view exists.
     */
    private ViewHolder viewHolder;
    private SearchAccessoryDialogPresenter searchAccessoryDialogPresenter;
    private ShopCarModelsAdapter shopCarModelsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before the view exists, and cleared in onDestroy.
        searchAccessoryDialogPresenter = new SearchAccessoryDialogPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.dialog_search_accessory, container, false);
        viewHolder = new ViewHolder(view);
        // The adapter starts with an empty list so the spinner has one before car models arrive;
        // onCarModelsSuccess later replaces the items.
        shopCarModelsAdapter = new ShopCarModelsAdapter(getContext(),new ArrayList<ShopCarModel>());
        viewHolder.searchCar.setAdapter(shopCarModelsAdapter);
        initViewData();
        // Cancel behaviour is read from the dialog model each time the view is built.
        setCancelable(mDialogModel.ismDialogCancelable());
        getDialog().setCanceledOnTouchOutside(mDialogModel.ismDialogCancelableOnTouchOutside());
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    /**
     * Copies the preset filters into the widgets. promotionClickable decides whether the promotion
     * switch accepts clicks, and getData reports that flag back.
     */
    private void initViewData() {
        viewHolder.searchText.setText(mDialogModel.searchText);
        viewHolder.featured.setChecked(mDialogModel.featured);
        viewHolder.promotion.setChecked(mDialogModel.promotion);
        viewHolder.promotion.setClickable(mDialogModel.promotionClickable);
        viewHolder.freeDelivery.setChecked(mDialogModel.freeDelivery);
        viewHolder.deliveryAvailable.setChecked(mDialogModel.deliveryAvailable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the window fills the available width each time the dialog
        // comes back.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG,"onClick: "+v);
        int id = v.getId();
        // Code 0 with the current filters signals a search. The listener is optional, but the
        // dialog is dismissed either way.
        if(id == R.id.search_view_search_button){
            if(mListener != null){
                mListener.onFragmentInteraction(this, 0, getData());
            }
            dismiss();
        } else if(id == R.id.search_view_cancel_button){
            // Code 1 with null data signals a cancel.
            if(mListener != null){
                mListener.onFragmentInteraction(this, 1, null);
            }
            dismiss();
        }
    }

    @Override
    public SearchModel getData(){
        ShopCarModel carModel = (ShopCarModel) ComponentUtil.getValueFromSpinnerItem(viewHolder.searchCar);
        // Every field reflects the widget state at the moment of the call, not the values the
        // dialog was opened with.
        SearchModel search = new SearchModel()
                .setPhrase(ComponentUtil.getText(viewHolder.searchText))
                .setFeatured(viewHolder.featured.isChecked())
                .setPromotion(viewHolder.promotion.isChecked())
                .setPromotionClickable(viewHolder.promotion.isClickable())
                .setFreeDelivery(viewHolder.freeDelivery.isChecked())
                .setDeliveryAvailable(viewHolder.deliveryAvailable.isChecked());
        // The car filter is added only when a car is selected and that car has an id. Otherwise
        // carId and carName stay unset on the SearchModel.
        if(carModel != null && carModel.getId() != null){
            search.setCarId(carModel.getId()).setCarName(carModel.getName());
        }
        return search;
    }

    @Override
    public void onStop() {
        super.onStop();
        searchAccessoryDialogPresenter.onStop(getViewContext());
        // Listeners are removed in onStop and set again in onStart, so clicks are handled only
        // while the dialog is started.
        unregisterListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        searchAccessoryDialogPresenter.onStart(getViewContext());
        registerListeners();
    }

    private void registerListeners(){
        viewHolder.searchButton.setOnClickListener(this);
        viewHolder.cancelButton.setOnClickListener(this);
    }

    private void unregisterListeners(){
        viewHolder.searchButton.setOnClickListener(null);
        viewHolder.cancelButton.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchAccessoryDialogPresenter.onDestroy(getViewContext());
        // Set to null after the presenter has been told, so the fragment no longer refers to it
        // once destroyed.
        searchAccessoryDialogPresenter = null;
    }

    @Override
    public void onCarModelsSuccess(ShopCarModels shopCarModels) {
        Logger.d(TAG, "onCarModelsSuccess");
        // The items are replaced before the selection is made, because the position lookup needs
        // the loaded list.
        shopCarModelsAdapter.setItems(shopCarModels.getModels());
        if(mDialogModel != null){
            // A ShopCarModel is built from the preset id only to look up its position, and whether
            // it matches depends on the adapter's getPosition. The preset id can be null if the
            // builder never set it.
            viewHolder.searchCar.setSelection(shopCarModelsAdapter.getPosition(new ShopCarModel(mDialogModel.carModelId)));
        }
    }

    @Override
    public void onCarModelsFailure(String errorMessage) {
        Logger.d(TAG, "onCarModelsFailure");
        // On failure only the car spinner is hidden; the other filters stay usable.
        viewHolder.searchCar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // These two methods swap the progress indicator and the main content.
        viewHolder.progress.setVisibility(View.VISIBLE);
        viewHolder.mainSearchView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.mainSearchView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }

    /**
     * Caches the widgets found once in the inflated layout, so the rest of the fragment avoids
     * repeated findViewById calls.
     */
    private static class ViewHolder {
        public EditText searchText;
        public Spinner searchCar;
        public RenaultSwitch featured;
        public RenaultSwitch promotion;
        public RenaultSwitch freeDelivery;
        public RenaultSwitch deliveryAvailable;
        public View progress;
        public Button cancelButton;
        public Button searchButton;
        public View mainSearchView;

        public ViewHolder(View view) {
            searchText = (EditText)view.findViewById(R.id.search_view_exp_search_val);
            searchCar = (Spinner)view.findViewById(R.id.search_view_exp_car);
            featured = (RenaultSwitch)view.findViewById(R.id.search_view_exp_feature);
            promotion = (RenaultSwitch)view.findViewById(R.id.search_view_exp_promotion);
            freeDelivery = (RenaultSwitch)view.findViewById(R.id.search_view_free_delivery);
            deliveryAvailable = (RenaultSwitch)view.findViewById(R.id.search_view_delivery_available);
            progress = view.findViewById(R.id.search_accessory_content_progress);
            cancelButton = (Button)view.findViewById(R.id.search_view_cancel_button);
            searchButton = (Button)view.findViewById(R.id.search_view_search_button);
            mainSearchView = view.findViewById(R.id.search_accessory_content);
        }
    }
}
