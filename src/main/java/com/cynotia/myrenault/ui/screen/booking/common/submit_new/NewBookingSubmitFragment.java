/*
 * Hosts the last booking step: a data-bound form whose actions go to a BookingSubmitPresenterImpl,
 * while the fragment implements BookingSubmitView so the presenter can fill the category and
 * subcategory spinners, the service description, campaign data and the loading/error/normal state.
 * onCreate builds the presenter first and then seeds it from the factory arguments with an initial
 * car, service type and scope, or marks competition as hidden. Lifecycle callbacks are passed on
 * to the presenter, which is set to null in onDetach, so several callbacks check it before use. A
 * finished form reaches the hosting activity through FlowResultListener under FRAGMENT_TAG.
 */
package com.cynotia.myrenault.ui.screen.booking.common.submit_new;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBinding;
import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.webservice.domain.BaseCarService;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.mvp.presenter.BookingSubmitPresenterImpl;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.campaign.CampaignDescriptionActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.uihelper.component.holder.BaseHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.SpinnerHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.SpinnerNoExtraItemHolder;

import java.util.Calendar;
import java.util.List;

public class NewBookingSubmitFragment extends FlowGenericFragment implements BookingSubmitView {

    /**
     * Key under which publishResult reports to the listener; it is this step's identity in the
     * flow, not the class name.
     */
    public static final String FRAGMENT_TAG = "BookingServiceStep3Fragment";
    private static final String TAG = "BookingSubmitFragment";
    /**
     * Argument key under which newInstance stores the CurrentServiceUi that loadArguments reads
     * back.
     */
    private static final String SERIALIZABLE_DATE = "SERIALIZABLE_DATE";
    private static final String SERIALIZABLE_HIDE_COMPETITION = "SERIALIZABLE_COMPETITION";
    /**
     * Shared by the error dialog and the date picker, so both dialogs are built with the same id.
     */
    private static final int DIALOG_TAG = 1;
    private NewFragmentBookServiceSubmitBinding binding;
    private FlowResultListener listener;
    private BaseHolder inputHolderCategory = null;
    private BaseHolder inputHolderSubcategory = null;
    /**
     * Bound to the layout in onViewCreated; cleanViews plus one setter keeps exactly one of its
     * loading, error and normal flags set.
     */
    private ViewState state = new ViewState();
    private BookingSubmitPresenter presenter = null;


