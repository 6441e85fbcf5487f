/*
 * BaseResponse whose payload is an ArrayList of CommonConfigItem entries, null until set or
 * deserialized.
 */
package com.obtavel.comomon.model.response;

import java.util.ArrayList;

public class CommonConfigResponse extends BaseResponse {

    public ArrayList<CommonConfigItem> data;

    public ArrayList<CommonConfigItem> getData() {
        return data;
    }

    public void setData(ArrayList<CommonConfigItem> data) {
        this.data = data;
    }
}
