/*
 * View contract for the dealer tab: progress and normal states, success with a MyDealer, a
 * no-dealer case, failure and setting the default dealer.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.dealer;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MyDealerView extends BaseView {
    void showProgress();
    void showNormal();
    void onLoadingSuccess(MyDealer myDealer);
    void onNoDealerFound();
    void onLoadingFailure(int message);
    void setDefaultDealer(MyDealer dealer);
    @Override
    void onGoToOnline();
}
