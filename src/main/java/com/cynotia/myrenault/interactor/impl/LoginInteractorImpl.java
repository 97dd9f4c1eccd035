/*
 * Runs a login task with an email and password, optionally with a token, and reports the outcome
 * to a registered callback. Success is delivered from onResult together with the result data,
 * while onSuccess does nothing. The callback is set and cleared together with the TaskManager
 * registration of the single task, and inProgress reads that task's own status.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.LoginInteractor;
import com.cynotia.myrenault.interactor.request.LoginTask;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatusHelper;

public class LoginInteractorImpl implements LoginInteractor, TaskCallback<LoginTask.LoginResult> {
    private LoginTask mTask;
    private LoginInteractorCallback mCallback;

    public LoginInteractorImpl() {
        mTask = new LoginTask();
    }

    @Override
    public void performLogin(final String username, final String password) {
        // The token is reset to null so a token left by an earlier three-argument call is not sent
        // with this login.
        mTask.setEmail(username);
        mTask.setPassword(password);
        mTask.setToken(null);
        mTask.run();
    }

    @Override
    public void performLogin(final String email, final String password, final String token) {
        // All three fields of the shared task are overwritten before it runs.
        mTask.setEmail(email);
        mTask.setPassword(password);
        mTask.setToken(token);
        mTask.run();
    }

    @Override
    public void registerListener(Context context, LoginInteractorCallback callback) {
        TaskManager.from(context).registerCallback(mTask, this);
        mCallback = callback;
    }

    @Override
    public void unregisterListener(Context context, LoginInteractorCallback callback) {
        TaskManager.from(context).unregisterCallback(mTask, this);
        mCallback = null;
    }

    @Override
    public boolean inProgress(Context context) {
        // Negates the helper's not-in-progress check on the task's current status.
        return !TaskStatusHelper.taskNotInProgress(mTask.getTaskStatus());
    }

    @Override
    public void onResult(LoginTask.LoginResult data) {
        // The data is passed on as it arrives; with no callback registered it is dropped.
        if (mCallback != null) {
            mCallback.loginSuccessfull(data);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable ex) {
        if (mCallback != null) {
            mCallback.loginError(ex);
        }
    }
}
