/*
 * Marks the shake contest fragment's view; it adds nothing to BaseView.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.contest;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface ShakeContestFragmentView extends BaseView{
}
