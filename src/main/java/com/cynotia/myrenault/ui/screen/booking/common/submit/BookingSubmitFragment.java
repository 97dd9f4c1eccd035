/*
 * Final booking form: category, subcategory and preferred-time spinners, a preferred date, a
 * free-text scope and a campaign regulation switch. The presenter is created in onCreateView and
 * bound as the layout's listener in onViewCreated; from then on it drives this fragment through
 * the set, show and hide methods. Loading, error and normal states live in a ViewState bound to
 * the layout, and each show method leaves exactly one of them set. Form values are restored with
 * updateViewControls, read back with getViewData and getBestTime, and results go to the host's
 * FlowResultListener under FRAGMENT_TAG. Detaching clears the presenter and listener.
 */
package com.cynotia.myrenault.ui.screen.booking.common.submit;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentBookServiceSubmitBinding;
import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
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

import java.util.Calendar;
import java.util.List;

public class BookingSubmitFragment extends FlowGenericFragment implements BookingSubmitView {
    private static final String TAG = "BookingSubmitFragment";
    /**
     * Key that the host receives with results in onPublishResult.
     */
    public static final String FRAGMENT_TAG = "BookingServiceStep3Fragment";

    private FragmentBookServiceSubmitBinding binding;
    private BaseHolder inputHolderBestTime = null;
    private BaseHolder inputHolderCategory = null;
    private BaseHolder inputHolderSubcategory = null;
    private FlowResultListener listener;
    /**
     * Bound to the layout in onViewCreated; showErrorLayout, showNormalLayout and
     * showLoadingLayout change only this object.
     */
    private ViewState state = new ViewState();

    /**
     * Id given to both the error dialog and the date picker dialog.
     */
    private static final int DIALOG_TAG = 1;
    private BookingSubmitPresenter presenter = null;

    public static BookingSubmitFragment newInstance() {

        Bundle args = new Bundle();

        BookingSubmitFragment fragment = new BookingSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_service_submit, container, false);
        View bookingSubmitView = binding.getRoot();
        // Created after the binding so it is ready when onViewCreated binds it; a new presenter is
        // made each time the view is created.
        presenter = new BookingSubmitPresenterImpl(this);
        return bookingSubmitView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holders must exist before the presenter calls setPreferedTimes, setCategories,
        // setSubcategories or reads their values.
        inputHolderBestTime = new SpinnerHolder(binding.timeSpinBestTo, null);
        inputHolderCategory = new SpinnerHolder(binding.categorySpinner, null);
        inputHolderSubcategory = new SpinnerHolder(binding.subcategorySpinner, null);

        // The layout must give linearView a LayoutTransition, or this returns null and the next
        // line throws; the enabled types animate size changes when rows are shown or hidden.
        LayoutTransition transition = binding.linearView.getLayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        // Selects the first item without animation.
        binding.categorySpinner.setSelection(0, false);
        binding.subcategorySpinner.setSelection(0, false);

