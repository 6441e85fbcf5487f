/*
 * Serializable, unvalidated holder for one account's identity, session token and expiry text,
 * timestamp, flags and client details.
 */
package com.obtavel.comomon.model.response;

import java.io.Serializable;

public class AccountData implements Serializable {

    public long id;

    public String name;

    public String portrait;

    public String source;

    public String token;

    public String expire;

    public long time;

    public int newer;

    public int logged;

    public String ip;

    public String appVersion;

}
