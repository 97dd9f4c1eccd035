/*
 * Copies every field of a service response one-to-one into a ServiceItem and returns null for null
 * input. It implements Retrofit's Converter interface rather than UiConverter, so it can be used
 * where Retrofit expects a converter.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.ServiceResponse;

import retrofit.Converter;

public class ServiceResponseConverter implements Converter<ServiceResponse, ServiceItem>{
    @Override
    public ServiceItem convert(ServiceResponse model) {
        if (model == null) return null;
        ServiceItem serviceItem = new ServiceItem();
        serviceItem.setId(model.getId());
        serviceItem.setCategoryId(model.getCategoryId());
        serviceItem.setCurrency(model.getCurrency());
        serviceItem.setDescription(model.getDescription());
        serviceItem.setMileage(model.getMileage());
        serviceItem.setName(model.getName());
        serviceItem.setSubcategoryId(model.getSubcategoryId());
        serviceItem.setPrice(model.getPrice());
        serviceItem.setType(model.getType());
        return serviceItem;
    }
}
