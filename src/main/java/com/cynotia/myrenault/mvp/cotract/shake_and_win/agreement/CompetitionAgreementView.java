/*
 * Declares the view callbacks for submitting a competition agreement: submit start and end,
 * success or error by message id or web text, and cancel.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.agreement;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface CompetitionAgreementView extends BaseView{
	void onStartProcessSubmit();
    void onEndProcessSubmit();
    void onSubmitPerformed();
    void onSubmitSuccess(int messageResId);
    void onSubmitError(int messageResId);
    void onSubmitErrorFromWeb(String message);
    void onCancelPerformed();
}
