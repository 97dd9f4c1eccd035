/*
 * Builds the friend-invitation request for the web service from the invitation form's view model,
 * returning null for null input.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.FriendInvitationWs;

public class InvitationConverter implements UiConverter<FriendInvitationWs, FriendInvitationVM> {


    @Override
    public FriendInvitationWs convert(FriendInvitationVM source) {
        if (source == null){
            return null;
        }

        FriendInvitationWs dto = new FriendInvitationWs();

        dto.setFirstName(source.getFirstName());
        dto.setLastName(source.getLastName());
        dto.setEmail(source.getEmail());
        // The form's phone number and chosen model become the request's phone and recommended
        // product id.
        dto.setPhone(source.getPhoneNumber());
        dto.setRecommendedProductId(source.getModel());

        return dto;
    }
}
