/*
 * Submits the user's participation in a promotion from a competition agreement screen and reports
 * the result to the view. setPromotionId must be called before onSubmitClick, which brackets the
 * request with a start call and an end call on the view. The listener is attached from onStart to
 * onStop, and onDestroy clears the interactor and drops it.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ParticipateInteractor;
import com.cynotia.myrenault.interactor.impl.ParticipateInteractorImpl;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.agreement.CompetitionAgreementView;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.agreement.ParticipatePresenter;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.util.errors.ParticipateAlreadyExists;

public class ParticipatePresenterImpl extends ParticipatePresenter implements
        ParticipateInteractor.OnParticipateListener {

	private static final String TAG = ParticipatePresenterImpl.class.getSimpleName();

	private ParticipateInteractor mParticipateInteractor;
	private CompetitionAgreementView view;
	/**
	 * Zero until setPromotionId is called.
	 */
	private long promtionId;

	public ParticipatePresenterImpl(BaseView view) {
		// The constructor takes a BaseView but casts it, so the view passed in must be a
		// CompetitionAgreementView or the cast throws ClassCastException.
		this.view = (CompetitionAgreementView) view;
		mParticipateInteractor = new ParticipateInteractorImpl(view.getViewContext());
	}
	
	@Override
	public void onStart(Context context) {
		super.onStart(context);
		mParticipateInteractor.registerListener(this);
	}

	@Override
	public void onStop(Context context) {
		super.onStop(context);
		mParticipateInteractor.unregisterListener();
	}

	@Override
	public void onSubmitClick() {
		view.onStartProcessSubmit();
		// The parameters are added before the call so the request carries the promotion id.
		mParticipateInteractor.addParameters(promtionId);
		mParticipateInteractor.callParticipate();
	}

	@Override
	public void setPromotionId(long promotionId) {
		this.promtionId = promotionId;
	}

	@Override
	public void onCancelTaskTryAgain() {
		// Ends the progress state and reports a send error with a fixed string resource.
		view.onEndProcessSubmit();
		view.onSubmitError(R.string.competition_send_agreement_error);
	}

	@Override
	public void onDestroy(Context context) {
		mParticipateInteractor.clear();
		mParticipateInteractor = null;
	}

	@Override
	public void onParticipateSuccess() {
		view.onEndProcessSubmit();
		view.onSubmitSuccess(R.string.success);
	}

	@Override
	public void onParticipateError(Throwable error) {
		view.onEndProcessSubmit();
		// A participation that already exists is reported through onSubmitSuccess, with -1 passed
		// in place of a string resource.
		if(error instanceof ParticipateAlreadyExists)
		{
			view.onSubmitSuccess(-1);
		}
		else {
			// Every other error maps to the same invalid-data message.
			view.onSubmitError(R.string.error_invalid_data);
		}
	}
}
