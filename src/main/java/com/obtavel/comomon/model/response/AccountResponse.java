/*
 * BaseResponse whose payload is a single AccountData, null until set.
 */
package com.obtavel.comomon.model.response;

public class AccountResponse extends BaseResponse {


    public AccountData data;

    public AccountData getData() {
        return data;
    }

    public void setData(AccountData data) {
        this.data = data;
    }
}
