/*
 * Six callbacks for dealer actions: refresh, change or contact the dealer, book a service,
 * navigate, and open service visits; implementers must define all six.
 */
package com.cynotia.myrenault.model.ui.binding;

public interface UiDealerListener
{
        void onRefresh();
        void onChangeDealer();
        void onContactDealer();
        void onBookService();
        void onNavigateClicked();
        void onServiceVisits();
}
