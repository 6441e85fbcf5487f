package com.obtavel.wts.model.msg;

/**
 * EventBus message carrying the IFSC code a page posted.
 */
public class IFSCMessage {

    public String code;

    public void setCode(String code) {
        this.code = code;
    }
}
