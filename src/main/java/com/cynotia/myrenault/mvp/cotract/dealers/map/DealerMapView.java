/*
 * Map screen view type that adds nothing to the DealersView callbacks.
 */
package com.cynotia.myrenault.mvp.cotract.dealers.map;

import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersView;

public interface DealerMapView extends DealersView {

}