    /**
     * Stores no service, so prepareViewWithService receives null and does nothing; only the
     * hide-competition flag is passed on.
     */
    public static NewBookingSubmitFragment newInstanceNoCompetition() {
        NewBookingSubmitFragment fragment = new NewBookingSubmitFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(SERIALIZABLE_HIDE_COMPETITION, true);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Stores no hide flag, so loadArguments reads the getBoolean default of false and competition
     * stays visible.
     */
    public static NewBookingSubmitFragment newInstance(CurrentServiceUi serviceUi) {
        NewBookingSubmitFragment fragment = new NewBookingSubmitFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(SERIALIZABLE_DATE, serviceUi);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must come before loadArguments, which calls presenter methods directly.
        presenter = new BookingSubmitPresenterImpl(this);
        loadArguments(getArguments());
    }

    /**
     * Null arguments, for example when the fragment is built without a factory method, leave both
     * defaults in place: no service and competition shown.
     */
    private void loadArguments(Bundle arguments) {
        CurrentServiceUi serviceItem = null;
        boolean hideCompetition = false;
        if (arguments != null) {
            serviceItem = (CurrentServiceUi) arguments.getSerializable(SERIALIZABLE_DATE);
            hideCompetition = arguments.getBoolean(SERIALIZABLE_HIDE_COMPETITION);
        }
        prepareViewWithService(serviceItem);
        if (hideCompetition) {
            presenter.setCompetitionHidden();
        }
    }

    /**
     * A null service seeds nothing; a service without car details still passes its type and scope
     * to the presenter.
     */
    private void prepareViewWithService(CurrentServiceUi serviceItem) {
        if (serviceItem != null) {
            if (serviceItem.getCarDetails() != null) {
                presenter.setInitialCar(serviceItem.getCarDetails());
            }
            // The temporary data carries only the service item and scope; every other field keeps
            // its BookingSubmitData default.
            BookingSubmitData tmpData = new BookingSubmitData();
            tmpData.setServiceItem(serviceItem.getServiceItem());
            tmpData.setScope(serviceItem.getScopeOfService());
            presenter.setInitialType(tmpData);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_fragment_book_service_submit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holders wrap the bound spinners, so they can only be created after onCreateView has set
        // the binding.
        inputHolderCategory = new SpinnerHolder(binding.categorySpinner, null);
        inputHolderSubcategory = new SpinnerNoExtraItemHolder(binding.subcategorySpinner, null);
        // LayoutTransition leaves CHANGING off by default, so it is enabled here so that size
        // changes, such as the subcategory row appearing or disappearing, animate along with
        // appear and disappear changes.
        LayoutTransition transitioner = binding.linearView.getLayoutTransition();
        transitioner.enableTransitionType(LayoutTransition.CHANGING);
        transitioner.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transitioner.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        // The campaign button stays hidden here; nothing else in this class shows it again.
        binding.campaignButtonLayout.setVisibility(View.GONE);
        // Passing false selects the first item without animating it.
        binding.categorySpinner.setSelection(0, false);
        binding.subcategorySpinner.setSelection(0, false);
        // The layout calls the presenter directly as its listener and reads the visible section
        // from state.
        binding.setListener(presenter);
        binding.setState(state);
    }


    /**
     * The holder's value is a string id that is parsed to a long, for example "12" becomes 12L; a
     * non-numeric value throws NumberFormatException.
     */
    @Override
    public long getCurrentCategoryId() {
        return Long.parseLong((String) inputHolderCategory.getValue());
    }

    @Override
    public long getCurrentSubcategoryId() {
        return Long.parseLong((String) inputHolderSubcategory.getValue());
    }

    /**
     * The presenter may call this, but the form shows no preferred-time control, so the items are
     * ignored.
     */
    @Override
    public void setPreferedTimes(String id, List<SpinnerItem> items) {
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {
        // After onDetach the presenter is null and the car is dropped.
        if (presenter != null) {
            presenter.setCarDetails(carDetails);
        }
    }

    @Override
    public void setCampaignData(CampaignInfo campaignInfo) {
        if (binding != null)
            binding.setCampaign(campaignInfo);
    }

    @Override
    public void setCategories(String id, List<SpinnerItem> spinnerItems) {
        inputHolderCategory.setValue(id, spinnerItems, true);
    }

    /**
     * The whole subcategory row is hidden when the list is empty, not only the spinner.
     */
    @Override
    public void setSubcategories(String id, List<SpinnerItem> spinnerItems) {
        binding.subcategoryLayout.setVisibility(Collections.isEmpty(spinnerItems) ? View.GONE : View.VISIBLE);
        inputHolderSubcategory.setValue(id, spinnerItems, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FlowResultListener)
            listener = (FlowResultListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getViewContext());
    }

    /**
     * The presenter is paused before super.onPause, the reverse of the order used for start and
     * resume.
     */
    @Override
    public void onPause() {
        presenter.onPause(getViewContext());
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop(getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getContext());
    }

    /**
     * Clearing the presenter here is why setCarDetails, setSubmitData, onSubmitClick and onDateSet
     * check it for null first.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter = null;
        listener = null;
    }

    @Override
    public void showErrorDialog(String message) {
        new MessageDialog.Builder(getContext())
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");
    }


    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Also hides the progress indicator and the description panel, so every section below the form
     * is left collapsed.
     */
    @Override
    public void hideAllSpinners() {
        binding.categoryLayout.setVisibility(View.GONE);
        binding.subcategoryLayout.setVisibility(View.GONE);
        binding.disclaimer.setVisibility(View.GONE);
        binding.categoryProgress.setVisibility(View.GONE);
        hideDescription();
    }

    /**
     * Shows only the progress indicator while the categories load; showSpinners hides it again.
     */
    @Override
    public void loadSpinners() {
        hideAllSpinners();
        binding.categoryProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpinners() {
        binding.categoryLayout.setVisibility(View.VISIBLE);
        binding.subcategoryLayout.setVisibility(View.VISIBLE);
        binding.disclaimer.setVisibility(View.VISIBLE);
        binding.categoryProgress.setVisibility(View.GONE);
    }


    @Override
    public void showErrorLayout() {
        cleanViews();
        state.setError(true);
    }

    /**
     * Both texts start as "-" and are replaced only when data exists. A description of
     * "Oil\nchange " becomes "Oil change". A price of exactly 0.0 counts as no price; 120.5 with
     * currency "EUR" shows "120.5  EUR", with two spaces.
     */
    @Override
    public void showDescription(BaseCarService service) {
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.workScopeText.setText("-");
        if (!TextUtils.isEmpty(service.getDescription())) {
            String singleLineDescription = service.getDescription().replaceAll("\n", " ").trim();
            binding.workScopeText.setText(singleLineDescription);
        }
        binding.estimatedPriceText.setText("-");
        if (service.getPrice() != 0.0d)
            binding.estimatedPriceText.setText(String.format("%s  %s", service.getPrice() + "", service.getCurrency() + ""));
    }

    @Override
    public void hideDescription() {
        binding.infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void openCampaignScreen(CampaignInfo campaignInfo) {
        if (campaignInfo != null)
            CampaignDescriptionActivity.start(getActivity(), campaignInfo);
    }

    @Override
    public void isHomePickingSelected(boolean isCheked) {
    }

    @Override
    public void setSubmitData(BookingSubmitData submitData) {
        if (presenter != null) {
            presenter.setSubmitData(submitData);
        }
    }

    /**
     * Skips the update when the view is not yet inflated or there is no data; the date picker is
     * changed only when a best date is set.
     */
    @Override
    public void updateViewControls(BookingSubmitData submitData) {
        if (binding != null && submitData != null) {
            binding.campaignRegulationSwitch.setChecked(submitData.isCheckBoxSelected());
            binding.etContent.setText(submitData.getScope());
            if (submitData.getBestDateToService() != null) {
                binding.datePickerPreferred.setData(submitData.getBestDateToService().getTime());
            }
        }
    }

    /**
     * Carries only the scope text and the switch state; the date and the categories reach the
     * presenter through other calls.
     */
    @Override
    public BookingSubmitData getViewData() {
        BookingSubmitData submitData = new BookingSubmitData();
        submitData.setScope(ComponentUtil.getText(binding.etContent));
        submitData.setCheckBoxSelected(binding.campaignRegulationSwitch.isChecked());
        return submitData;
    }

    /**
     * Returns false when detached, so the flow does not treat the step as submitted.
     */
    @Override
    public boolean onSubmitClick() {
        if (presenter == null) {
            return false;
        }
        return presenter.onSubmitClicked();
    }

    /**
     * The presenter records the date first, then the picker shows it; after detach the date is
     * ignored.
     */
    @Override
    public void onDateSet(Calendar date) {
        if (presenter != null) {
            presenter.onBestDateSet(date);
            binding.datePickerPreferred.setData(date.getTime());
        }
    }

    @Override
    public void refreshIfRequired() {
        // Passes null to loadViewData instead of any previously loaded data.
        presenter.loadViewData(null);
    }

    @Override
    public Object getTmpViewData() {
        return presenter.getTmpData();
    }

    @Override
    public void showErrorView() {
        binding.errorView.setVisibility(View.VISIBLE);
    }


    /**
     * Clears all three flags so that each show* method that follows sets exactly one.
     */
    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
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
    public void showDateDialog() {
        new DatePickerDialogFragment.Builder(getViewContext())
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");
    }

    @Override
    public void publishResult(BookingSubmitData submitData) {
        if (listener != null)
            listener.onPublishResult(FRAGMENT_TAG, submitData);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_contact_form);
    }

    /**
     * Returns a fixed value and does not use any user selection.
     */
    @Override
    public String getBestTime() {
        return "-2";
    }

    /**
     * Fixed mode value for this fragment.
     */
    @Override
    public int getMode() {
        return 1;
    }
}
