/*
 * Host part: the instance id token (the app's OAuth client_id) comes from Google's servers, which
 * can't be reached here; the host hands out a fixed token at once, as a device that has one does.
 */
package com.cynotia.myrenault.login;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseInstanceId.class)
public class HostFirebaseInstanceId {

	static final String TOKEN = "host-instance-id-token";

	@Implementation
	protected Task<InstanceIdResult> getInstanceId() {
		return Tasks.forResult(new InstanceIdResult() {
			@Override
			public String getId() {
				return "host-instance-id";
			}

			@Override
			public String getToken() {
				return TOKEN;
			}
		});
	}

	@Implementation
	protected String getToken() {
		return TOKEN;
	}
}
