/*
 * Binds UserCenterActivity's views. The constructor looks up each required view in source, casts
 * it, and stores leftIcon, soundBtn and adContainer on the activity. It gives the leftIcon,
 * contactUs and toDeal views click listeners that forward to target.OnClick. Those three clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears everything once,
 * and a second call throws.
 */
package com.obtavel.wts.ui.activity.usercenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.obtavel.wts.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
    public UserCenterActivity target;

    public View leftIconView;
    public View contactUsView;
    public View toDealView;

    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'OnClick'");
        target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener drops a tap that arrives while a previous one is still
        // pending, so rapid double taps call OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // soundBtn gets no click hook here because the activity sets its change listener itself.
        target.soundBtn = Utils.findRequiredViewAsType(source, R.id.soundBtn, "field 'soundBtn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.contactUs, "field 'contactUs' and method 'OnClick'");
        // Type check only; the view is not kept on the activity
        Utils.castView(view, R.id.contactUs, "field 'contactUs'", RelativeLayout.class);
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toDeal, "field 'toDeal' and method 'OnClick'");
        Utils.castView(view, R.id.toDeal, "field 'toDeal'", RelativeLayout.class);
        toDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.leftIcon = null;
        target.soundBtn = null;
        target.adContainer = null;

        // Detaching the listeners stops these views from holding the activity through the
        // forwarding callbacks.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        toDealView.setOnClickListener(null);
        toDealView = null;
    }
}
