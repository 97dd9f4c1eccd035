package com.cynotia.myrenault.model.webservice.domain.errors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error body of the account and token calls, read from "error" (a code such as invalid_login,
 * inactive or expired) and "error_description" (text for the user). The description can be
 * replaced, for example by a translated text.
 */
public class Error implements Serializable {

    @SerializedName("error")
    private String mError;

    @SerializedName("error_description")
    private String mErrorDescription;

    public String getError() {
        return mError;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public void setErrorDescription(String mErrorDescription) {
        this.mErrorDescription = mErrorDescription;
    }
}
