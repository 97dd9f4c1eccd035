package com.cynotia.myrenault.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cynotia.myrenault.ui.ToolbarActivity;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingResolver;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;

/**
 * Screen that can be reached by a deep link. The link an activity is opened with is stored as the
 * pending URI, so it survives the way through splash and login; it stays stored until the screen
 * that shows it clears it (DeepLinkingSettings.cleanPendingUri).
 */
public abstract class DeepLinkingBaseActivity extends ToolbarActivity {

    /**
     * The deep link this screen handles, or null when it was not opened for one. Set by
     * {@link #handleIntent(Intent)}.
     */
    protected Uri pendingUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null link leaves any stored one as it is.
        DeepLinkingSettings.savePendingUri(this, getIntent().getData());
    }

    /**
     * Takes the intent's link, or else the stored pending one, as {@link #pendingUri} and passes
     * it to {@link #performAction(int, Uri)} with the code DeepLinkingResolver gives it.
     */
    protected void handleIntent(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        pendingUri = uri != null ? uri : DeepLinkingSettings.loadPendingUri(this);
        if (pendingUri != null) {
            performAction(DeepLinkingResolver.provideNavigationIndex(pendingUri), pendingUri);
        }
    }

    /**
     * Shows what the deep link points to. A screen that only displays its own link does nothing
     * here.
     *
     * @param actionCode a navigation index (below 100) or a DeepLinkingResolver.VIEW_ constant
     */
    public void performAction(int actionCode, Uri uri) {

    }
}
