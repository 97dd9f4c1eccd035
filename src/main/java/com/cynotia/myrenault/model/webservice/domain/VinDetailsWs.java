/*
 * Holds VIN details: the model and the version, each as display text and as an id, plus a url. All
 * five fields are strings, ids included, so a numeric comparison needs parsing first. Setters
 * return this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VinDetailsWs implements Serializable {

    @SerializedName("modelText")
    private String modelText;

    @SerializedName("versionText")
    private String versionText;

    /**
     * The JSON keys spell "ID" in capitals ("modelID", "versionID") while the fields use modelId
     * and versionId, so the annotation values must keep that casing.
     */
    @SerializedName("modelID")
    private String modelId;

    @SerializedName("versionID")
    private String  versionId;

    @SerializedName("url")
    private String url;

    public String getModelText() {
        return modelText;
    }

    public VinDetailsWs setModelText(String modelText) {
        this.modelText = modelText;
        return this;
    }

    public String getVersionText() {
        return versionText;
    }

    public VinDetailsWs setVersionText(String versionText) {
        this.versionText = versionText;
        return this;
    }

    public String getModelId() {
        return modelId;
    }

    public VinDetailsWs setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }

    public String getVersionId() {
        return versionId;
    }

    public VinDetailsWs setVersionId(String versionId) {
        this.versionId = versionId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public VinDetailsWs setUrl(String url) {
        this.url = url;
        return this;
    }
}
