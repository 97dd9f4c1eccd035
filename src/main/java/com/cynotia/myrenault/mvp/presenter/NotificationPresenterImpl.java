/*
 * Drives the notifications screen: it downloads a list of agenda items, reports that an item has
 * been read, and reloads the list after an event is created, edited or deleted. The downloaded
 * list is kept in agendaListData, so a resume after a successful download does not fetch it again.
 * All interactors get this presenter as their listener in onResume and lose it in onPause, and
 * onDestroy clears three of the interactor fields.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.SendNotificationReadInteractor;
import com.cynotia.myrenault.interactor.impl.AddEventInteractor;
import com.cynotia.myrenault.interactor.impl.DeleteEventInteractor;
import com.cynotia.myrenault.interactor.impl.EditEventInteractor;
import com.cynotia.myrenault.interactor.impl.NotificationInteractorImpl;
import com.cynotia.myrenault.interactor.impl.SendNotificationReadInteractorImpl;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.mvp.cotract.notification.main.NotificationPresenter;
import com.cynotia.myrenault.mvp.cotract.notification.main.NotificationView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.List;

public class NotificationPresenterImpl extends NotificationPresenter implements NotificationInteractorImpl.AgendaTaskCallback, AddEventInteractor.AddEventCallback,
        DeleteEventInteractor.DeleteEventCallback,
        EditEventInteractor.AddEventCallback, SendNotificationReadInteractor.OnServiceListener {

    private static final String TAG = "MyAgendaPresenterImpl";

    private NotificationView myAgendaView;
    private NotificationInteractorImpl agendaDownloader = new NotificationInteractorImpl();
    private SendNotificationReadInteractor sendNotificationReadInteractor = null;
    private AddEventInteractor addEvent = new AddEventInteractor();
    private EditEventInteractor editEvent = new EditEventInteractor();
    private DeleteEventInteractor deleteInteractor = new DeleteEventInteractor();

    /**
     * Null until the first successful download; onResume uses that to decide whether to load.
     */
    private List<AgendaViewData> agendaListData = null;

    public NotificationPresenterImpl(NotificationView myAgendaView) {
        this.myAgendaView = myAgendaView;
        // Built from the view's context in the constructor; its listener is set only on resume.
        sendNotificationReadInteractor = new SendNotificationReadInteractorImpl(myAgendaView.getViewContext());
    }

    @Override
    public void loadData() {
        agendaDownloader.invoke();
    }

    @Override
    public void sendReadInfo(AgendaViewData agendaViewData){
        // The outcome is only logged in onSendReadSuccess or onSendReadError, and the view is not
        // told.
        sendNotificationReadInteractor.sendNotificationReadService(agendaViewData);
    }

    public void deleteEvent(long eventId){
        // The event id is set before invoke; success comes back as onEventDeleted, which reloads
        // the list.
        deleteInteractor.setAgenda(eventId);
        deleteInteractor.invoke();
    }

    public void editEvent(long eventId){
        deleteInteractor.setAgenda(eventId);
        deleteInteractor.invoke();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        agendaDownloader.unregister(context);
        addEvent.unregister(context);
        editEvent.unregister(context);
        deleteInteractor.unregister(context);
        sendNotificationReadInteractor.unregisterListener();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Only a resume with no list yet fetches it, such as the first one or one after failed
        // downloads.
        if (agendaListData == null)
            loadData();

        agendaDownloader.register(context, this);
        addEvent.register(context, this);
        editEvent.register(context, this);
        deleteInteractor.register(context, this);
        sendNotificationReadInteractor.registerListener(this);
    }

    @Override
    public void onDestroy(Context context) {
        agendaDownloader = null;
        deleteInteractor = null;
        sendNotificationReadInteractor = null;
    }

    @Override
    public void onAgendaDownloadComplete(List<AgendaViewData> data) {
        // Keeping the list stops later resumes from downloading it again.
        agendaListData = data;
        if (myAgendaView != null)
            myAgendaView.setAgendaViewData(data);
    }

    @Override
    public void onAgendaDownloadError(Exception e) {
        if (myAgendaView != null)
            myAgendaView.setError(ErrorMessageFactory.createMessageString(myAgendaView.getViewContext(), e));
    }

    @Override
    public void onEventDeleted() {
        // Deleted, edited and created events all refresh the screen by downloading the whole list
        // again.
        agendaDownloader.invoke();
    }

    @Override
    public void onEventEdited() {
        agendaDownloader.invoke();
    }

    @Override
    public void onEventCreated() {
        agendaDownloader.invoke();
    }

    @Override
    public void onEventCreationError(Exception e) {
        // Creation errors go through the same message path as download errors.
        if (myAgendaView != null)
            myAgendaView.setError(ErrorMessageFactory.createMessageString(myAgendaView.getViewContext(), e));
    }

    @Override
    public void onSendReadSuccess(Boolean b) {
        Logger.d(TAG,"onSendReadSuccess");
    }

    @Override
    public void onSendReadError(Throwable e) {
        Logger.d(TAG,"onSendReadError");
    }
}
