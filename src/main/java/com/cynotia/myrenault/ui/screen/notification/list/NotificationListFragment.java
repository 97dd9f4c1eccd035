/*
 * Shows agenda notifications in an expandable list with pull-to-refresh, progress, error and empty
 * states, and sends row actions to other screens. A NotificationPresenterImpl created in onCreate
 * loads the data and reports back through setError and setAgendaViewData, which switch the visible
 * state. A swipe refresh, going back online or any RESULT_OK activity result calls
 * presenter.loadData. The ViewHolder is bound in onCreateView and unbound in onDestroyView; a
 * scroll request that arrives before the first view exists is kept in scrollPosition and replayed
 * on the next non-empty load. Deletion takes two steps: a row stores its id in agendaId and shows
 * a confirmation dialog, and the public deleteNotification later sends that id to the presenter.
 */
package com.cynotia.myrenault.ui.screen.notification.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.mvp.cotract.notification.main.NotificationView;
import com.cynotia.myrenault.mvp.presenter.NotificationPresenterImpl;
import com.cynotia.myrenault.ui.adapters.NotificationAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.controls.NotificationRecycleView;
import com.cynotia.myrenault.ui.screen.cars.edit.EditCarActivity;
import com.cynotia.myrenault.ui.screen.notification.create_edit.main.NewOrEditNoteActivity;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.ui.screen.profile.edit.EditProfileActivity;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.ServiceBookingUtil;

import java.util.Calendar;
import java.util.List;

