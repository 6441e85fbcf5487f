/*
 * Response body whose data field holds the ad position configs.
 */
package com.obtavel.wts.model.response;

import com.evtator.adcommon.config.AdConfig;
import com.obtavel.comomon.model.response.BaseResponse;

import java.util.ArrayList;

public class AdResponse extends BaseResponse {

    public ArrayList<AdConfig> data;

}
