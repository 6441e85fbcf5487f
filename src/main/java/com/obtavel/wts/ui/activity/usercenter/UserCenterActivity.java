/*
 * Runs the user settings screen, which has a back icon, a sound on/off switch, contact and
 * privacy-policy rows, and a native ad slot. Clicks on the back icon and the two rows arrive in
 * OnClick. It finishes the screen, opens an email chooser to a configured address, or opens
 * WebviewActivity on a configured policy URL. initView restores the sound switch from
 * KeyValueStore, saves later changes under the same SOUND_SWITCH key, and loads an ad into
 * adContainer.
 */
package com.obtavel.wts.ui.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.base.BaseActivity;
import com.obtavel.wts.ui.activity.main.ad.MainNativeView;
import com.obtavel.wts.ui.activity.web.WebviewActivity;

import app.ads.cache.NativeAdListener;
import app.common.utils.toast.ToastUtils;
import app.support.CommonConfig;
import app.support.StringUtils;
import app.util.base.tools.KeyValueStore;
import app.words.SoundManager;

public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.leftIcon)
    public ImageView leftIcon;
    @BindView(R.id.soundBtn)
    public SwitchButton soundBtn;
    @BindView(R.id.adContainer)
    public FrameLayout adContainer;

    /**
     * One handler serves all three views by switching on the clicked view id; any other id does
     * nothing.
     */
    @OnClick({R.id.leftIcon, R.id.contactUs, R.id.toDeal})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.leftIcon:
                activity.finish();
                break;
            case R.id.contactUs:
                String email = CommonConfig.getConfigValue("DICT_WORDER_CONNACT_EMAIL", "Android");
                // A missing contact address skips the mail intent and falls through to the error
                // toast.
                if (!StringUtils.isEmpty(email)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    activity.startActivity(Intent.createChooser(intent, ""));
                    return;
                }
                ToastUtils.show(R.string.data_error_try);
                break;
            case R.id.toDeal:
                String url = CommonConfig.getConfigValue("DICT_PRIVACY_POLICY_URL", "Android");
                if (!StringUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("url", url);
                    // A failed launch shows the same error as a missing URL.
                    try {
                        Intent intent = new Intent(activity, WebviewActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        ToastUtils.show(R.string.data_error_try);
                    }
                    return;
                }
                ToastUtils.show(R.string.data_error_try);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usercenter;
    }

    @Override
    public void initView() {
        leftIcon.setImageResource(R.mipmap.ic_back_white);

        // With nothing stored, the switch starts on, so sound is enabled by default.
        boolean checked = (Boolean) KeyValueStore.getInstance().get("SOUND_SWITCH", Boolean.TRUE);
        soundBtn.setChecked(checked);
        // The listener is attached after setChecked, so restoring the saved state neither writes
        // it back nor plays a click.
        soundBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyValueStore.getInstance().put("SOUND_SWITCH", isChecked);
                // Only switching on plays the click; switching off stays silent.
                if (isChecked) {
                    SoundManager.getInstance().playClick();
                }
            }
        });

        // Clearing the container first keeps a second initView from stacking two ad views.
        adContainer.removeAllViews();
        MainNativeView adView = new MainNativeView(activity);
        adContainer.addView(adView);
        // The listener overrides nothing, so load results are not handled here.
        adView.requestAd("AD_POSITION_COMMON_NATIVE", null, new NativeAdListener() {});
    }
}
