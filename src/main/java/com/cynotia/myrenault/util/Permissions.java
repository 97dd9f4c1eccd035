package com.cynotia.myrenault.util;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class for application permission checking.
 */
public class Permissions {

	/**
	 * Permission granted
	 */
	public static final int GRANTED = 1;
	/**
	 * Permission denied
	 */
	public static final int DENIED = 1 << 1;

	protected Set<String> mRequestedPermissions = new HashSet<>();

	/**
	 * Filtering permissions. It returns subset of permissions which are granted or denied.
	 * @param permissions list of permissions
	 * @param grantResults actual state of permissions
	 * @param requiredState state to be checked - Permissions.GRANTED or Permissions.DENIED
	 * @return an array with filtered strings with permissions
	 */
	public static String[] filterPermission(String[] permissions, int[] grantResults, int requiredState) {
		// Results are paired with permissions by index, so empty input or unequal lengths give an
		// empty array instead of a partial match.
		if (Collections.isEmpty(permissions) || Collections.isEmpty(grantResults) || permissions.length != grantResults.length) {
			return new String[0];
		}
		List<String> applicablePermissions = new ArrayList<>();
		// Any requiredState other than GRANTED is treated as DENIED.
		int expected = requiredState == GRANTED ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == expected) {
				applicablePermissions.add(permissions[i]);
			}
		}
		// Matching permissions keep their input order.
		return applicablePermissions.toArray(new String[applicablePermissions.size()]);
	}

}
