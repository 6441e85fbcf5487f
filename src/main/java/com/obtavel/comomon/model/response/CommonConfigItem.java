package com.obtavel.comomon.model.response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry of the common config: a code and its value per platform (for example "Android").
 */
public class CommonConfigItem implements Serializable {

    public String code;

    public HashMap<String, String> value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The whole value, every platform.
     */
    public HashMap<String, String> getValue() {
        return value;
    }

    public void setValue(HashMap<String, String> value) {
        this.value = value;
    }

    /**
     * The value for one platform; null when there is none.
     */
    public String getValue(String platform) {
        return value == null ? null : value.get(platform);
    }
}
