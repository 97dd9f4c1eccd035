/*
 * Adds refresh, temporary-data and submit hooks for views that serve as flow steps.
 */
package com.cynotia.myrenault.mvp.view;

public interface FlowBaseView extends BaseView {

    void refreshIfRequired();

    Object getTmpViewData();

    boolean onSubmitClick();
}
