/*
 * Hosts the invite-a-friend form and hands its logic to FriendInvitationPresenter, which the
 * activity drives from onStart, onStop and onDestroy. A map from field key to view holder lets the
 * presenter read the form via getViewData and push back per-field values and errors. The presenter
 * also sets the header, car models and phone prefixes, and switches between the normal, loading
 * and error states. The layout observes those states through the shared ViewState. Every exit goes
 * through customFinish, which sets RESULT_OK only after a successful send and only when no
 * deep-link URI is pending.
 */
package com.cynotia.myrenault.ui.screen.friend_invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityFriendInvitationBinding;
import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.ui.RecommendedCar;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;
import com.cynotia.myrenault.util.uihelper.component.holder.BaseHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.SpinnerHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendInvitationActivity extends DeepLinkingBaseActivity implements FriendInvitationContract.View, View.OnClickListener {

    /**
     * The caller receives RESULT_OK for this requestCode only after a successful send. Back and up
     * finish without setting a result, so the caller sees the default RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FriendInvitationActivity.class), requestCode);
    }

    private ActivityFriendInvitationBinding binding = null;
    private Map<ViewDataHolder.FieldKey, BaseHolder> viewMap = null;
    private FriendInvitationContract.Presenter presenter;
    private BaseHolder carModelHolder = null;
    /**
     * This single object is bound to the layout. After each show*Layout call exactly one of its
     * four flags is true.
     */
    private ViewState state = new ViewState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend_invitation);
        // The binding must exist before initView, because every holder in the map comes from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend_invitation);

        initToolbar();
        initView();

        // The presenter must be created before setListener below. Its lifecycle calls start in
        // onStart, which runs after onCreate.
        presenter = new FriendInvitationPresenter(this);

        binding.setState(state);
        binding.setListener(presenter);

        handleIntent(getIntent());
    }

    private void initView() {
        viewMap = new HashMap<>();

        // The car model spinner shows its error in a separate view. It is kept in a field because
        // updateCarModels and getInvitationData use it directly rather than through the map.
        carModelHolder = new SpinnerHolder(binding.friendInvitationCarModel, binding.friendInvitationCarModelError);

        // The bound input views are BaseHolder instances themselves, so they go straight into the
        // map. These five keys decide which fields getViewData collects. setFieldError and
        // setFieldValue accept only these keys, since viewMap.get would return null for any other.
        viewMap.put(ViewDataHolder.FieldKey.FIRST_NAME, binding.friendInvitationFirstName);
        viewMap.put(ViewDataHolder.FieldKey.LAST_NAME, binding.friendInvitationLastName);
        viewMap.put(ViewDataHolder.FieldKey.EMAIL, binding.friendInvitationEmail);
        viewMap.put(ViewDataHolder.FieldKey.MOBILE_PHONE, binding.friendInvitationPhoneNumber);
        viewMap.put(ViewDataHolder.FieldKey.MODEL, carModelHolder);
        // A tap on the send button is routed through onClick to presenter.onSendClicked.
        binding.friendInvitationSend.setOnClickListener(this);
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            updateToolbarTitle(getString(R.string.toolbar_friend_invitation_activity_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like back: it closes the screen without a success result.
        if (item.getItemId() == android.R.id.home) {
            customFinish(false);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getViewContext() {
        // This returns the application context, not the activity. The presenter, its interactors,
        // getScreenName and the toasts all use it.
        return getApplicationContext();
    }

    @Override
    public String getScreenName() {
        return getViewContext().getString(R.string.screen_friend_invitation);
    }

    @Override
    public ViewDataHolder getViewData() {
        // A fresh snapshot is built on each call from the holders' current values, with one Field
        // per map entry. Validation later marks errors on these Field objects, not on the views.
        ViewDataHolder dataHolder = new ViewDataHolder();

        for (Map.Entry<ViewDataHolder.FieldKey, BaseHolder> viewData : viewMap.entrySet()) {
            ViewDataHolder.FieldKey key = viewData.getKey();
            BaseHolder holder = viewData.getValue();

            dataHolder.putField(key, new ViewDataHolder.Field(holder.getValue()));
        }

        return dataHolder;
    }

    @Override
    public void setFieldError(final ViewDataHolder.FieldKey key, final String error) {
        // This is posted to the UI thread, so it may be called from any thread. setFieldValue has
        // no such wrapper and must be called on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewMap.get(key).setError(error);
            }
        });
    }

    @Override
    public void setFieldValue(ViewDataHolder.FieldKey key, Object value) {
        viewMap.get(key).setValue(value);
    }

    @Override
    public void updateHeader(final String description) {
        if (binding != null) {
            binding.friendInvitationContentText.setText(description);
        }
    }

    @Override
    public void updateCarModels(String selected, List<RecommendedCar> models) {
        // A null list leaves the spinner untouched. The presenter passes "-1" as the selected
        // value.
        if (models != null) {
            carModelHolder.setValue(selected, models);
        }
    }

    @Override
    public void updatePrefixes(int selected, List<PrefixSpinnerAdapter.SpinnerItem> items) {
        if (items != null) {
            binding.friendInvitationPhoneNumber.loadPrefixesList(items, selected);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
    }

    @Override
    protected void onStop() {
        presenter.onStop(getViewContext());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy(getViewContext());
        super.onDestroy();
    }

    @Override
    public void customFinish(boolean success) {
        // pendingUri comes from the base activity. When it is set, the pending deep-link URI is
        // cleared and no result is set, even after a successful send.
        if (pendingUri == null) {
            if (success) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        customFinish(false);
    }

    /**
     * All four flags are reset so that the show*Layout method which follows leaves exactly one of
     * them set.
     */
    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
        state.setEmpty(false);
    }

    @Override
    public void showErrorLayout(String error) {
        // Only the text update depends on the binding; the state switches to error either way.
        if(binding!=null) {
            binding.errorLayoutText.setText(error);
        }
        cleanViews();
        state.setError(true);
    }

    @Override
    public void showNormalLayout() {
        cleanViews();
        state.setNormal(true);
    }

    @Override
    public void showLoadingLayout() {
        cleanViews();
        state.setLoading(true);
    }

    @Override
    public void showLoadingBtnView() {
        // The send button stays disabled while the request runs, so a second tap cannot send a
        // duplicate invitation. showNormalBtnView re-enables it after either success or error.
        binding.friendInvitationSend.setEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalBtnView() {
        binding.friendInvitationSend.setEnabled(true);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public FriendInvitationVM getInvitationData() {
        // The values are read straight from the bound views and the car holder, not from the map.
        // Each holder's value is cast to String.
        FriendInvitationVM inviation = new FriendInvitationVM();
        inviation.setFirstName((String) binding.friendInvitationFirstName.getValue());
        inviation.setLastName((String) binding.friendInvitationLastName.getValue());
        inviation.setEmail((String) binding.friendInvitationEmail.getValue());
        inviation.setPhoneNumber((String) binding.friendInvitationPhoneNumber.getValue());
        inviation.setModel((String) carModelHolder.getValue());
        return inviation;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        presenter.onSendClicked();
    }
}
