/*
 * Pairs a message text with a language selection held as a long; a new instance has selectedLang 0
 * and a null message.
 */
package com.cynotia.myrenault.model.ui;

public class ContactDealerMessage {

    private long selectedLang;
    private String message;

    public long getSelectedLang() {
        return selectedLang;
    }

    public void setSelectedLang(long selectedLang) {
        this.selectedLang = selectedLang;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
