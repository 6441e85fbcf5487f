/*
 * Serializable base of response models, holding the status fields shared by subclasses: a boolean
 * status, an int code, and error code, reason, message and error reason strings. Each field has a
 * plain getter and setter, and subclasses add their own data field.
 */
package com.obtavel.comomon.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public String error_code;
    public String reason;
    public String message;
    public String error_reason;
    public boolean status;

    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Accessor names keep the underscores of their fields, so getter, setter and field names map
     * one to one.
     */
    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError_reason() {
        return error_reason;
    }

    public void setError_reason(String error_reason) {
        this.error_reason = error_reason;
    }
}
