/*
 * Host part: the device has Google Play services. Its code (here the map renderer stand-in,
 * com.google.android.gms.maps.internal.CreatorImpl) comes from the app's own class loader.
 */
package com.cynotia.myrenault;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GooglePlayServicesUtil.class)
public class HostPlayServices {

	@Implementation
	protected static int isGooglePlayServicesAvailable(Context context, int minVersion) {
		return 0; // ConnectionResult.SUCCESS
	}

	@Implementation
	protected static Context getRemoteContext(Context context) {
		return context.getApplicationContext();
	}
}
