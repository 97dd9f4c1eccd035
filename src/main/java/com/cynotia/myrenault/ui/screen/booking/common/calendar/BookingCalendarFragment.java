/*
 * Shows a month calendar in which the user picks a booking date, with holidays, dealer working
 * days, today and the chosen day each drawn by its own decorator. onCreateView creates the
 * presenter and hands it any booking id from the arguments, and the presenter later pushes
 * calendar data through updateView, which rebuilds the date range and decorators. A tap goes
 * through onDateSelected, which lets the selected-day decorator accept or reject the day and then
 * shows a toast explaining a rejection. Lifecycle calls are forwarded to the presenter, and
 * results go to the host activity only when it implements FlowResultListener.
 */
package com.cynotia.myrenault.ui.screen.booking.common.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.decorator.DealerOpenDecorator;
import com.cynotia.myrenault.component.decorator.RedDecorator;
import com.cynotia.myrenault.component.decorator.SelectedDayDecorator;
import com.cynotia.myrenault.component.decorator.TodayDecorator;
import com.cynotia.myrenault.databinding.FragmentBookingCalendarBinding;
import com.cynotia.myrenault.model.converter.CalendarBookServiceConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarView;
import com.cynotia.myrenault.mvp.presenter.BookingCalendarPresenterImpl;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Collections;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.DayOfWeek;

public class BookingCalendarFragment extends FlowGenericFragment implements BookingCalendarView, OnDateSelectedListener {

    /**
     * Passed to MessageDialog.Builder.build when the error dialog is created.
     */
    private static final int DIALOG_TAG = 1;

    /**
     * Day used for the minimum date, so the month of the first available date starts at its 1st
     * and can be shown in full.
     */
    private static final int FIRST_DAY_OF_MONTH = 1;

    public static final String FRAGMENT_TAG = "BookingCalendarFragment";

    /**
     * The four decorators stay null until updateView delivers calendar data; onDateSelected
     * ignores taps until then.
     */
    @Nullable private RedDecorator holidayDecorator = null;
    @Nullable private SelectedDayDecorator selectedDayDecorator = null;
    @Nullable private DealerOpenDecorator dealerOpenDecorator = null;
    @Nullable private TodayDecorator todayDecorator = null;

    /**
     * Bound to the layout in onViewCreated; its loading, error and normal flags are switched by
     * the show*Layout methods.
     */
    @NonNull
    private ViewState state = new ViewState();

    private FragmentBookingCalendarBinding binding;

    private BookingCalendarPresenter presenter;
    private FlowResultListener listener;

