/*
 * Loads the current user's account through a task that uses a UserProfileConverter, and passes the
 * account or an error to a registered listener. onResult stores the account and onSuccess delivers
 * it. An isRegister flag records whether registerListener was called more recently than
 * unregisterListener, and clear and cancel use it to unregister only while registered. clear
 * releases converter, listener, account, manager and task, while cancel unregisters and then asks
 * the manager to cancel the request.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.MyProfileInteractor;
import com.cynotia.myrenault.interactor.request.GetCurrentUserTask;
import com.cynotia.myrenault.model.converter.UserProfileConverter;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class MyProfileInteractorImpl implements MyProfileInteractor, TaskCallback<AccountWS> {

    private static final Class<?> TAG = MyProfileInteractorImpl.class;
    private UserProfileConverter mConverter;
    private AccountWS mAccount;
    private MyProfileInteractor.OnServiceListener mListener = null;
    private TaskManager mTaskManager = null;
    private GetCurrentUserTask mTask;
    /**
     * True between registerListener and unregisterListener, and false at construction.
     */
    private boolean isRegister;

    public MyProfileInteractorImpl(Context context) {
        mTaskManager = ((GenericApplication)context.getApplicationContext()).provideServiceManager();
        // The converter is built from the context and handed to the task, which uses it for its
        // result.
        mConverter = new UserProfileConverter(context);
        mTask = new GetCurrentUserTask(mConverter);
    }

    @Override
    public void callUserProfileService() {
        if(mTask != null) {
            mTask.run();
        }
    }

    @Override
    public void registerListener(MyProfileInteractor.OnServiceListener listener) {
        isRegister = true;
        mListener = listener;
        if(mTaskManager != null) {
            mTaskManager.registerCallback(mTask, this);
        }
    }

    @Override
    public void unregisterListener() {
        isRegister = false;
        mListener = null;
        if(mTaskManager != null) {
            mTaskManager.unregisterCallback(mTask, this);
        }
    }

    @Override
    public void onResult(AccountWS result) {
        // Held until onSuccess passes it to the listener.
        mAccount = result;
    }

    @Override
    public void onSuccess() {
        Logger.d(TAG, "onSuccess");
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable ex) {
        Logger.d(TAG, "onError");
        notifyListenerError(ex);
    }

    @Override
    public void clear() {
        // Like cancel(), this unregisters from the TaskManager when still registered.
        if (isRegister) {
            unregisterListener();
        }
        // Fields are nulled only after unregistering, since unregisterListener reads mTaskManager
        // and mTask.
        mConverter = null;
        mListener = null;
        mAccount = null;
        mTaskManager = null;
        mTask = null;
    }

    @Override
    public void cancel() {
        if (isRegister) {
            unregisterListener();
        }
        // unregisterListener has already nulled mListener, so any callback arriving after this
        // cancellation reaches no listener.
        mTaskManager.cancelRequest(mTask);
    }

    private void notifyListenerSuccess() {
        if(mListener != null) {
            mListener.onUserProfileSuccess(mAccount);
        }
    }

    private void notifyListenerError(Throwable exception) {
        if(mListener != null) {
            mListener.onUserProfileError(exception);
        }
    }
}
