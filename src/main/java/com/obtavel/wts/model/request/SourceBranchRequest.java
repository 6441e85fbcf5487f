/*
 * Carries deep-link attribution values for the server; onBranchData fills it from Branch referral
 * parameters and stores booleans as 1 or 0 ints.
 */
package com.obtavel.wts.model.request;

public class SourceBranchRequest {

    public String source;
    public String ad;
    public String os;
    public String feature;
    public String campaign;
    public String channel;
    public int creationSource;
    public int isFirstSession;
    public int marketing;
    public int clickedBranchLink;
    public int matchGuaranteed;
    public int oneTimeUse;
    public String app;
    public String adPartnerName;
    public int seconds;

}
