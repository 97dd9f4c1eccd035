/*
 * Callbacks the handbooks screen implements for progress, for the loaded list of HandbookItem or a
 * failure, and for toast and snackbar messages.
 */
package com.cynotia.myrenault.mvp.cotract.cars.handbooks;

import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;

import java.util.List;

public interface HandbooksView extends BaseView {

    void showProgress();

    void hideProgress();

    void onHandbooksLoadFailure(String error);

    void onHandbooksLoadSuccess(List<HandbookItem> handbookItems);

    void showToastMessage(String error);

    /**
     * The int that accompanies the snackbar message is named offlineAccess.
     */
    void showSnackbarMessage(String message, int offlineAccess);
}
