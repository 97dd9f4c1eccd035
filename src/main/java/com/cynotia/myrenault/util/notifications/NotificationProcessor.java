/*
 * The base for handlers of one push message type, where each subclass's process gets the message's
 * data map. The constructor picks the notification helper by platform level: the channel-based
 * helper on Android O and later, the compat helper before. It keeps the helper in noti for
 * subclasses to post through.
 */
package com.cynotia.myrenault.util.notifications;

import android.content.Context;
import android.os.Build;

import com.cynotia.myrenault.util.notifications.helpers.NotificationBase;
import com.cynotia.myrenault.util.notifications.helpers.NotificationInvokerHelper;
import com.cynotia.myrenault.util.notifications.helpers.NotificationInvokerNewHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class NotificationProcessor {

    public static final int REQUEST_CODE = 0;
    public static final String MESSAGE_DATA = "messageData";

    protected NotificationBase noti;

    /**
     * Weak, so a processor held in the factory's static map does not keep the context alive. get()
     * may return null once the context is collected.
     */
    protected WeakReference<Context> contextWeakReference;

    public NotificationProcessor(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Dereferenced right after creation, so the helper gets the live context while the
            // caller still holds it.
            noti = new NotificationInvokerNewHelper(contextWeakReference.get());
        } else {
            noti = new NotificationInvokerHelper(contextWeakReference.get());
        }

    }

    /**
     * ctx is the caller's current context, which may differ from the one captured at construction.
     */
    public abstract void process(Context ctx, Map<String, String> data);
}
