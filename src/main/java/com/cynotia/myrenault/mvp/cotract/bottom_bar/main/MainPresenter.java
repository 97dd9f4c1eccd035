/*
 * Abstract presenter for the main bottom-bar screen: initialised with the activity, it supplies
 * fragments by menu index, loads the profile, saves or deletes a cached bitmap and logs out.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MainPresenter extends BasePresenter
{
	public abstract void init(AppCompatActivity activity);
	public abstract Fragment getFragment(int menuIndex);
	public abstract void loadProfile();
	public abstract void saveBitmapToFile(String contentUri);
	public abstract void deleteCachedBitmap();
	public abstract void performLogout();
}
