/*
 * Builds VIEW intents for Facebook links. Each method checks with the PackageManager whether the
 * package com.facebook.katana is installed; getPackageInfo throws when it is missing, and that
 * exception selects the fallback URI.
 */
package com.cynotia.myrenault.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cynotia.myrenault.util.errors.NotFbIntentException;

public class FacebookUtil {

    /**
     * If the package is installed the intent views url; otherwise it views id.
     */
    public static Intent getFacebookIntent(Context context, String id, String url) {
        Intent intent;
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
        }
        return intent;
    }



    public static Intent getFacebookIntent(Context context, String fbUrl ) {
        Intent intent;
        try {
            // The link must contain "facebook.com" and its last path segment must parse as a long;
            // otherwise NotFbIntentException goes to the same fallback as a missing app.
            if(!fbUrl.contains("facebook.com") || !isFbIdValid(Uri.parse(fbUrl).getLastPathSegment())){
                throw new NotFbIntentException();
            }

            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            String pageUrl = String.format("fb://page/%s", Uri.parse(fbUrl).getLastPathSegment());
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl));
        }
        return intent;
    }

    /**
     * Returns true when the segment parses as a long; a leading sign is accepted and values too
     * large for a long fail.
     */
    private static boolean isFbIdValid(String fbId){
        boolean ok = true;
        if(fbId == null){
            return false;
        }
        try {
            long id = Long.parseLong(fbId);
        }catch (Exception e){
            Logger.d("TAG", ""+e.getMessage());
            ok = false;
        };
        return ok;
    }
}
