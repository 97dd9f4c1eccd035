/*
 * View type that reuses every DealersView callback without adding members.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.map_info;

import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersView;

public interface DealerSearchFragmentView extends DealersView {

}
