/*
 * Host part: stands in for Facebook's Graph API. On a device the SDK sends its Graph requests to
 * Facebook's server (https://graph.<domain>; only the domain can be set). Here the connection the SDK
 * opens goes to the backend stand-in instead, same path and query, which answers "me" for the
 * Facebook account signed in on this device (its profile in stubs/backend/data.json, found by the
 * access token). The SDK builds, sends and reads the requests as it does. As Android's connection does,
 * this one sends a GET without a body: the SDK asks for chunked streaming, which the JVM's connection
 * would take as a body to send.
 */
package com.facebook.login;

import com.cynotia.myrenault.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
public class HostFacebookGraph {

	@Implementation
	protected static HttpURLConnection createConnection(URL url) throws IOException {
		String standIn = RuntimeEnvironment.getApplication().getString(R.string.services_url) + "graph";
		return (HttpURLConnection) new URL(standIn + url.getFile()).openConnection();
	}
}
