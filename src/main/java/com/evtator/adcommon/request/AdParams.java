package com.evtator.adcommon.request;

import java.io.Serializable;

/**
 * Extra parameters of an ad request, passed along with it and to the ad screens as the
 * "key_ad_params" extra. The app sets none.
 */
public class AdParams implements Serializable {
}
