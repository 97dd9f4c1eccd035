/*
 * Holds no fields or methods; it names a response type that carries no data.
 */
package com.cynotia.myrenault.model.webservice.domain.friend_invitation;

public class FriendInvitationResponseWs {
}
