package com.obtavel.wts.model.response;

import java.io.Serializable;

/**
 * A push message handed to the web screen (bundle "data") or built from a washgold:// link.
 */
public class PushMsg implements Serializable {

    public String id;
    public String type;
    public String sourceId;
    public String href;

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
