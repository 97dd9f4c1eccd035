/*
 * View contract for the contact-details editor: the presenter pushes an AccountWS in with
 * setViewData and reads edits back with getAccountFromView, fills radio buttons and prefix spinner
 * items, marks field errors by FieldKey, and shows progress, an error message or one of three
 * layouts.
 */
package com.cynotia.myrenault.mvp.cotract.booking.edit_contact;

import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;

import java.util.List;

public interface EditContactDetailsView extends BaseView{
    void finishWithResult(AccountWS account);
    void setViewData(AccountWS account);
    void prepareRadioBtns(long id, List<RadioBtnData> types);
    void preparePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> types);
    void setFieldError(ViewDataHolder.FieldKey key, Object status);
    AccountWS getAccountFromView();
    void showProgress();
    void hideProgress();
    void showError(String errorMsg);
    void showLoadingLayout();
    void showErrorLayout();
    void showNormalLayout();
}
