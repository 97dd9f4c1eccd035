/*
 * Shows the bookable hours for one day in a two-column grid and hands user actions to a presenter.
 * onCreateView creates the binding, the presenter and the adapter, and passes on a booking id when
 * one was given. onViewCreated then binds the presenter as layout listener, binds the shared
 * ViewState and attaches the grid. The presenter drives the screen back through the view
 * callbacks, such as the layout-state switches, setViewData and updateCurrentDay. A host that
 * implements FlowResultListener receives the chosen hour through publishResult, and onDetach drops
 * both presenter and listener, so later calls check them for null.
 */
package com.cynotia.myrenault.ui.screen.booking.common.hours;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentBookingHoursBinding;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursView;
import com.cynotia.myrenault.mvp.presenter.BookingHoursPresenterImpl;
import com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.util.Calendar;
import java.util.List;

public class BookingHoursFragment extends FlowGenericFragment implements BookingHoursView, ServiceHoursAdapter.OnClickAdapterListener {

    /**
     * Passed to MessageDialog.Builder.build as the id of the error dialog created in
     * showErrorDialog.
     */
    private static final int DIALOG_TAG = 1;
    public static final String FRAGMENT_TAG = "BookingHoursFragment";
    /**
     * Argument key for the booking id; only the String overload of newInstance writes it.
     */
    private static final String SERIALIZABLE_BOOKING_ID = "bookingId";

    private FragmentBookingHoursBinding binding;
    private FlowResultListener listener;

    private BookingHoursPresenter presenter;
    private ViewState state = new ViewState();

    private ServiceHoursAdapter serviceHoursAdapter = null;

    /**
     * Arguments are present but hold no booking id, so onCreateView skips
     * presenter.updateBookingId.
     */
    public static BookingHoursFragment newInstance(){
        BookingHoursFragment fragment = new BookingHoursFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    public static BookingHoursFragment newInstance(String bookingId) {
        BookingHoursFragment fragment = new BookingHoursFragment();
        Bundle arg = new Bundle();
        arg.putString(SERIALIZABLE_BOOKING_ID, bookingId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_hours, container, false);
        View view = binding.getRoot();

        // Presenter and adapter are created here, so each new view gets fresh ones; onViewCreated
        // relies on both already existing.
        presenter = new BookingHoursPresenterImpl(this);
        serviceHoursAdapter = new ServiceHoursAdapter();

        Bundle arguments = getArguments();

        if (arguments != null) {
            // With a null default, an absent key yields null, and then no id is forwarded.
            String bookingId = arguments.getString(SERIALIZABLE_BOOKING_ID, null);
            if (bookingId != null) {
                presenter.updateBookingId(bookingId);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View container, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);

        // The presenter acts as the binding's click listener; the ViewState flags drive which
        // layout is visible.
        binding.setListener(presenter);
        binding.setState(state);

        GridLayoutManager layoutManager = new GridLayoutManager(getViewContext(), 2);
        // The lookup asks the adapter for the view type at each position; with two columns a
        // type-1 item returns 2 and fills the row, any other returns 1 and sits beside one
        // neighbour.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 spans the whole row, others take one column
                if (serviceHoursAdapter.getItemViewType(position) != 1) {
                    return 1;
                }
                return 2;
            }
        });

        binding.hoursList.setLayoutManager(layoutManager);
        // Declares that content changes never resize the list itself, and turns off nested
        // scrolling so the list does not take part in a parent's nested scrolling.
        binding.hoursList.setHasFixedSize(true);
        binding.hoursList.setNestedScrollingEnabled(false);

        serviceHoursAdapter.setListener(this);
        binding.hoursList.setAdapter(serviceHoursAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // When the host does not implement the interface, listener stays null and publishResult
        // does nothing.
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
        // The presenter is paused before the superclass handles the pause.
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

        // From here on, onSubmitClick, getTmpViewData, getViewHour, setHour and setDate find no
        // presenter and return early or return a default.
        presenter = null;
        listener = null;
    }

    @Override
    public boolean onSubmitClick() {
        if (presenter == null) {
            return false;
        }

        // Without a presenter, submit reports false; otherwise the presenter decides whether
        // submit succeeded.
        return presenter.onSubmitClicked();
    }

    @Override
    public Object getTmpViewData() {
        if (presenter != null) {
            return presenter.getTmpViewData();
        }
        return null;
    }

    /**
     * Clears all three flags so that each show*Layout call leaves exactly one of loading, error or
     * normal set.
     */
    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
    }

    @Override
    public BookingHoursUi getViewHour() {
        if (presenter == null) {
            return null;
        }
        // The cast throws ClassCastException if the presenter holds data of another type.
        return (BookingHoursUi) presenter.getTmpViewData();
    }

    @Override
    public void setHour(BookingHoursUi hour) {
        if (presenter != null) {
            presenter.setHours(hour);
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
    public void publishResult(BookingHoursUi resultData) {
        if (listener != null) {
            listener.onPublishResult(FRAGMENT_TAG, resultData);
        }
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
    public void setViewData(List<BookingHoursUi> hourUis) {
        // The listener is bound again, and executePendingBindings applies the binding right away
        // instead of on the next frame.
        serviceHoursAdapter.setHourUis(hourUis);
        binding.setListener(presenter);
        binding.executePendingBindings();

        // An empty result shows the empty-info view; a non-empty one hides it and replays the
        // entry animation.
        if (Collections.isEmpty(hourUis)) {
            binding.emptyInfo.setVisibility(View.VISIBLE);
        } else {
            runLayoutAnimation(binding.hoursList);
            binding.emptyInfo.setVisibility(View.GONE);
        }
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // Loads the fall-down animation for the list's children.
        final LayoutAnimationController controller =AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        // notifyDataSetChanged forces every item to be laid out again, so that
        // scheduleLayoutAnimation plays on that pass; the adapter must already be attached, as
        // onViewCreated does.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void updateCurrentDay(Calendar day) {
        // Guards against calls that come before the view is created; the fade starts, then the new
        // date text is set.
        if(binding != null && binding.textDayHeader != null) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            binding.textDayHeader.startAnimation(anim);
            binding.textDayHeader.setText(DateConvertHelper.prepareExtendedDate(day.getTime()));
        }
    }

    @Override
    public void setDate(BookingCalendarData newDate) {
        // Only the selected date is passed on; a null calendar value or a missing presenter is
        // ignored.
        if (presenter != null && newDate != null) {
            presenter.setCurrentDay(newDate.getSelectedDate());
        }
    }

    @Override
    public Object getSelectedHour() {
        return serviceHoursAdapter.getSelected();
    }

    @Override
    public void setHourSelected(BookingHoursUi hourSelected) {
        if (serviceHoursAdapter != null) {
            serviceHoursAdapter.setSelected(hourSelected);
        }
    }

    @Override
    public void onHoursClicked(BookingHoursUi orderHour) {
        // A tap only marks the hour in the adapter; the presenter reads it later through
        // getSelectedHour.
        serviceHoursAdapter.setSelected(orderHour);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_calendar);
    }

    @Override
    public void refreshIfRequired() {
    }
}
