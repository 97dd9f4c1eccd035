/*
 * Marker view type that holds the bundle keys under which competition data and the promotion id
 * are passed.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.main;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface ShakeContestView extends BaseView {
    String BUNDLE_KEY_COMPETITION_DATA = "promotion_data";
    String BUNDLE_KEY_PROMOTION_ID = "promotion_id";
}
