/*
 * Contract for saving a photo path and telling one registered listener when the cached photo is
 * updated.
 */
package com.cynotia.myrenault.interactor;

public interface CachePhotoInteractor {
	void savePhoto(String photoPath);

	void registerListener(OnServiceListener onServiceListener);

	void unregisterListener();

	interface OnServiceListener {
		void onCachePhotoUpdatedSuccess();
	}
}
