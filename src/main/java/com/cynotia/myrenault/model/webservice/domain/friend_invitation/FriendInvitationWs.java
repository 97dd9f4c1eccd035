package com.cynotia.myrenault.model.webservice.domain.friend_invitation;

/**
 * Invitation sent to a friend. No field is renamed, so the JSON keys equal the field names;
 * recommendedProductId is the id of the recommended car model.
 */
public class FriendInvitationWs {

    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String recommendedProductId;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecommendedProductId(String recommendedProductId) {
        this.recommendedProductId = recommendedProductId;
    }
}
