package com.cynotia.myrenault.util.errors;

/**
 * The server did not change anything (for example an offer already booked). It carries the string
 * resource id of the message to show; createMessage returns that id.
 */
public class NotModifiedException extends Exception {

    private int messageId;

    public NotModifiedException(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
