/*
 * Asks a CheckCompetitionCompletionTask whether the competition with a given id is complete and
 * reports the Boolean answer to a Listener. Callers must start the check with invokeData, which
 * sets the id on the task given to the base constructor before running the base invoke; calling
 * invoke directly throws.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.CheckCompetitionCompletionTask;
import com.cynotia.taskmanager.ResultData;

public class CheckCompletionOfCompetitionInteractor extends TaskInteractor<Boolean, CheckCompletionOfCompetitionInteractor.Listener> {

	public interface Listener extends TaskInteractorCallback {
		void onCheckError(Exception e);
		void onCompetitionCheckComplete(boolean isComplete);
	}


	public CheckCompletionOfCompetitionInteractor() {
		super(new CheckCompetitionCompletionTask());
	}

	@Override
	public void onResultTask(ResultData<Boolean> taskResult) {
		Boolean isComplete = taskResult.getResultData();
		// A null result sends no callback at all, neither a completion nor an error.
		if (taskResult.getResultData() != null) {
			callback.onCompetitionCheckComplete(isComplete);
		}
	}

	@Override
	public void invoke() {
		throw new RuntimeException("use invokeData");
	}

	public void invokeData(long id) {
		((CheckCompetitionCompletionTask) resultTask).setId(id);
		super.invoke();
	}

	@Override
	public void onErrorTask(Throwable throwable) {
		callback.onCheckError((Exception) throwable);
	}

	@Override
	public void onSuccessTask() {
	}
}
