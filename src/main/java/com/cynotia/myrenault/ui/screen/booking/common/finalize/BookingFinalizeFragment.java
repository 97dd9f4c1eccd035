/*
 * Shows the final booking summary and forwards user actions to a BookingFinalizePresenter.
 * onCreateView inflates the data-binding layout and creates the presenter, onViewCreated hands the
 * presenter and a ViewState to the binding, and each lifecycle callback from onStart to onDestroy
 * is relayed to the presenter. The presenter pushes data back through the view interface:
 * setAllData renders rows of HTML text, and the show*Layout methods reset the ViewState flags so
 * that, after any of them, exactly one of loading, error or normal is true. Results reach the host
 * activity through FlowResultListener, but only when the activity implements it.
 */
package com.cynotia.myrenault.ui.screen.booking.common.finalize;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentBookingFinalizeBinding;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizeView;
import com.cynotia.myrenault.mvp.presenter.BookingFinalizePresenterImpl;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.TextFormatter;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class BookingFinalizeFragment extends FlowGenericFragment implements BookingFinalizeView {

    public final static String FRAGMENT_TAG = "BookingFinalizeFragment";
    /**
     * Id passed to MessageDialog.build for the error dialog.
     */
    private static final int DIALOG_TAG = 1;


    private FragmentBookingFinalizeBinding binding;

    private BookingFinalizePresenter presenter;

    /**
     * Given to the binding in onViewCreated; the show*Layout methods switch screens only by
     * changing this object's flags.
     */
    private ViewState state = new ViewState();

    private FlowResultListener listener;


    public static BookingFinalizeFragment newInstance() {
        Bundle args = new Bundle();
        BookingFinalizeFragment fragment = new BookingFinalizeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_finalize, container, false);
        View viewRoot = binding.getRoot();

        // The presenter is created here, before onViewCreated sets it as the binding's listener,
        // and it is used by every later lifecycle call until onDetach clears it.
        presenter = new BookingFinalizePresenterImpl(this);

        return viewRoot;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setListener(presenter);
        binding.setState(state);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements FlowResultListener receives results; otherwise listener
        // stays null and publishResult does nothing.
        if (context instanceof FlowResultListener) {
            this.listener = (FlowResultListener) context;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onStart(getViewContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume(getViewContext());
    }

    @Override
    public void onPause() {
        // The presenter is paused before the superclass call, the reverse of onStart and onResume,
        // where super runs first.
        this.presenter.onPause(getViewContext());
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.onStop(getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because the presenter is cleared here, onSubmitClick and getTmpViewData check it for
        // null and fall back to false and null.
        this.presenter = null;
        this.listener = null;
    }

    @Override
    public boolean onSubmitClick() {
        return this.presenter == null ? false : this.presenter.onSubmitClicked();
    }

    @Override
    public Object getTmpViewData() {
        return this.presenter != null ? this.presenter.getTmpViewData() : null;
    }

    @Override
    public void refreshIfRequired() {

    }

    /**
     * bind must run before unbind, since unbind calls the Unbinder that bind stores.
     */
    public class ViewHolder {
        private Unbinder unbinder;

        @BindView(R.id.mcv)
        protected MaterialCalendarView mcv = null;


        @BindView(R.id.first_appointment_info)
        protected TextView firstAvailableInfo = null;

        @BindView(R.id.errorView)
        View errorView;

        @BindView(R.id.normalView)
        View normalView;

        public void bind(View view) {
            this.unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            this.unbinder.unbind();
        }

    }

    /**
     * Clears all three flags so that each show method can then set exactly one.
     */
    private void cleanViews(){
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
    }


    @Override
    public void setAllData(NewBookServiceData newBookServiceData) {

        // Expects the car details, the car with updated mileage and the dealer all to be non-null;
        // a missing one throws here, before the guarded date block. The unit is upper-cased, so a
        // mileage of 12000 with a unit "km" reads "12000 KM".
        Glide.with(getActivity()).load(newBookServiceData.getCarDetails().getPhoto()).into(binding.bookingServiceFinalizeCarPhoto);
        setHtml(binding.bookingServiceFinalizeVehicle, provideRow(R.string.booking_service_finalize_vehicle, newBookServiceData.getCarDetails().getName()));
        setHtml(binding.bookingServiceFinalizeMileage, provideRow(R.string.booking_service_finalize_mileage, newBookServiceData.getCarWithUpdatedMileage().getMileage() + " " + getString(R.string.activity_car_details_mileage_unit).toUpperCase()));
        setHtml(binding.bookingServiceFinalizeDealer, provideRow(R.string.booking_service_finalize_dealer, newBookServiceData.getMyDealer().getName()));

        // The date row is wrapped so that a missing date or hours value only logs and leaves that
        // row's text as it was, while the rest of the summary still renders.
        try{
            String date = DateConvertHelper.prepareExtendedDate(newBookServiceData.getCalendarDate().getSelectedDate().getTime()) + " " + getString(R.string.booking_service_hours_at) + " " + newBookServiceData.getBookingHoursData().getHours();
            setHtml(binding.bookingServiceFinalizeDate, provideRow(R.string.booking_service_finalize_date, date));
        }catch(Exception ex){
            Logger.e(FRAGMENT_TAG, ex.getMessage() + "");

        }


        ServiceItem serviceItem = newBookServiceData.getBookingSubmitData().getServiceItem();
        // With a sub-category, the job reads as the name, then " / ", then the sub-category, e.g.
        // "Oil change / Filters"; without one, the suffix comes from TextFormatter. A null job
        // name shows "-" whatever the sub-category is.
        String subCatName = serviceItem.getSubCategoryName() == null ? TextFormatter.getTextValueWhenEmpty(serviceItem.getSubCategoryName()) : " / " + serviceItem.getSubCategoryName();
        String typeOfJob = (serviceItem.getName() == null ? "-" : serviceItem.getName() + subCatName);

        setHtml(binding.bookingServiceFinalizeTypeOfJob, provideRow(R.string.booking_service_finalize_type_of_job, typeOfJob));

        // The amount and currency are joined by two spaces. A zero price or an empty currency
        // replaces the whole text with "-".
        String price = String.format("%s  %s", "" + serviceItem.getPrice(), "" + serviceItem.getCurrency());
        price = serviceItem.getPrice() == 0 || TextUtils.isEmpty(serviceItem.getCurrency()) ? "-" : price;
        setHtml(binding.bookingServiceFinalizeEstimatedPrice, provideRow(R.string.booking_service_finalize_estimated_price, price));


        binding.checkboxWaiting.setChecked(newBookServiceData.isCarWaiting());

        // The presenter keeps the data this screen was rendered from; the call is skipped after
        // onDetach.
        if(presenter != null){
            presenter.setNewBookServiceData(newBookServiceData);
        }

    }


    private void setHtml(TextView view, String value) {
        // Html.fromHtml(String) is deprecated from API 24 (N), so newer devices use the overload
        // that takes legacy mode; both turn the row markup into styled text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(Html.fromHtml(value));
        }
    }


    private String provideRow(int label, String value) {
        // The booking_service_finalize_line_html resource serves as the format string, filled with
        // the label text and then the value.
        return String.format(getText(R.string.booking_service_finalize_line_html).toString(), getString(label), value);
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
    public void publishResult(NewBookServiceData newBookServiceData) {
        if(this.listener != null){
            this.listener.onPublishResult(FRAGMENT_TAG, newBookServiceData);
        }
    }

    @Override
    public void showErrorDialog(String reason) {
        new MessageDialog.Builder(getContext()).message(reason).submitMode(1L).buttonStyleType(1L).build(DIALOG_TAG).show(getFragmentManager(), "");
    }

    @Override
    public boolean getViewDate() {
        // Reads the waiting checkbox, and returns false when the binding does not exist yet or the
        // checkbox is absent.
        return this.binding == null || this.binding.checkboxWaiting == null ? false : ComponentUtil.getBoolean(this.binding.checkboxWaiting);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_confirm);
    }



}
