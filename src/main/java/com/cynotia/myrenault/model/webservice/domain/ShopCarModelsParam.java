/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class ShopCarModelsParam {
}
