package com.cynotia.myrenault.mvp.presenter.base;

import android.content.Context;

/**
 * Presenter for an activity's lifecycle. The view calls the callback that matches its own; every
 * callback does nothing unless overridden.
 */
public abstract class BasePresenter {

    public void onCreate(Context context) {

    }

    public void onStart(Context context) {

    }

    public void onResume(Context context) {

    }

    public void onPause(Context context) {

    }

    public void onStop(Context context) {

    }

    public void onDestroy(Context context) {

    }

}
