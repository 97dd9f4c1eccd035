/*
 * Callback through which a fragment hands a view data holder and the name of its origin to its
 * host.
 */
package com.cynotia.myrenault.ui.listener;

import com.cynotia.myrenault.model.ui.ViewDataHolder;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(ViewDataHolder viewDataHolder, String cameFrom);
}
