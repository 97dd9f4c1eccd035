/*
 * Marks the confirmation step's view; it adds no members to BaseView.
 */
package com.cynotia.myrenault.mvp.cotract.registration.step5;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface RegistrationConfirmView extends BaseView {
}
