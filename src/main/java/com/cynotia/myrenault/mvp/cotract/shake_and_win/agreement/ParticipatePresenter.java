/*
 * Declares the presenter for taking part in a promotion: it takes the promotion id and handles the
 * submit click and onCancelTaskTryAgain.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.agreement;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class ParticipatePresenter extends BasePresenter {

	public abstract void setPromotionId(long promotionId);
	
	public abstract void onSubmitClick();

	public abstract void onCancelTaskTryAgain();

}
