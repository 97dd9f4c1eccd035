/*
 * Host part: stands in for Facebook's sign-in page. On a device, Facebook's login screen
 * (com.facebook.FacebookActivity) shows Facebook's web dialog, where the user signs in; Facebook then
 * answers with the account's access token. Here no Facebook can be reached: the dialog answers as
 * Facebook does for the account signed in on this device, whose token the backend stand-in's
 * seed links to demo@example.com. The rest of the SDK (the login screen's result, the CallbackManager,
 * the app's FacebookCallback) runs as it is.
 */
package com.facebook.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;

@Implements(className = "com.facebook.login.WebViewLoginMethodHandler", isInAndroidSdk = false)
public class HostFacebookLogin {

	/** The access token of the Facebook account signed in on this device. */
	public static final String TOKEN = "fb-token-demo";
	private static final String USER_ID = "100000000000001";

	@RealObject
	private WebViewLoginMethodHandler realHandler;

	/** The web dialog's answer: the token, its lifetime, the granted permissions and the signed user id. */
	@Implementation
	protected boolean tryAuthorize(LoginClient.Request request) {
		Bundle values = new Bundle();
		values.putString("access_token", TOKEN);
		values.putString("expires_in", "5184000");
		values.putString("granted_scopes", TextUtils.join(",", request.getPermissions()));
		String payload = "{\"user_id\":\"" + USER_ID + "\"}";
		values.putString("signed_request", "host." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
				Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
		// the dialog answers once it has been shown and the user has signed in, not within this call
		new Handler(Looper.getMainLooper()).post(() -> realHandler.onWebDialogComplete(request, values, null));
		return true;
	}
}
