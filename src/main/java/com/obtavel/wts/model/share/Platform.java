/*
 * Names a share target and checks whether its client app is installed on the device.
 */
package com.obtavel.wts.model.share;

import android.content.Context;

import app.support.StringUtils;

import app.support.CommonUtils;

public class Platform {

    public String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Three names are recognised, each mapped to one package; a null, empty or other name yields
     * false, and matching is case-sensitive, so "WhatsApp" fails.
     */
    public boolean isClientValid(Context context) {
        if (StringUtils.isEmpty(name))
            return false;
        else if (name.equals("facebook")) {
            return CommonUtils.isPackageInstalled(context, "com.facebook.katana");
        } else if (name.equals("messenger")) {
            return CommonUtils.isPackageInstalled(context, "com.facebook.orca");
        } else if (name.equals("whatsapp")) {
            return CommonUtils.isPackageInstalled(context, "com.whatsapp");
        }
        return false;
    }

}
