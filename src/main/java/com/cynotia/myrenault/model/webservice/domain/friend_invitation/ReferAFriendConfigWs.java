/*
 * Carries the invite-a-friend settings: whether the feature is offered and the text describing the
 * invitation. It can be built empty and filled through setters, or built in one step with both
 * values.
 */
package com.cynotia.myrenault.model.webservice.domain.friend_invitation;

public class ReferAFriendConfigWs {

    /**
     * Package-private rather than private, so classes in this package can read both fields
     * directly as well as through the accessors.
     */
    boolean isReferAFriendAvailable;
    String invitationDescription;


    /**
     * Leaves the flag false and the description null, the Java defaults.
     */
    public ReferAFriendConfigWs() {
    }

    public ReferAFriendConfigWs(boolean isReferAFriendAvailable, String invitationDescription) {
        this.isReferAFriendAvailable = isReferAFriendAvailable;
        this.invitationDescription = invitationDescription;
    }

    public boolean isReferAFriendAvailable() {
        return isReferAFriendAvailable;
    }

    /**
     * Named without the "is" prefix so that it pairs with isReferAFriendAvailable() in the usual
     * JavaBean boolean pattern.
     */
    public void setReferAFriendAvailable(boolean referAFriendAvailable) {
        isReferAFriendAvailable = referAFriendAvailable;
    }

    public String getInvitationDescription() {
        return invitationDescription;
    }

    public void setInvitationDescription(String invitationDescription) {
        this.invitationDescription = invitationDescription;
    }
}
