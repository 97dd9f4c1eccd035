/*
 * Runs a Facebook-token login through an FBLoginTask and passes the LoginTask.LoginResult or the
 * error to an FFBLoginInteractorCallback. Registration and task creation can happen in either
 * order. registerListener stores the task manager and registers any existing task, and
 * performLoginFB registers the new task when a manager is already stored. Results arrive in
 * onResult and errors in onError, and both are dropped while no callback is set.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.FBLoginInteractor;
import com.cynotia.myrenault.interactor.request.FBLoginTask;
import com.cynotia.myrenault.interactor.request.LoginTask;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatusHelper;

public class FBLoginInteractorImpl implements FBLoginInteractor, TaskCallback<LoginTask.LoginResult> {

    private FBLoginTask mTask = null;
    private FFBLoginInteractorCallback mCallback;
    private TaskManager mTaskManager = null;

    @Override
    public void performLoginFB(String token) {
        // Each call builds a new task for the given token and replaces the previous one. Later
        // register, unregister and status calls refer to the newest task.
        mTask = new FBLoginTask(token);
        if(mTaskManager != null) {
            mTaskManager.registerCallback(mTask, this);
        }
        mTask.run();
    }

    /**
     * Registers with the task manager only when a task exists. Before performLoginFB, the
     * callback and task manager are stored and the task is registered when it is created.
     */
    @Override
    public void registerListener(Context context, FFBLoginInteractorCallback callback) {
        mTaskManager = TaskManager.from(context);
        if(mTask != null) {
            TaskManager.from(context).registerCallback(mTask, this);
        }
        this.mCallback = callback;
    }

    @Override
    public void unregisterListener(Context context, FFBLoginInteractorCallback callback) {
        if(mTask != null) {
            TaskManager.from(context).unregisterCallback(mTask, this);
        }
        this.mCallback = null;
        this.mTaskManager = null;
    }

    /**
     * Dereferences mTask, so performLoginFB must run first. Returns the negation of
     * TaskStatusHelper.taskNotInProgress.
     */
    @Override
    public boolean inProgress(Context context) {
      return   !TaskStatusHelper.taskNotInProgress(mTask.getTaskStatus()) ;
    }

    @Override
    public void onResult(LoginTask.LoginResult resultData) {
        if(mCallback != null)
        mCallback.loginFBSuccessfull(resultData);
    }

    /**
     * Success is reported from onResult together with the login result, so nothing is done here.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {
        if(mCallback != null)
        mCallback.loginFBError(e);
    }
}
