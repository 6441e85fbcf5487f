package com.obtavel.wts.model.share;

import android.content.Context;

import app.support.StringUtils;

import e.f.a.c.d.l.q.a_2;

/**
 * Share target identified by a lowercase name.
 */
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
     * Only the three names below are checked; a null, empty or other name returns false.
     */
    public boolean isClientValid(Context context) {
        if (StringUtils.isEmpty(name))
            return false;
        else if (name.equals("facebook")) {
            return a_2.h0(context, "com.facebook.katana");
        } else if (name.equals("messenger")) {
            return a_2.h0(context, "com.facebook.orca");
        } else if (name.equals("whatsapp")) {
            return a_2.h0(context, "com.whatsapp");
        }
        return false;
    }

}
