/*
 * Contact-dealer flow view on BaseView: it takes a ContactDealerStepperAdapter, shows fragments by
 * step index, exposes a FragmentManager, toggles next-button progress and shows dialogs.
 */
package com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.flow;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.ContactDealerStepperAdapter;

public interface ContactFlowView extends BaseView {
    void setAdapter(ContactDealerStepperAdapter adapter);

    void showFragment(int currentStep);

    FragmentManager getSupportFragmentManager();

    void onDealerContactedSuccess(String error);

    void showNextBtnProgress();

    void hideNextBtnProgress();

    void showDialog(String error);
}
