/*
 * Callback through which a flow step passes a tagged result object to its host.
 */
package com.cynotia.myrenault.ui.listener;

public interface FlowResultListener {
    void onPublishResult(String tag, Object object);
}
