/*
 * Shows the user's chosen dealer and lets them act on it. The fragment asks a presenter to load
 * the dealer, and the presenter answers through the view callbacks (onLoadingSuccess,
 * onLoadingFailure, onNoDealerFound). Those callbacks switch one shared ViewState between loading,
 * normal, error and empty, and that state is handed to the layout binding. The presenter is
 * created in onCreate, follows onResume and onPause, and is destroyed and nulled in onDestroy.
 * Every resume reloads the data. Binding clicks arrive through the UiDealerListener methods, and
 * connectivity callbacks enable or disable the four action buttons.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.dealer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentMyDealerBinding;
import com.cynotia.myrenault.model.ui.DealerService;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.binding.UiDealerListener;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dealer.MyDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dealer.MyDealerView;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.mvp.presenter.MyDealerPresenterImpl;
import com.cynotia.myrenault.ui.adapters.DealerServicesAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;

import java.util.List;

public class MyDealerFragment extends GenericFragment implements MyDealerView, UiDealerListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MyDealerFragment";
    private FragmentMyDealerBinding binding;
    private OnFragmentInteractionListener listener = null;
    private MyDealerPresenter presenter = null;
    private MyDealer mMyDealer;
    private static final int LOCATION_PERMISSION = 4;
    /**
     * onActivityResult pairs this code with RESULT_CANCELED, the result it expects when the user
     * returns from the location settings screen.
     */
    private static final int LOCATION_SERVICES_REQUEST = 5;
    /**
     * Passed to ServiceBookingUtil.start; a RESULT_OK coming back under this code shows the
     * booking confirmation.
     */
    private int BOOKING_SERVICE_REQUEST = 1;
    /**
     * A single instance shared with the binding. Each state method calls cleanViews before setting
     * its own flag, so only one of loading, normal, error or empty is set at a time.
     */
    private ViewState viewState = new ViewState();
    private DealerServicesAdapter dealerServicesAdapter = null;


    public MyDealerFragment() {
    }


    public static MyDealerFragment newInstance() {
        MyDealerFragment fragment = new MyDealerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        // Later calls check presenter for null because onDestroy clears it.
        presenter = new MyDealerPresenterImpl(this);
        // Created once here and reused by every prepareList call.
        dealerServicesAdapter = new DealerServicesAdapter(getViewContext());
    }


    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        presenter.onResume(getActivity());
        // reCreate is true here, so each return to the screen runs a full reload after the
        // presenter has resumed.
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getActivity());
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // This hint can arrive before the fragment is attached, so screen tracking is sent only
        // when it is both visible and added.
        if (visible && isAdded()) {
            Logger.d(TAG, "Visible to user");
            sendGtmScreens();
        } else {
            Logger.d(TAG, "Not visible to user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_dealer, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setState(viewState);
        // Clicks wired in the layout call the UiDealerListener methods of this fragment.
        binding.setListener(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_my_dealer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult " + requestCode + " result code " + resultCode);
        // Results are checked in this order: a cancelled return from settings, then a successful
        // booking, then any other result that carries data. For example, request code 1 with
        // RESULT_CANCELED and non-null data falls to the third branch and is read as a new default
        // dealer.
        if (requestCode == LOCATION_SERVICES_REQUEST && resultCode == Activity.RESULT_CANCELED) {
            if (GenericActivity.isLocationEnabled(getActivity().getApplicationContext())) {
                launchGoogleMaps(getActivity(), mMyDealer.getLatitude(), mMyDealer.getLongitude());
            }
        } else if (requestCode == BOOKING_SERVICE_REQUEST && resultCode == Activity.RESULT_OK) {
            // setDuration(6000) overrides LENGTH_LONG, so the confirmation stays for six seconds.
            Snackbar.make(getView(), ServiceBookingUtil.getBookingConfirm(getViewContext()), Snackbar.LENGTH_LONG)
                    .setDuration(6000)
                    .show();
        } else if (data != null) {
            mMyDealer = (MyDealer) data.getSerializableExtra("DefaultDealerKey");
            setDefaultDealer(mMyDealer);
        }

    }

    private void loadData(boolean reCreate) {
        // Progress is shown before the presenter call. mMyDealer is read from the presenter
        // straight afterwards, and onLoadingSuccess replaces it when the load reports back.
        showProgress();
        if (presenter != null) {
            presenter.loadData(reCreate);
            mMyDealer = presenter.getMyDealer();
        }
    }


    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements the interface, and onDetach clears
        // it.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }


    private void showErrorSnackbar() {
        Toast toast = Toast.makeText(getActivity().getApplicationContext(), getString(R.string.fragment_my_dealer_snackbar_turn_on_location_services), Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * Both coordinates must parse as doubles, because Double.parseDouble throws on null or
     * non-numeric text. For example, "48.85" and "2.35" build daddr=48.85,2.35 followed by the
     * localized target label in parentheses.
     */
    public static void launchGoogleMaps(Activity activity, String latitude, String longitude) {
        double geoLatitude = Double.parseDouble(latitude);
        double geoLongitude = Double.parseDouble(longitude);
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + geoLatitude + "," + geoLongitude + "(" + activity.getString(R.string.fragment_my_dealer_target_location) + ")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        activity.startActivity(mapIntent);
    }


    @OnClick(R.id.fragment_my_dealer_stub_error_button)
    public void onRetryClick(View view) {
        loadData(true);
    }


    @Override
    public void onContactDealer() {
        Logger.d(TAG, "onContactDealer");
        ((MainView) getActivity()).onContactDealer(presenter.getMyDealer());
    }


    @Override
    public void onBookService() {
        Logger.d(TAG, "onBookService");
        // Starting from this fragment routes the result back to this fragment's onActivityResult.
        ServiceBookingUtil.start(this, BOOKING_SERVICE_REQUEST);
    }

    @Override
    public void onChangeDealer() {
        Logger.d(TAG, "onChangeDealer");
        ((MainView) getActivity()).onChangeDealer(presenter.getMyDealer());
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the normal state instead of showing progress, and it loads with
        // reCreate false, unlike loadData.
        showNormal();
        presenter.loadData(false);
    }


    @Override
    public void onNavigateClicked() {
        // If no dealer has been stored yet, the presenter's dealer is used instead.
        if (mMyDealer == null)
            mMyDealer = presenter.getMyDealer();


        if (GenericActivity.isLocationEnabled(getActivity().getApplicationContext())) {
            launchGoogleMaps(getActivity(), mMyDealer.getLatitude(), mMyDealer.getLongitude());
        } else {
            // When location is off, the system location settings open for a result and a toast
            // asks the user to turn location on. Returning from settings lands in the first branch
            // of onActivityResult.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, LOCATION_SERVICES_REQUEST);
            showErrorSnackbar();
        }
    }

    @Override
    public void onServiceVisits() {
        ServiceVisitsActivity.startActivity(getViewContext());
    }

    @Override
    public void onLoadingSuccess(MyDealer dealer) {
        Logger.d(TAG, "onLoadingSuccess: " + dealer);
        showNormal();
        // The dealer is stored before the null check. A null dealer moves from normal to the empty
        // state through onNoDealerFound.
        this.mMyDealer = dealer;
        binding.setDealer(dealer);
        if (dealer != null) {
            binding.fragmentMyDealerLayoutDealerOpenHours.setDealerOpenHours(dealer.getDealerOpenHours());
            prepareList(dealer.getServices());
            // The map image URL comes from the presenter, and Glide loads it into the map view.
            Glide.with(getContext()).load(presenter.getMapUrl(dealer)).into(binding.fragmentMyDealerMap);
        } else {
            onNoDealerFound();
        }
    }

    private void prepareList(List<DealerService> models) {
        dealerServicesAdapter.setViewModel(models);
        // Each call sets a new horizontal layout manager. Nested scrolling is turned off so the
        // list does not scroll together with its parent.
        binding.fragmentMyDealerServicesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fragmentMyDealerServicesList.setHasFixedSize(true);
        binding.fragmentMyDealerServicesList.setNestedScrollingEnabled(false);
        binding.fragmentMyDealerServicesList.setAdapter(dealerServicesAdapter);
    }

    @Override
    public void onLoadingFailure(int errorTextId) {
        Logger.d(TAG, "onLoadingFailure");
        viewState.cleanViews();
        viewState.setError(true);
        // errorTextId is a string resource id chosen by the presenter.
        binding.fragmentMyDealerStubErrorText.setText(errorTextId);
    }

    @Override
    public void onNoDealerFound() {
        Logger.d(TAG, "onNoDealerFound");
        viewState.cleanViews();
        viewState.setEmpty(true);
    }

    @Override
    public void showProgress() {
        viewState.cleanViews();
        viewState.setLoading(true);
    }

    @Override
    public void showNormal() {
        viewState.cleanViews();
        viewState.setNormal(true);
    }


    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // Clearing presenter after onDestroy makes later loadData and setDefaultDealer calls skip
        // their work.
        presenter.onDestroy(getActivity());
        presenter = null;
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @Override
    public void setDefaultDealer(MyDealer dealer) {
        Logger.d(TAG, "setDefaultDealer " + dealer);
        // A null dealer, or a call made after onDestroy, is ignored.
        if (dealer != null && presenter != null) {
            presenter.setDefaultDealer(dealer);
        }
    }


    @Override
    public Context getViewContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onGoToOnline() {
        loadData(true);
    }

    @Override
    public void onConnected() {
        // binding is null before onCreateView, so connectivity events that arrive earlier are
        // ignored. onDisconnected below is the mirror of this method.
        if (binding == null)
            return;

        binding.fragmentMyDealerButtonContactDealer.setEnabled(true);
        binding.fragmentMyDealerButtonBookService.setEnabled(true);
        binding.fragmentMyDealerButtonChangeDealer.setEnabled(true);
        binding.fragmentMyDealerButtonNavigateTo.setEnabled(true);
    }

    @Override
    public void onDisconnected() {
        if (binding == null)
            return;

        binding.fragmentMyDealerButtonContactDealer.setEnabled(false);
        binding.fragmentMyDealerButtonBookService.setEnabled(false);
        binding.fragmentMyDealerButtonChangeDealer.setEnabled(false);
        binding.fragmentMyDealerButtonNavigateTo.setEnabled(false);
    }
}
