/*
 * Copies the model and version ids and texts, plus the URL, from the web-service VIN details into
 * a VinDetails object, returning null when the input is null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsWs;

public class VinDetailsConverter implements UiConverter<VinDetails, VinDetailsWs> {

    @Override
    public VinDetails convert(VinDetailsWs vinDetailsWs) {

        if (vinDetailsWs == null)
            return null;

        VinDetails vinDetails = new VinDetails();

        vinDetails.setModelId(vinDetailsWs.getModelId());
        vinDetails.setModelText(vinDetailsWs.getModelText());
        vinDetails.setUrl(vinDetailsWs.getUrl());
        vinDetails.setVersionId(vinDetailsWs.getVersionId());
        vinDetails.setVersionText(vinDetailsWs.getVersionText());

        return vinDetails;
    }
}
