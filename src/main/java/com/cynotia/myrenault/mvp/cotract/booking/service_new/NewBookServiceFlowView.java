/*
 * Subtype of BookServiceFlowView that adds no members of its own.
 */
package com.cynotia.myrenault.mvp.cotract.booking.service_new;

import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;

public interface NewBookServiceFlowView extends BookServiceFlowView
{
}
