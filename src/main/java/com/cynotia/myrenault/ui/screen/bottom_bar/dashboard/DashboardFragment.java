/*
 * Dashboard screen showing a banner carousel with an agenda note, a cuckoo account section and an
 * accessory shop list, with pull-to-refresh and five shortcut buttons. A DashboardPresenterImpl
 * created on attach loads data and reports back through the DashboardView callbacks
 * setDashboardData, setCuckooData and showDashboardError. Those callbacks fill the views held by
 * the inner ViewHolder. Loaded DashboardData is cached in a field, so a later onResume redraws it
 * instead of loading again. The host must implement DashBoardListener, and several paths cast it
 * to MainActivity or GenericActivity.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.dashboard;

import android.Manifest;
import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.ui.CuckooStatus;
import com.cynotia.myrenault.model.ui.DashboardBannerItemUI;
import com.cynotia.myrenault.model.ui.DashboardData;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dashboard.DashboardPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dashboard.DashboardView;
import com.cynotia.myrenault.mvp.presenter.DashboardPresenterImpl;
import com.cynotia.myrenault.ui.adapters.AccessoryAdapter;
import com.cynotia.myrenault.ui.animations.SimpleAnimatorListener;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.ui.controls.dashboard.DashboardBannerLayout;
import com.cynotia.myrenault.ui.controls.dashboard.DashboardCuckooSectionLayout;
import com.cynotia.myrenault.ui.controls.dashboard.DashboardShopSectionLayout;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.cars.new_car.main.NewCarActivity;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;
import com.cynotia.myrenault.util.agenda.AgendaUtilConverter;

import java.util.List;

public class DashboardFragment extends GenericFragment
        implements DashboardView, NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        DashboardCuckooSectionLayout.Listener, AccessoryAdapter.OnItemClickListener<Accessory>,
        DashboardBannerLayout.Listener {

    /**
     * Six seconds in milliseconds; it replaces LENGTH_LONG on the booking confirmation snackbar.
     */
    public static final int SNACKBAR_DURATION_6_SEC = 6000;
    /**
     * Passed to ServiceBookingUtil.start and matched again in onActivityResult.
     */
    public static final int BOOKING_SERVICE_REQUEST = 2;
    private static final int DIALOG_TAG = 1;
    /**
     * Permission request code that onRuntimePermissionGranted and onRuntimePermissionDenied match
     * on.
     */
    private static final int PERMISSION_LOCATION_REQUEST = 100;
    /**
     * Scheme for the dial URI: Uri.fromParts with this and a number builds a tel: URI.
     */
    private static final String CALL_INTENT_PREFIX = "tel";
    private static final Class TAG = DashboardFragment.class;
    private ViewHolder viewHolder;
    /**
     * Last non-null status given to setCuckooData, and null before that; onGoToOnline reloads the
     * profile unless this is LOADED.
     */
    private CuckooStatus cuckooDashboardStatus = null;
    private DashBoardListener listener = null;
    private DashboardPresenter presenter = null;
    private DashboardData dashboardData = null;
    /**
     * Account from the last setCuckooData call; presentCuckoo requires it to be non-null with a
     * non-empty VIP code.
     */
    private AccountWS account = null;
    /**
     * Set by onCuckooRefreshClick so the next LOADED cuckoo result opens the cuckoo flow on its
     * own; onPause, presentCuckoo and onGoToOnline clear it.
     */
    private boolean isRefresh = false;
    /**
     * Toggled by onDisconnected and onConnected; while true, onRefresh shows the error instead of
     * loading and onClick does nothing.
     */
    private boolean isDisconnected = false;

    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BOOKING_SERVICE_REQUEST && resultCode == Activity.RESULT_OK) {
            Snackbar
                    .make(viewHolder.shopSectionLayout, ServiceBookingUtil.getBookingConfirm(getViewContext()), Snackbar.LENGTH_LONG)
                    .setDuration(SNACKBAR_DURATION_6_SEC).show();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement DashBoardListener.
        listener = (DashBoardListener) context;
        presenter = new DashboardPresenterImpl(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (DashBoardListener) activity;
        // The null check keeps an existing presenter when this overload runs after one has already
        // been created.
        if (presenter == null) {
            presenter = new DashboardPresenterImpl(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded keeps screen tracking from running while detached, where string resources and
        // the activity are unavailable.
        if (isVisibleToUser && isAdded()) {
            Logger.d(TAG, "Visible to user");
            sendGtmScreens();
        } else {
            Logger.d(TAG, "Not visible to user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_dashboard, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(rootView);
        // The scroll view's first child must have a LayoutTransition set in the layout, or
        // getLayoutTransition returns null and the next line throws.
        LayoutTransition transition = ((ViewGroup) viewHolder.scrollView.getChildAt(0)).getLayoutTransition();
        // With the three CHANGE types enabled, the sections animate their size changes when
        // children show, hide or resize, not only when they are added or removed.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        viewHolder.scrollView.setNestedScrollingEnabled(true);
        // Leaves nested scrolling to the outer NestedScrollView, so the shop list scrolls with the
        // page.
        viewHolder.shopSectionLayout.setNestedScrollingEnabled(false);
        viewHolder.dashboardBannerLayout.setListener(this);
        viewHolder.dashboardCuckooSectionLayout.setListener(this);
        // The banner sizes itself from the default display of the host activity.
        viewHolder.dashboardBannerLayout.prepareViewBaseOnDevice(getActivity().getWindowManager().getDefaultDisplay());
        viewHolder.refreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shop list stays hidden until setShopData gets data; the placeholder is filled now so
        // it is ready for an empty result.
        viewHolder.shopSectionLayout.setVisibility(View.GONE);
        fillEmpty(viewHolder.shopListEmpty);
    }

    /**
     * The placeholder must contain section_name, section_descreption, section_image and
     * action_button, or the lookups return null and the calls below throw.
     */
    private void fillEmpty(ViewGroup viewGroup) {
        TextView title = viewGroup.findViewById(R.id.section_name);
        title.setText(R.string.dashboard_shop_title);
        TextView description = viewGroup.findViewById(R.id.section_descreption);
        description.setText(R.string.dashboard_shop_empty);
        ImageView section_image = viewGroup.findViewById(R.id.section_image);
        section_image.setImageDrawable(ContextCompat.getDrawable(getViewContext(), com.cynotia.myrenault.R.drawable.ic_shop));
        View action_button = viewGroup.findViewById(R.id.action_button);
        action_button.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();
        // Stops the banner timer and animation while the screen is off, and clears isRefresh so a
        // pending auto-open does not fire after the user returns.
        presenter.onPause(getContext());
        viewHolder.dashboardBannerLayout.stopTimer();
        viewHolder.dashboardBannerLayout.stopAnimation();
        isRefresh = false;
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        presenter.onResume(getContext());
        // The first resume loads from the presenter; later resumes redraw the cached data, since
        // the view may have been rebuilt in the meantime.
        if (isLoadDataRequired()) {
            presenter.loadData();
        } else {
            setDashboardData(dashboardData);
        }
    }

    private boolean isLoadDataRequired() {
        return dashboardData == null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView");
        super.onDestroyView();
        // The presenter is told first; viewHolder.unbind then sets the holder's view fields to
        // null.
        presenter.onDestroy(getViewContext());
        viewHolder.unbind();
    }

    @Override
    public void onRefresh() {
        // Offline: the spinner the user pulled is stopped at once and the error state is shown
        // without any request.
        if (!isDisconnected) {
            presenter.loadData();
        } else {
            clearProgress();
            showDashboardError();
        }
    }

    @Override
    public void scrollToUp() {
        if (viewHolder != null) {
            if (viewHolder.scrollView != null) {
                viewHolder.scrollView.fullScroll(View.FOCUS_UP);
                viewHolder.scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void setProgress() {
        if (viewHolder.refreshLayout != null) {
            viewHolder.refreshLayout.setRefreshing(true);
        }
    }

    public void hideProgress() {
        // Fades the progress overlay to transparent over 1500 ms and sets it to GONE when the fade
        // ends, while the pull-to-refresh spinner stops at once.
        viewHolder.progress.animate().alpha(0).setDuration(1500).setListener(new SimpleAnimatorListener() {
            @Override
            public void onFinishAnimation(Animator animation) {
                if (viewHolder.refreshLayout != null) {
                    viewHolder.progress.setVisibility(View.GONE);
                }
            }
        });
        if (viewHolder.refreshLayout != null) {
            viewHolder.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clearProgress() {
        viewHolder.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // The add-car screen opens only while connected.
        if (!isDisconnected) {
            NewCarActivity.startView(getViewContext());

        }
    }

    @Override
    public void onCuckooClick() {
        Logger.d(TAG, "Starting cuckoo");
        // presentCuckoo runs here only if checkPermissions returns true;
        // onRuntimePermissionGranted with the same request code is the other path into it.
        if (((GenericActivity) getActivity()).checkPermissions(PERMISSION_LOCATION_REQUEST, Manifest.permission.ACCESS_FINE_LOCATION)) {
            presentCuckoo();
        }
    }

    private void presentCuckoo() {
        isRefresh = false;
        // Without an account or with an empty VIP code, the user gets the unknown-error dialog
        // instead of the cuckoo flow.
        if (account != null && !TextUtils.isEmpty(account.getVipCode())) {
            presenter.presentCuckooController(getActivity());
        } else {
            showErrorDialog(getString(R.string.error_unknown));
        }
    }

    public void showErrorDialog(String message) {
        BaseDialogFragment dialog = new MessageDialog.Builder(getContext())
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public boolean onRuntimePermissionDenied(int requestCode, String[] permissions) {
        Logger.d(TAG, "onRuntimePermissionDenied: " + permissions);
        if (requestCode == PERMISSION_LOCATION_REQUEST) {
            Toast.makeText(getViewContext(), R.string.error_no_permission, Toast.LENGTH_LONG).show();
        }
        return true;
    }

    @Override
    public void onRuntimePermissionGranted(int requestCode, String[] permissions) {
        Logger.d(TAG, "onRuntimePermissionGranted: " + permissions);
        if (requestCode == PERMISSION_LOCATION_REQUEST) {
            presentCuckoo();
        }
    }

    @Override
    public void onCuckooRefreshClick() {
        Logger.d(TAG, "On cuckoo refresh click");
        // The profile load answers through setCuckooData; with this flag set, a LOADED result
        // reaches onCuckooLoad, which then calls onCuckooClick.
        isRefresh = true;
        ((MainActivity) getActivity()).loadProfile();
    }

    @Override
    public void onItemClick(Accessory accessory) {
        // Opens the accessory details by id for a result, with request code 100.
        MyShopAccessoryDetailsActivity.startActivityForResult(getActivity(), accessory.getId(), 100);
    }

    @Override
    public void onPhotoClicked(DashboardBannerItemUI newsOffersDetailUI) {
        // Competition items open CompetitionActivity and all others open the news detail screen,
        // both with the same view data.
        if (newsOffersDetailUI.getNewsOffersViewData().isCompetition()) {
            CompetitionActivity.start(getActivity(), newsOffersDetailUI.getNewsOffersViewData());
        } else {
            NewsOffersDetailActivity.start(getActivity(), newsOffersDetailUI.getNewsOffersViewData());
        }
    }

    @Override
    public void onNotificationClicked(AgendaViewData agendaViewData, boolean destroyNotification) {
        // The dashboard cache is cleared first, and the click is reported; the host shows the
        // event only when destroyNotification is false, using the id from AgendaUtilConverter cast
        // to int.
        presenter.clearDashboardCache();
        presenter.sendNotificationClickedInfo(agendaViewData);
        if (!destroyNotification) {
            ((MainActivity) getActivity()).showSelectedEvent((int) AgendaUtilConverter.provideIdForType(agendaViewData));
        }
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onGoToOnline() {
        if (presenter != null) {
            presenter.loadData();
        }
        // The profile is reloaded only if the cuckoo section has not loaded yet, and isRefresh is
        // cleared so that reload does not open the cuckoo flow on its own.
        if (cuckooDashboardStatus != CuckooStatus.LOADED) {
            isRefresh = false;
            ((MainActivity) getActivity()).loadProfile();
        }
    }

    @Override
    public void setCuckooData(AccountWS accountWS, CuckooStatus cuckooStatus) {
        Logger.d(TAG, "setCuckooData" + accountWS + " " + cuckooStatus);
        // A null status is ignored entirely, so the previous account and status stay in place.
        if (cuckooStatus != null) {
            this.cuckooDashboardStatus = cuckooStatus;
            this.account = accountWS;
            // The values are stored even without a view; the section is filled only while the
            // holder exists and is still bound, since unbind sets its fields to null.
            if (viewHolder != null && viewHolder.dashboardCuckooSectionLayout != null) {
                fillDashboardCuckooSection(accountWS);
            }
        }
    }

    @Override
    public void setDashboardData(DashboardData dashboardData) {
        this.dashboardData = dashboardData;
        viewHolder.dashboardBannerLayout.setData(dashboardData.getBannerItemUIList());
        viewHolder.dashboardBannerLayout.setNote(dashboardData.getAgendaViewData());
        ((MainActivity) getActivity()).setNotificationNumber(dashboardData.getNumberNotificationsToRead());
        setShopData(dashboardData.getAccessories());
    }

    public void setShopData(List<Accessory> data) {
        // The header is visible by default. An empty list hides the header and the section and
        // shows the placeholder. Both paths end by hiding progress.
        viewHolder.myShopHeader.setVisibility(View.VISIBLE);
        if (Collections.isEmpty(data)) {
            viewHolder.myShopHeader.setVisibility(View.GONE);
            viewHolder.shopListEmpty.setVisibility(View.VISIBLE);
            viewHolder.shopSectionLayout.setVisibility(View.GONE);
        } else {
            // Passing this fragment as the listener routes accessory taps to onItemClick.
            viewHolder.shopSectionLayout.setModel(data, this);
            viewHolder.shopListEmpty.setVisibility(View.GONE);
            viewHolder.shopSectionLayout.setVisibility(View.VISIBLE);
        }
        hideProgress();
    }

    @Override
    public void showDashboardError() {
        // Hides the shop header and puts the banner into its failure state; hideProgress then ends
        // the spinner and fades the overlay.
        viewHolder.myShopHeader.setVisibility(View.GONE);
        viewHolder.dashboardBannerLayout.setFailure();
        hideProgress();
    }

    private void fillDashboardCuckooSection(AccountWS account) {
        Logger.d(TAG, "fillDashboardCuckooSection: " + account);
        // cuckooDashboardStatus is non-null here because setCuckooData only stores non-null
        // statuses; a status not listed below leaves the section as it is.
        switch (cuckooDashboardStatus) {
            case PROGRESS:
                viewHolder.dashboardCuckooSectionLayout.startProgress();
                break;
            case LOADED:
                onCuckooLoad(account);
                break;
            case FAILURE:
                viewHolder.dashboardCuckooSectionLayout.setCuckooFailure();
                break;
        }
    }

    private void onCuckooLoad(AccountWS account) {
        // A null account leaves the section unchanged. Otherwise the presenter prepares its
        // controller first, so the auto-open through onCuckooClick finds it ready.
        if (account != null) {
            presenter.prepareController(account);
            if (isRefresh) {
                onCuckooClick();
            }
            viewHolder.dashboardCuckooSectionLayout.setCuckooData(null);
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        isDisconnected = true;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        isDisconnected = false;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @Override
    public String getScreenName() {
        // Needs the fragment attached, since it resolves a string resource.
        return getString(R.string.screen_main_dashboard);
    }

    @Override
    public void onAssistanceClicked() {
        // With no data loaded yet or an empty number, a toast is shown. Otherwise ACTION_DIAL
        // opens the dialer with the number filled in, which needs no call permission.
        if (dashboardData == null || TextUtils.isEmpty(dashboardData.getAssistancePhoneNumber())) {
            Toast.makeText(getViewContext(), getString(R.string.toast_no_assistance_number), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(CALL_INTENT_PREFIX, dashboardData.getAssistancePhoneNumber(), null));
            startActivity(intent);
        }
    }

    /**
     * Callbacks the host activity must implement; in this screen only showCarList and showWhatsNew
     * are called.
     */
    public interface DashBoardListener {

        void showCarList();

        void showWhatsNew();

        void showAllEvents();

        void showSelectedEvent(long id);

        void showSelectedAccessory(long id);

        void showSelectedNews(NewsOffersViewData newsOffersViewData);
    }

    /**
     * Fields are filled by the binding class when bind runs and set to null when unbind runs; an
     * inner class, so its handlers reach the fragment's listener and methods.
     */
    public class ViewHolder {

        @BindView(R.id.fragment_my_shop_header)
        View myShopHeader;
        @BindView(R.id.dashboardBannerLayout)
        DashboardBannerLayout dashboardBannerLayout;
        @BindView(R.id.dashboardCuckooSectionLayout)
        DashboardCuckooSectionLayout dashboardCuckooSectionLayout;
        @BindView(R.id.fragment_my_shop_list)
        DashboardShopSectionLayout shopSectionLayout;
        @BindView(R.id.refresh_layout)
        CustomPullToRefresh refreshLayout;
        @BindView(R.id.nested_scroll)
        NestedScrollView scrollView;
        @BindView(R.id.section_empty)
        ViewGroup shopListEmpty;
        @BindView(R.id.fragment_dashboard_progress)
        View progress;
        private Unbinder unbinder;

        /**
         * Must run before any field is used; unbind before bind throws because unbinder is still
         * null.
         */
        public void bind(View rootView) {
            unbinder = ButterKnife.bind(this, rootView);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.dashboard_book_service)
        public void onBookServiceAppointmentClicked() {
            // The booking result returns to onActivityResult under BOOKING_SERVICE_REQUEST, which
            // shows the confirmation snackbar.
            ServiceBookingUtil.start(DashboardFragment.this, BOOKING_SERVICE_REQUEST);
        }

        @OnClick(R.id.dashboard_manage_cars)
        public void onCarsClicked() {
            // The null check skips the call if no listener has been set.
            if (listener != null) {
                listener.showCarList();
            }
        }

        @OnClick(R.id.dashboard_rewards)
        public void onRewardsClicked() {
            // Shows a fixed short toast and opens no screen.
            Toast.makeText(getViewContext(), "Not available", Toast.LENGTH_SHORT).show();
        }

        @OnClick(R.id.dashboard_whats_new)
        public void onWhatsNewClicked() {
            if (listener != null) {
                listener.showWhatsNew();
            }
        }

        @OnClick(R.id.dashboard_assistance)
        public void onAssistanceBtnClicked() {
            // Shares the dial or no-number toast logic with the listener callback
            // onAssistanceClicked.
            onAssistanceClicked();
        }
    }



}
