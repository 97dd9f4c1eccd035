/*
 * Edits an agenda event through an EditEventTask and reports to an AddEventCallback. A task result
 * means the event was edited, and an error is passed on cast to Exception.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.EditEventTask;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.taskmanager.ResultData;

public class EditEventInteractor extends TaskInteractor<Void, EditEventInteractor.AddEventCallback>{

	public EditEventInteractor() {
		super(new EditEventTask());
	}

	@Override
	public void onResultTask(ResultData<Void> result) {
		// Success is reported from the result callback with the Void result, so onSuccessTask has
		// nothing to do.
		callback.onEventEdited();
	}

	@Override
	public void onSuccessTask() {

	}

	@Override
	public void onErrorTask(Throwable e) {
		callback.onEventCreationError((Exception) e);
	}

	public void setAgenda(AgendaViewData event) {
		((EditEventTask)resultTask).setAgenda(event);
	}

	public interface AddEventCallback extends TaskInteractorCallback {
		void onEventEdited();
		void onEventCreationError(Exception exception);
	}


}
