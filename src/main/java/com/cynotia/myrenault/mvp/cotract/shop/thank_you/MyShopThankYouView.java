/*
 * Adds no members to BaseView and only gives the thank-you screen its own view type.
 */
package com.cynotia.myrenault.mvp.cotract.shop.thank_you;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface MyShopThankYouView extends BaseView {
}
