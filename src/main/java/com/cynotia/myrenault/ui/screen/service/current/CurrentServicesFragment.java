/*
 * Lists the current service bookings in a RecyclerView and handles each item's actions: calling
 * the dealer, routing to it, editing, showing opening hours and cancelling. A
 * ServiceVisitsCurrentPresenter created in onCreate follows the fragment's start, stop and destroy
 * callbacks. Data arrives through setAllData, and layout states through the show*Layout methods,
 * which toggle flags on a ViewState bound to the layout. selectModel is shared state: the route
 * and cancel actions store the tapped item there, so the location-settings result and the cancel
 * dialog's answer can act on it later. An optional id from newInstance picks the item to scroll to
 * once data arrives.
 */
package com.cynotia.myrenault.ui.screen.service.current;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentCurrentServicesBinding;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.mvp.cotract.service.current.ServiceVisitsCurrentContract;
import com.cynotia.myrenault.ui.adapters.CurrentServiceAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.dialog.DealerHoursDialogModel;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.uihelper.MapUtil;

import java.util.List;

public class CurrentServicesFragment extends GenericFragment implements ServiceVisitsCurrentContract.View,
        CurrentServiceAdapter.OnActionListener, BaseDialogFragment.OnFragmentInteractionListener {
    private static final String TAG = "CurrentServicesFragment";
    public static final int LOCATION_SERVICES_REQUEST = 5;
    public static final int REQUEST_CODE_EDIT = 123;
    /**
     * A scroll position equal to this is treated as no match, and the list is not scrolled.
     */
    public static final int EMPTY_SCROLL_ID = -1;
    private static final String BUNDLE_KEY_SCROLLED_ID = "scrolled_id";
    private static final String CALL_INTENT_PREFIX = "tel";
    private static final String DIALOG_CANCEL_TAG = "cancel_dialog";
    private static final String DEALER_HOURS_DIALOG_TEXT_TAG = "DEALER_HOURS";

    private FragmentCurrentServicesBinding binding;
    private CurrentServiceAdapter adapter;
    /**
     * Created with the fragment rather than with the view, so flags set while the view is gone are
     * kept, and the rebinding in onViewCreated shows them.
     */
    private ViewState state = new ViewState();
    private ServiceVisitsCurrentContract.Presenter presenter;
    /**
     * -1 means there is no item to scroll to. It keeps that value when the no-argument newInstance
     * is used, because then there are no arguments to read.
     */
    private long scrolledId = -1;
    private CurrentServiceUi selectModel;

    private static final int DIALOG_CANCEL = 2;

    public static CurrentServicesFragment newInstance(long scrolledId) {
        CurrentServicesFragment currentServicesFragment = new CurrentServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_SCROLLED_ID, scrolledId);
        currentServicesFragment.setArguments(bundle);
        return currentServicesFragment;
    }

    public static CurrentServicesFragment newInstance() {
        return new CurrentServicesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ServiceVisitsCurrentPresenter(this);
        if (getArguments() != null) {
            scrolledId = getArguments().getLong(BUNDLE_KEY_SCROLLED_ID);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the screen only when the fragment is visible and added, since prepareScreenName
        // needs the activity and getString needs a context.
        if (isVisibleToUser && isAdded()) {
            GtmUtil.sendGtmScreens(getContext(), prepareScreenName());
        }
    }

    public String prepareScreenName() {
        Logger.d(TAG, "SCREEN_NAME " + ((GenericActivity)getActivity()).getScreenName() + " " + getScreenName());
        // The name is the activity's screen name, a space, then this tab's name. The host must be
        // a GenericActivity, or the cast throws.
        return ((GenericActivity)getActivity()).getScreenName() + " " + getScreenName();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_list_current);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_services, container, false);
        adapter = new CurrentServiceAdapter();
        adapter.setListener(this);
        binding.currentServicesList.setItemAnimator(new DefaultItemAnimator());
        binding.currentServicesList.setHasFixedSize(true);
        binding.currentServicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter, the presenter as click listener and the state are attached here, once the
        // bound view exists; the animator and layout manager were already set in onCreateView.
        binding.currentServicesList.setAdapter(adapter);
        binding.setListener(presenter);
        binding.setState(state);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop(getViewContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getViewContext());
    }

    @Override
    public void setAllData(List<CurrentServiceUi> pastServiceUis) {
        adapter.setCurrentServiceUis(pastServiceUis);
        // scrolledId is never reset, so every later data delivery scrolls to the same item again.
        if (scrolledId != -1L)
            scrollToId(scrolledId);
    }

    private void scrollToId(long scrolledId) {
        int scrollPos = adapter.getInitialScrollPosition(scrolledId);
        if (adapter != null && scrollPos != EMPTY_SCROLL_ID) {
            binding.currentServicesList.scrollToPosition(scrollPos);
        }
    }

    @Override
    public void showErrorLayout() {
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
    public void showEmptyLayout() {
        cleanViews();
        state.setEmpty(true);
    }

    @Override
    public void showErrorMessage(String s) {
        Toast.makeText(getViewContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackbarMessage(String msg) {
        // setDuration replaces LENGTH_LONG with 6000 milliseconds.
        Snackbar.make(binding.currentServicesList, msg, Snackbar.LENGTH_LONG).setDuration(6000).show();
    }

    /**
     * Clears all four flags; each show*Layout method calls this first, so at most one state is
     * true at a time.
     */
    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
        state.setEmpty(false);
    }

    @Override
    public void onCurrentContactDealer(CurrentServiceUi serviceModel) {
        if (serviceModel != null && !TextUtils.isEmpty(serviceModel.getDealerPhone())) {
            // Builds a tel: URI from the dealer phone; ACTION_DIAL opens the dialer with the
            // number filled in and places no call. A null item or an empty number shows a toast
            // instead.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(CALL_INTENT_PREFIX, serviceModel.getDealerPhone(), null));
            startActivity(intent);
        } else {
            Toast.makeText(getViewContext(), getString(R.string.toast_no_contact_number), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCurrentSetTheRoute(CurrentServiceUi serviceModel) {
        // Stored before the null check, so onActivityResult acts on the latest tapped item, or on
        // nothing when that item was null.
        this.selectModel = serviceModel;
        if(serviceModel == null) {
            return;
        }
        boolean isLocationEnabled = GenericActivity.isLocationEnabled(getActivity().getApplicationContext());

        if (isLocationEnabled) {
            if (this.selectModel != null) {
                MapUtil.launchGoogleMaps(getActivity(), this.selectModel.getLatitude(), this.selectModel.getLongitude());
            }
        } else {
            // With location off, the user is sent to the location settings and told why.
            // onActivityResult picks up the return under LOCATION_SERVICES_REQUEST.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, LOCATION_SERVICES_REQUEST);
            showErrorMessage(getString(R.string.fragment_my_dealer_snackbar_turn_on_location_services));
        }
    }

    @Override
    public void onCurrentEditView(CurrentServiceUi serviceModel) {
        if (serviceModel != null) {
            EditServiceActivity.startForResult(getActivity(), serviceModel.getId(), REQUEST_CODE_EDIT);
        }
    }

    @Override
    public void onCurrentDealerHoursView(CurrentServiceUi serviceModel) {
        if (serviceModel != null && serviceModel.getDealer() != null) {
            showDealerHours(serviceModel.getDealer().getDealerOpenHours());
        }
    }

    public void showDealerHours(OpenHours hours) {
        // If a dialog with this tag is already in the fragment manager, nothing is shown or
        // reported.
        if (getFragmentManager().findFragmentByTag(DEALER_HOURS_DIALOG_TEXT_TAG) != null) {
            return;
        }
        GtmUtil.sendGtmScreens(getContext(), getString(R.string.screen_dealer_opening_hours));
        ((DealerHoursDialogModel.Builder) new DealerHoursDialogModel.Builder(getViewContext()).hours(hours)
                .cancelable(false)
                .positiveButton(getString(R.string.book_service_close_lbl))
                .cancelableOnTouchOutside(false)
                .style(R.style.AppThemeDialog))
                .build(1)
                .show(getFragmentManager(), DEALER_HOURS_DIALOG_TEXT_TAG);
    }

    private void showCancelDialog(CurrentServiceUi serviceModel) {
        // The booking date is inserted into the cancel question string; serviceModel must not be
        // null here.
        String message = String.format(getString(R.string.book_service_cancel), serviceModel.getDate());

        ((MessageDialog.Builder) ((MessageDialog.Builder) ((MessageDialog.Builder) new MessageDialog.Builder(getViewContext())
                .message(message)
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .cancelable(true))
                .cancelableOnTouchOutside(true))
                .style(R.style.AppThemeDialog))
                .build(DIALOG_CANCEL)
                .show(getFragmentManager(), DIALOG_CANCEL_TAG);
    }

    @Override
    public void onCurrentCancel(CurrentServiceUi serviceModel) {
        // The tapped item is kept because the dialog's answer arrives later in
        // onFragmentInteraction, with no item attached.
        this.selectModel = serviceModel;
        showCancelDialog(serviceModel);
    }

    @Override
    public void onAlertClicked(CurrentServiceUi serviceModel) {
        Toast.makeText(getViewContext(), getString(R.string.booking_service_alert_info), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult " + requestCode + " result code " + resultCode);
        if (requestCode == LOCATION_SERVICES_REQUEST) {
            // 0 is Activity.RESULT_CANCELED. Location is checked again rather than trusting the
            // code, and maps opens only if location is now on and an item was stored.
            if (resultCode == 0) {
                if (GenericActivity.isLocationEnabled(getActivity().getApplicationContext()) && selectModel != null) {
                    MapUtil.launchGoogleMaps(getActivity(), this.selectModel.getLatitude(), this.selectModel.getLongitude());
                }
            }
        }
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment dialogFragment, int pActionButton, Object data) {
        // Only the cancel dialog is handled, matched by its tag. It cancels the item stored by
        // onCurrentCancel, which a later route tap may have replaced.
        if (DIALOG_CANCEL_TAG.equalsIgnoreCase(dialogFragment.getTag())) {
            // 0 is the positive button
            if (pActionButton == 0 && presenter != null) {
                presenter.cancelBooking(selectModel);
            }
        }
    }
}
