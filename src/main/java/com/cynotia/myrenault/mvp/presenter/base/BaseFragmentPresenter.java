/*
 * Base presenter that mirrors the fragment lifecycle, with each callback receiving a Context; most
 * callbacks are empty hooks a subclass may override, while onDestroyView and onDestroy are
 * abstract, so every concrete presenter must supply its own teardown.
 */
package com.cynotia.myrenault.mvp.presenter.base;

import android.content.Context;

public abstract class BaseFragmentPresenter extends BasePresenter {

    private static final Class<?> TAG = BaseFragmentPresenter.class;

    public abstract void onDestroyView(Context context);

    public abstract void onDestroy(Context context);

    public void onCreateView(Context context) {

    }

    public void onActivityCreated(Context context) {

    }

    public void onAttach(Context context) {

    }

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

    public void onDetach(Context context) {

    }

}
