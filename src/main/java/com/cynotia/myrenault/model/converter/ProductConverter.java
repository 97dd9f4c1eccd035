/*
 * Builds a ProductWS request item from a checkout item by copying its quantity, price and id, the
 * id becoming the product id; a null item gives null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CheckoutItem;
import com.cynotia.myrenault.model.webservice.domain.ProductWS;

public class ProductConverter implements UiConverter<ProductWS, CheckoutItem> {
	@Override
	public ProductWS convert(CheckoutItem source) {
		if (source == null) {
			return null;
		}
		ProductWS productWS = new ProductWS();
		productWS.setQuantity(source.getQuantity());
		productWS.setPrice(source.getPrice());
		productWS.setProductId(source.getId());
		return productWS;
	}
}
