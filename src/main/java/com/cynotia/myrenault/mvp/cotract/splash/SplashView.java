/*
 * Declares what the splash screen offers its presenter: login or main navigation, and a context.
 */
package com.cynotia.myrenault.mvp.cotract.splash;

import android.content.Context;

public interface SplashView
{
    void navigateToLogin();

    void navigateToMain();
    /**
     * get context from view
     */
    Context getViewContext();
}
