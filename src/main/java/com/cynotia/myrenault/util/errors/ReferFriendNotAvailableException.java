/*
 * Checked marker exception that createMessage maps to the friend-invitation-unavailable message.
 */
package com.cynotia.myrenault.util.errors;

public class ReferFriendNotAvailableException extends Exception{
}
