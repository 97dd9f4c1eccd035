/*
 * Declares the screen contract for choosing a contact-dealer subject: set and publish a
 * ContactDealerSubject, flag a field error, take an adapter and switch among loading, error and
 * normal states.
 */
package com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject;

import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.adapters.ContactDealerSubjectAdapter;

public interface ContactDealerSubjectView extends FlowBaseView
{
	/**
	 * Implicitly public static final, like every interface field, so it is one compile-time int
	 * shared by implementers and callers.
	 */
	int SUBJECT_FIELD = 1;

	void setViewData(ContactDealerSubject subject);

	void publishResult(ContactDealerSubject subject);

	void showValidationError(String fieldName);

	void setAdapter(ContactDealerSubjectAdapter adapter);

	void showLoadingView();

	void showErrorView();

	void showNormalView();
}
