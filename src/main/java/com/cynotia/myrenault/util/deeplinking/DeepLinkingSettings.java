/*
 * Persists one pending deep-link URI as a string under the key PENDING_URI in the settings
 * repository, so loadPendingUri can read it back and cleanPendingUri can remove it. Each method
 * opens its own SettingsRepositoryImpl and commits at once.
 */
package com.cynotia.myrenault.util.deeplinking;

import android.content.Context;
import android.net.Uri;

import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.preference.repository.impl.SettingsRepositoryImpl;

public class DeepLinkingSettings {
	
	public static final String PENDING_URI = "pendingUri";
	
	public static void savePendingUri(Context context, Uri pendingUri) {
		// A null URI leaves any previously stored value untouched.
		if(pendingUri == null) {
			return;
		}
		SettingsRepository settingsRepository = new SettingsRepositoryImpl(context);
		settingsRepository.putValue(PENDING_URI, String.valueOf(pendingUri));
		settingsRepository.commitChanges();
	}
	
	public static void cleanPendingUri(Context context) {
		SettingsRepository settingsRepository = new SettingsRepositoryImpl(context);
		settingsRepository.putValue(PENDING_URI, null);
		settingsRepository.commitChanges();
	}
	
	public static Uri loadPendingUri(Context context) {
		SettingsRepository settingsRepository = new SettingsRepositoryImpl(context);
		String uriString = settingsRepository.loadStringValue(PENDING_URI, null);
		// No stored string yields null; otherwise the text saved by savePendingUri is parsed back
		// into a Uri.
		if(uriString == null) {
			return null;
		}
		return Uri.parse(uriString);
	}
}
