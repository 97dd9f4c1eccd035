/*
 * Holds whether refer-a-friend is offered and the invitation text to show.
 */
package com.cynotia.myrenault.model.ui;

public class ReferAFriendConfig {
    /**
     * Both fields are package-private, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    boolean isReferAFriendAvailable;
    String invitationDescription;

    /**
     * Leaves the flag false and the description null.
     */
    public ReferAFriendConfig() {
    }

    public ReferAFriendConfig(boolean isReferAFriendAvailable, String invitationDescription) {
        this.isReferAFriendAvailable = isReferAFriendAvailable;
        this.invitationDescription = invitationDescription;
    }

    public boolean isReferAFriendAvailable() {
        return isReferAFriendAvailable;
    }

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
