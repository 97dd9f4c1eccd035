/*
 * Adds normal, loading and no-dealer error states to the book-service flow view it extends.
 */
package com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.flow;

import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;

public interface CheckMaintenanceFlowView extends BookServiceFlowView {

    void showNormalView();

    void showLoadingView();

    void showErrorNoDealer();
}