        // Layout click handlers call into the presenter directly.
        binding.setListener(presenter);
        binding.setState(state);
    }

    @Override
    public long getCurrentCategoryId() {
        // Spinner values hold ids as strings, so "42" gives 42; a non-numeric value throws
        // NumberFormatException.
        return Long.parseLong((String) inputHolderCategory.getValue());
    }

    @Override
    public long getCurrentSubcategoryId() {
        return Long.parseLong((String) inputHolderSubcategory.getValue());
    }

    @Override
    public void setCampaignData(CampaignInfo campaignInfo) {
        if (binding != null) {
            binding.setCampaign(campaignInfo);
        }
    }

    @Override
    public void isHomePickingSelected(boolean isHomePickingSelected) {
        // Both the layout flag and the presenter are told, so the hidden preferred time is also
        // left out of the presenter's handling.
        if (binding != null) {
            binding.setIsPreferredTimeHidden(isHomePickingSelected);
        }
        if (presenter != null) {
            presenter.setIsPreferredTimeHidden(isHomePickingSelected);
        }
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {
        if (presenter != null) {
            presenter.setCarDetails(carDetails);
        }
    }

    @Override
    public void setPreferedTimes(String selectedValue, List<SpinnerItem> items) {
        inputHolderBestTime.setValue(selectedValue, items);
    }

    @Override
    public void setCategories(String selectedItem, List<SpinnerItem> categoryItems) {
        inputHolderCategory.setValue(selectedItem, categoryItems);
    }

    @Override
    public void setSubcategories(String selectedItem, List<SpinnerItem> subcategoryItems) {
        // The subcategory row is hidden whenever Collections.isEmpty reports the list empty, and
        // shown otherwise.
        binding.subcategoryLayout.setVisibility(Collections.isEmpty(subcategoryItems) ? View.GONE : View.VISIBLE);
        inputHolderSubcategory.setValue(selectedItem, subcategoryItems);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Optional; without it publishResult does nothing.
        if (context instanceof FlowResultListener) {
            listener = (FlowResultListener) context;
        }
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

    @Override
    public void onPause() {
        // Here the presenter is paused before super.onPause, unlike the other lifecycle calls.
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

    @Override
    public void onDetach() {
        super.onDetach();
        // After this the presenter is null; setCarDetails, setSubmitData, onSubmitClick, onDateSet
        // and isHomePickingSelected then return without effect.
        presenter = null;
        listener = null;
    }

    @Override
    public void showErrorDialog(String title) {
        // Shows the given text as the dialog message.
        BaseDialogFragment dialog = new MessageDialog.Builder(getContext())
                .message(title)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void hideAllSpinners() {
        // Also hides the progress indicator and the description, leaving the category area fully
        // blank.
        binding.categoryLayout.setVisibility(View.GONE);
        binding.subcategoryLayout.setVisibility(View.GONE);
        binding.disclaimer.setVisibility(View.GONE);
        binding.categoryProgress.setVisibility(View.GONE);
        hideDescription();
    }

    @Override
    public void loadSpinners() {
        // Loading starts from a fully hidden state; only categoryProgress is shown.
        hideAllSpinners();
        binding.categoryProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The description panel keeps its current visibility; only showDescription makes it visible.
     */
    @Override
    public void showSpinners() {
        binding.categoryLayout.setVisibility(View.VISIBLE);
        binding.subcategoryLayout.setVisibility(View.VISIBLE);
        binding.disclaimer.setVisibility(View.VISIBLE);
        binding.categoryProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDescription(BaseCarService service) {

        binding.infoLayout.setVisibility(View.VISIBLE);

        // "-" stays as a placeholder unless a description exists; "Oil\nchange " becomes "Oil
        // change".
        binding.workScopeText.setText("-");
        if (!TextUtils.isEmpty(service.getDescription())) {
            String fixedDescription = service.getDescription().replaceAll("\n", " ").trim();
            binding.workScopeText.setText(fixedDescription);
        }

        binding.estimatedPriceText.setText("-");
        // A price of zero counts as no price and keeps "-"; a price of 120 with currency EUR shows
        // "120  EUR" with two spaces.
        if (service.getPrice() != 0) {
            String price = "" + service.getPrice();
            String currency = "" + service.getCurrency();
            binding.estimatedPriceText.setText(String.format("%s  %s", price, currency));
        }
    }

    @Override
    public void hideDescription() {
        binding.infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void openCampaignScreen(CampaignInfo campaignInfo) {
        // A null campaign is ignored.
        if(campaignInfo!=null) {
            CampaignDescriptionActivity.start(getActivity(), campaignInfo);
        }
    }

    @Override
    public String getBestTime() {
        return (String) inputHolderBestTime.getValue();
    }

    @Override
    public void setSubmitData(BookingSubmitData submitData) {
        if (presenter != null) {
            presenter.setSubmitData(submitData);
        }
    }

    @Override
    public void updateViewControls(BookingSubmitData data) {
        // Skipped entirely until the view exists; a null best date leaves the picker's current
        // date unchanged.
        if (binding != null && data != null) {
            binding.campaignRegulationSwitch.setChecked(data.isCheckBoxSelected());
            binding.etContent.setText(data.getScope());

            if(data.getBestDateToService()!=null) {
                binding.datePickerPreferred.setData(data.getBestDateToService().getTime());
            }
        }

    }

    @Override
    public BookingSubmitData getViewData() {
        // Only scope and switch are read here; the date reaches the presenter through onDateSet
        // and the time through getBestTime.
        BookingSubmitData data = new BookingSubmitData();
        data.setScope(ComponentUtil.getText(binding.etContent));
        data.setCheckBoxSelected(binding.campaignRegulationSwitch.isChecked());
        return data;
    }

    @Override
    public boolean onSubmitClick() {
        if (presenter == null) {
            return false;
        }
        return presenter.onSubmitClicked();
    }

    @Override
    public void onDateSet(Calendar calendar) {
        // The date is forwarded to the presenter first and then shown; after detach it is dropped.
        if (presenter != null) {
            presenter.onBestDateSet(calendar);
            binding.datePickerPreferred.setData(calendar.getTime());
        }
    }

    @Override
    public void refreshIfRequired() {
        // Asks the presenter to reload with a null argument.
        presenter.loadViewData(null);
    }

    @Override
    public Object getTmpViewData() {
        return this.presenter.getTmpData();
    }

    @Override
    public void showErrorView() {
        binding.errorView.setVisibility(View.VISIBLE);
    }

    private void cleanViews() {
        // Resets all three flags so the caller can then set exactly one.
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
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
    public void showDateDialog() {
        // Opens on the saved date if one exists, else tomorrow; minDate of tomorrow blocks today
        // and earlier dates.
        Calendar bestDate = getTomorrow();
        BookingSubmitData data = presenter.getTmpData();
        if(data.getBestDateToService()!=null){
            bestDate = data.getBestDateToService();
        }

        DatePickerDialogFragment.Builder builder = new DatePickerDialogFragment.Builder(getViewContext());
        builder.setupDate(bestDate);
        builder.minDate(getTomorrow());
        DatePickerDialogFragment dialog = builder.build(DIALOG_TAG);
        dialog.show(getFragmentManager(), "");
    }

    /**
     * The current date and time plus one day, keeping the time of day; on the 31st of a month it
     * rolls over to the next month.
     */
    Calendar getTomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        return tomorrow;
    }

    @Override
    public void publishResult(BookingSubmitData data) {
        if (listener != null) {
            listener.onPublishResult(FRAGMENT_TAG, data);
        }
    }

    @Override
    public String getScreenName(){
        return getString(R.string.screen_flow_contact_form);
    }

    @Override
    public int getMode() {
        return 0;
    }
}
