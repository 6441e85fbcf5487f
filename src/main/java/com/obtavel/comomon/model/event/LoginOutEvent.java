/*
 * Event holding one int code, left at 0 by the no-argument constructor.
 */
package com.obtavel.comomon.model.event;

public class LoginOutEvent {

    public int code;

    public LoginOutEvent(){
    }

    public LoginOutEvent(int code) {
            this.code = code;
    }
}