public class NotificationListFragment
        extends GenericFragment
        implements NotificationView,
                   SwipeRefreshLayout.OnRefreshListener,
                   NotificationAdapter.OnListInteractionListener
{

    /**
     * MIME type for a single calendar event, used with ACTION_EDIT so the calendar app opens its
     * event editor.
     */
    private static final String CALENDAR_TYPE = "vnd.android.cursor.item/event";
    /**
     * Request id passed to MessageDialog.Builder.build for the delete confirmation dialog.
     */
    private static final int DIALOG_DELETE_NOTIFICATION = 1;
    private static final int REQUEST_CODE_EDIT = 111;
    private static final int REQUEST_CODE_EDIT_CAR = 123;

    private static final Class<?> TAG               = NotificationListFragment.class;

    private ViewHolder viewHolder = null;
    private NotificationPresenterImpl presenter;
    /**
     * A value of -1 means no scroll is pending, and scrollToIndexOfAgenda ignores it. It is only
     * set while the view is missing and is cleared once the next non-empty load has used it.
     */
    private int scrollPosition = -1;
    /**
     * Optional; every call on it is null-checked, so the fragment also runs without a listener.
     */
    private ActivityUpdateListener activityUpdateListener;
    /**
     * Id of the notification picked for deletion, held while the confirmation dialog is open; it
     * is 0 after clearSelectedNotifciation.
     */
    private long agendaId;

    public void setActivityUpdateListener(ActivityUpdateListener activityUpdateListener)
    {
        this.activityUpdateListener = activityUpdateListener;
    }


    public static NotificationListFragment newInstance()
    {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter is created here and not in onCreateView, so it lives through view
        // recreation; setError and setAgendaViewData, which it drives, dereference viewHolder.
        presenter = new NotificationPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        viewHolder = new ViewHolder();
        // bind must run before onViewCreated, which reads viewHolder.list and
        // viewHolder.refreshLayout.
        viewHolder.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is passed as the list's listener; it implements
        // NotificationAdapter.OnListInteractionListener, whose callbacks are the click methods
        // below.
        viewHolder.list.setMenuItemSelected(this);
        viewHolder.refreshLayout.setOnRefreshListener(this);
    }



    @Override
    public void onDestroyView()
    {
        // Clears the bound view fields and the button listeners; after this the holder's view
        // fields are null.
        viewHolder.unbind();
        super.onDestroyView();
    }

    /**
     * Expands and scrolls to a row after a 300 ms delay, with -1 meaning no row. If no view has
     * been created yet, the position is stored in scrollPosition and setAgendaViewData replays it.
     * Example: a call with 5 before onCreateView sets scrollPosition to 5; the first load with
     * data then expands and scrolls to row 5 and resets scrollPosition to -1.
     */
    public void scrollToIndexOfAgenda(int position)
    {
        if (viewHolder == null)
        {
            scrollPosition = position;
            return;
        }

        if (position == -1)
        {
            return;
        }
        // The runnable checks list again because onDestroyView's unbind can set it to null during
        // the 300 ms wait.
        viewHolder.list.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (viewHolder.list != null)
                {
                    viewHolder.list.expandPosition(position);
                    viewHolder.list.smoothScrollToPosition(position);
                }
            }
        }, 300);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        presenter.onPause(getContext());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        presenter.onResume(getContext());
    }

    @Override
    public void setError(String message)
    {
        // Hides progress, empty and content views and stops the refresh spinner, leaving the error
        // view as the only visible state.
        viewHolder.errorView.setVisibility(View.VISIBLE);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.refreshLayout.setRefreshing(false);
        viewHolder.emptyView.setVisibility(View.GONE);
        viewHolder.agendaContent.setVisibility(View.GONE);
    }

    @Override
    public void setAgendaViewData(List<AgendaViewData> data)
    {
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.refreshLayout.setRefreshing(false);
        // On empty data the list keeps its old rows but stays hidden, and the toolbar count is
        // set to zero.
        boolean empty = Collections.isEmpty(data);
        if (!empty)
        {
            viewHolder.list.setData(data);
            // Replays a scroll stored while the view was missing, and resets it so it is used only
            // once; with -1, scrollToIndexOfAgenda returns at once.
            scrollToIndexOfAgenda(scrollPosition);
            scrollPosition = -1;
            if (activityUpdateListener != null)
            {
                // The toolbar count is read from the list after setData, so it reflects the rows
                // just loaded.
                activityUpdateListener.updateToolbarIconCount(viewHolder.list.getNumberToRead());
            }
        }
        else if (activityUpdateListener != null)
        {
            activityUpdateListener.updateToolbarIconCount(0);
        }
        viewHolder.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        viewHolder.agendaContent.setVisibility(!empty ? View.VISIBLE :View.GONE);
    }

    @Override
    public Context getViewContext()
    {
        return getContext();
    }

    @Override
    public void onEditClicked(AgendaViewData data)
    {
        onNotificationEdit(data);
    }

    @Override
    public void onEditProfileClicked()
    {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDeleteClicked(AgendaViewData data)
    {
        onNotificationDelete(data);
    }

    @Override
    public void onAddReminderToCalendar(AgendaViewData data)
    {
        // Builds an all-day event that starts at the notification's date and ends one hour later
        // (60*60*1000 = 3,600,000 ms), with title and description filled in, and hands it to the
        // calendar app for editing.
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(data.getDate());
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType(CALENDAR_TYPE);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, beginTime.getTimeInMillis()+60*60*1000);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, data.getDescription());
        intent.putExtra(CalendarContract.Events.TITLE, data.getTitle());
        startActivity(intent);
    }

    private void onNotificationDelete(AgendaViewData data)
    {
        // The id is stored instead of passed on, because the dialog does not carry it;
        // deleteNotification reads agendaId later.
        agendaId = data.getId();
        showDeleteNotificationConfirmationDialog();
    }

    private void showDeleteNotificationConfirmationDialog()
    {
        BaseDialogFragment dialog;
        dialog = new MessageDialog.Builder(getActivity())
                .message( getString( R.string.delete_notification_confiramtion_dialog_message ) )
                .submitMode(4L)
                .positiveButton( getString( R.string.delete_notification_confiramtion_dialog_delete ) )
                .negativeButton( getString( R.string.delete_notification_confiramtion_dialog_cancel ) )
                .cancelable( true )
                .cancelableOnTouchOutside( true )
                .style(R.style.AppThemeDialog)
                .build( DIALOG_DELETE_NOTIFICATION );
        // Shown through the host activity's support FragmentManager with an empty tag.
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    public void clearSelectedNotifciation()
    {
        agendaId = 0;
    }

    private void onNotificationEdit(AgendaViewData data)
    {
        NewOrEditNoteActivity.startEdit(getActivity(), data);
    }

    public void deleteNotification()
    {
        // Sends the stored id to the presenter, then resets agendaId to 0.
        presenter.deleteEvent(agendaId);
        clearSelectedNotifciation();
    }

    @Override
    public void onEditCarClicked(AgendaViewData data)
    {
        CarDetails carDetails = new CarDetails();
        carDetails.setId(data.getCarId());
        // Casts the host to AgendaActivity, so this throws ClassCastException when the fragment
        // sits in any other activity.
        EditCarActivity.startViewWithResult((AgendaActivity) getActivity(),REQUEST_CODE_EDIT_CAR, carDetails);
    }

    @Override
    public void onListBookingClicked(AgendaViewData data)
    {
        // Opens service visits only when ServiceBookingUtil.isNewAvailable returns true; otherwise
        // the tap does nothing.
        if (ServiceBookingUtil.isNewAvailable(getViewContext()))
        {
            ServiceVisitsActivity.startActivity(getViewContext(), data.getId());
        }
    }

    @Override
    public void onEditBookingClicked(AgendaViewData data)
    {
        CurrentServiceUi service = new CurrentServiceUi();
        CarDetails carDetails = new CarDetails();
        carDetails.setId(data.getCarId());
        carDetails.setMileage(data.getMillage());
        service.setCarDetails(carDetails);
        service.setId(data.getId());
        service.setDealer(null);
        // Started with REQUEST_CODE_EDIT (111), the code that onActivityResult matches for the
        // booking-edit success snackbar.
        EditServiceActivity.startForResult(getActivity(), service.getId(), REQUEST_CODE_EDIT);
    }

    @Override
    public void onExpandButtonClick(AgendaViewData data, int position)
    {
        // For an unread row, the read state goes to the presenter and the toolbar count drops by
        // one at once. The new count is taken from the list's current count before any reload.
        // Example: with 3 unread, expanding an unread row shows 2.
        if (!data.isRead())
        {
            presenter.sendReadInfo(data);
            if (activityUpdateListener != null)
            {
                activityUpdateListener.updateToolbarIconCount(viewHolder.list.getNumberToRead() - 1);
            }
        }
        // Toggles the row whether or not it was unread.
        viewHolder.list.toggleExpand(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a cancelled screen, is ignored; every OK result reloads the
        // list whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        presenter.loadData();
        if (requestCode == 4) {
            // For request code 4, the snackbar text comes from the returned intent through
            // NewOrEditNoteActivity.getDataStringFromIntent.
            Snackbar.make(getView(), NewOrEditNoteActivity.getDataStringFromIntent(data), Snackbar.LENGTH_SHORT).show();
        }
        if (requestCode == REQUEST_CODE_EDIT) {
            Snackbar.make(getView(), getString(R.string.book_service_edit_success), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGoToOnline()
    {
        // Going back online reloads through the same path as a swipe refresh.
        presenter.loadData();
    }

    @Override
    public void onRefresh()
    {
        presenter.loadData();
    }

    @Override
    public String getScreenName()
    {
        return "";
    }

    /**
     * An inner, non-static class, so its click handlers can call the fragment's getActivity and
     * onRefresh.
     */
    public class ViewHolder
    {
        private Unbinder unbinder;

        @BindView(R.id.list)                                      NotificationRecycleView list;
        @BindView(R.id.fragment_agenda_progress)                  View progress;
        @BindView(R.id.fragment_agenda_stub_error)                View errorView;
        @BindView(R.id.fragment_agenta_content)                   View agendaContent;
        @BindView(R.id.fragment_agenda_stub_empty)                View emptyView;
        @BindView(R.id.pullToRefresh)                             SwipeRefreshLayout refreshLayout;

        public void bind(View v)
        {
            // The Unbinder is kept for unbind; calling unbind before bind throws a
            // NullPointerException, and calling it twice throws IllegalStateException.
            unbinder = ButterKnife.bind(this, v);
        }

        public void unbind()
        {
            unbinder.unbind();
        }

        @OnClick({R.id.btn_new_event, R.id.btn_new_event_if_empty})
        public void createNewAgenda() {
            NewOrEditNoteActivity.start(getActivity());
        }

        @OnClick(R.id.fragment_my_dealer_stub_error_button)
        public void onRefreshAfterError() {
            // The spinner is switched on by hand, because onRefresh called directly, unlike a
            // swipe gesture, leaves it off.
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Lets the host show the unread count; the fragment sends 0 for empty data and the list's
     * unread count otherwise.
     */
    public interface ActivityUpdateListener
    {
        void updateToolbarIconCount(int count);
    }

}
