/*
 * Gson fills this holder with the fields of an upload policy response, one String per key, and the
 * getters hand them out unchanged. None of the values are parsed or checked here, so a key missing
 * from the response leaves its field null.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The form fields of a pre-signed S3 POST upload; they are sent back unchanged as form parts
 * with the file.
 */
public final class UploadPolicy {

    @SerializedName("acl")
    private String acl;

    /**
     * Gson matches keys case-sensitively, so the capital E in "Expires" must match the response
     * exactly.
     */
    @SerializedName("Expires")
    private String expires;

    @SerializedName("key")
    private String key;

    @SerializedName("policy")
    private String policy;

    /**
     * Kept as the string the response gives, not converted to a number.
     */
    @SerializedName("success_action_status")
    private String successActionStatus;

    /**
     * Hyphenated keys are not valid Java names, so each x-amz field is mapped by its annotation.
     * Renaming the field is harmless, but the annotation value must stay as it is.
     */
    @SerializedName("x-amz-algorithm")
    private String xAmzAlgorithm;

    @SerializedName("x-amz-credential")
    private String xAmzCredential;

    @SerializedName("x-amz-date")
    private String xAmzDate;

    @SerializedName("x-amz-signature")
    private String xAmzSignature;

    public UploadPolicy() {
    }

    public String getAcl() {
        return acl;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSuccessActionStatus() {
        return successActionStatus;
    }

    public void setSuccessActionStatus(String successActionStatus) {
        this.successActionStatus = successActionStatus;
    }

    public String getXAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public void setXAmzAlgorithm(String xAmzAlgorithm) {
        this.xAmzAlgorithm = xAmzAlgorithm;
    }

    public String getXAmzCredential() {
        return xAmzCredential;
    }

    public void setXAmzCredential(String xAmzCredential) {
        this.xAmzCredential = xAmzCredential;
    }

    public String getXAmzDate() {
        return xAmzDate;
    }

    public void setXAmzDate(String xAmzDate) {
        this.xAmzDate = xAmzDate;
    }

    public String getXAmzSignature() {
        return xAmzSignature;
    }

    public void setXAmzSignature(String xAmzSignature) {
        this.xAmzSignature = xAmzSignature;
    }
}