    public static BookingCalendarFragment newInstance() {
        BookingCalendarFragment fragment = new BookingCalendarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id is stored under SERIALIZABLE_BOOKING_ID and read back in onCreateView.
     */
    public static BookingCalendarFragment newInstance(String bookingId) {
        BookingCalendarFragment fragment = new BookingCalendarFragment();
        Bundle args = new Bundle();
        args.putString(SERIALIZABLE_BOOKING_ID, bookingId);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String SERIALIZABLE_BOOKING_ID = "bookingId";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_calendar, container, false);
        // A new presenter is created on every view creation, and it receives the booking id only
        // when the arguments carry one.
        presenter = new BookingCalendarPresenterImpl(this);
        if (getArguments() != null) {
            String bookingId = getArguments().getString(SERIALIZABLE_BOOKING_ID, null);
            if (bookingId != null) {
                presenter.updateBookingId(bookingId);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click handlers declared in the layout call the presenter directly.
        binding.setListener(presenter);
        binding.setState(state);
        buildCalendar();
    }

    /**
     * Applies only formatting that does not depend on data: month and weekday labels from resource
     * arrays, grey date text, and this fragment as the date listener. Ranges and decorators are
     * set later in prepareCalendar.
     */
    private void buildCalendar() {
        binding.mcv.setPaddingRelative(0, 0, 0, 0);
        binding.mcv.setDynamicHeightEnabled(true);
        binding.mcv.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        binding.mcv.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        binding.mcv.setDateTextAppearance(R.style.CalendarTextStyleGrey);
        binding.mcv.setOnDateChangedListener(this);
    }

    /**
     * A null calendar leaves the widget as it was. The selected-day decorator is built around the
     * dealer and holiday decorators, so it can decide whether a given day may be selected.
     */
    private void prepareCalendar(ServiceCalendarUi calendar, CalendarDay day) {
        if (calendar == null) {
            return;
        }
        holidayDecorator = new RedDecorator(calendar.getHolidays());
        todayDecorator = new TodayDecorator();
        dealerOpenDecorator = new DealerOpenDecorator(calendar.getWorkingDays(), calendar.getFirstAvailableDate(),
                calendar.getLastAvailableDate());
        selectedDayDecorator = new SelectedDayDecorator(dealerOpenDecorator, holidayDecorator, day);

        // Weeks start on Sunday. If the first available date falls on the 17th of a month, the
        // minimum becomes the 1st of that month, so the whole month stays navigable while the
        // dealer decorator still marks the earlier days as closed. A null first date sets no
        // minimum.
        binding.mcv.state().edit()
                .setFirstDayOfWeek(DayOfWeek.SUNDAY)
                .setMinimumDate(calendar.getFirstAvailableDate() == null ? null : CalendarDay.from(calendar.getFirstAvailableDate().getYear(),
                        calendar.getFirstAvailableDate().getMonth(), FIRST_DAY_OF_MONTH))
                .setMaximumDate(calendar.getLastAvailableDate())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        binding.mcv.setSelectionColor(ContextCompat.getColor(getViewContext(), R.color.black));
        // The selection and the displayed month come from the decorator's chosen day, not from the
        // raw day argument.
        binding.mcv.setSelectedDate(selectedDayDecorator.getDaySelected());
        binding.mcv.setCurrentDate(selectedDayDecorator.getDaySelected());

        // Clearing the old decorators first stops them from piling up when updateView runs more
        // than once.
        binding.mcv.removeDecorators();

        final ArrayList<DayViewDecorator> decoratorList = new ArrayList<DayViewDecorator>(Arrays.asList(
                todayDecorator, dealerOpenDecorator, holidayDecorator, selectedDayDecorator));
        binding.mcv.addDecorators(decoratorList);

        // After the decorators are attached, the requested day is offered again and the view is
        // redrawn so the selection styling appears.
        selectedDayDecorator.setDateWhenAllowed(day);
        binding.mcv.invalidateDecorators();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selectedDayDecorator == null) {
            return;
        }
        selectedDayDecorator.setDateWhenAllowed(date);
        if (!selectedDayDecorator.shouldDecorate(date)) {
            binding.mcv.clearSelection();
        }
        binding.mcv.invalidateDecorators();
        validationInfo(date);
    }

    /**
     * The holiday check runs first, so a holiday that is also closed shows the holiday message. A
     * closed day before today shows the past message, and any other closed day shows the
     * unavailable message. An open, non-holiday day shows no toast. A duration of 0 is
     * Toast.LENGTH_SHORT.
     */
    private void validationInfo(CalendarDay date) {
        int duration = 0;
        if (holidayDecorator.shouldDecorate(date)) {
            showToast(getString(R.string.book_service_calendar_date_is_holiday), duration);
        } else if (!dealerOpenDecorator.shouldDecorate(date)) {
            if (date.isBefore(CalendarBookServiceConverter.convertRevert(Calendar.getInstance()))) {
                showToast(getString(R.string.book_service_calendar_date_is_past), duration);
            } else {
                showToast(getString(R.string.book_service_calendar_date_is_inavailable), duration);
            }
        }
    }

    /**
     * Returns the first event when the list has elements, per Collections.isNotEmpty, and null
     * otherwise.
     */
    private CalendarDay getBooked(List<CalendarDay> servicesEvents) {
        if (Collections.isNotEmpty(servicesEvents)) {
            return servicesEvents.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void updateView(@NonNull ServiceCalendarUi calendar, @NonNull BookingCalendarData data) {
        prepareCalendar(calendar, CalendarBookServiceConverter.convertRevert(data.getSelectedDate()));
        binding.firstAppointmentInfo.setText(calendar.getFirstAvailableDateText());
        showNormalLayout();
    }

    @Override
    public boolean isDateAvailable(CalendarDay date) {
        return dealerOpenDecorator.shouldDecorate(date) && !holidayDecorator.shouldDecorate(date);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When the host does not implement the interface, listener stays null and publishResult
        // does nothing.
        if (context instanceof FlowResultListener) {
            this.listener = (FlowResultListener) context;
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
        // After detach both references are null, which is why the public entry points below check
        // presenter before using it.
        this.presenter = null;
        this.listener = null;
    }

    @Override
    public boolean onSubmitClick() {
        if (presenter == null) {
            return false;
        } else {
            return presenter.onSubmitClicked();
        }
    }

    @Override
    public void refreshIfRequired() {
        if (this.presenter != null) {
            this.presenter.loadViewData(null);
        }
    }

    @Override
    public Object getTmpViewData() {
        if (presenter != null) {
            return presenter.getTmpViewData();
        } else {
            return null;
        }
    }

    private Toast toast = null;

    /**
     * A single Toast is reused. While toast is still null, the first dereference throws, and the
     * catch creates a new Toast. Once one exists, only its text is replaced, so rapid taps update
     * one toast instead of queueing several.
     */
    public void showToast(String message, int duration) {
        try {
            toast.getView().isShown(); // true if visible
            toast.setText(message);
        } catch (Exception e) {
            toast = Toast.makeText(getContext(), message, duration);
        }
        toast.show();
    }

    @Override
    public BookingCalendarData getViewDate() {
        BookingCalendarData data = new BookingCalendarData();
        if (binding.mcv != null && binding.mcv.getSelectedDate() != null) {
            data.setSelectedDate(CalendarBookServiceConverter.convert(binding.mcv.getSelectedDate()));
        }
        return data;
    }

    @Override
    public void setDate(BookingCalendarData data) {
        if (data != null && data.getSelectedDate() != null) {
            presenter.updateSelectedDate(data);
        }
    }

    @Override
    public void setCar(CarDetails car) {
        if (presenter != null) {
            presenter.setCar(car);
        }
    }

    /**
     * Resets all three flags so that each show*Layout call leaves exactly one of them true.
     */
    private void cleanViews() {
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
    public void publishResult(BookingCalendarData data) {
        if (listener != null) {
            listener.onPublishResult(FRAGMENT_TAG, data);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        // The dialog is built with DIALOG_TAG and shown with an empty fragment tag.
        new MessageDialog.Builder(getContext())
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_hours);
    }
}
