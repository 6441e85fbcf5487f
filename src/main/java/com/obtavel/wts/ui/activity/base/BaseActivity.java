/*
 * Base for the app's screens. onCreate runs preCreate, inflates getLayoutId(), binds views, adds
 * the activity to AppManager.activities and calls initView. It then pads the title bar for the
 * status bar, sets the status bar text mode, and registers with EventBus when the class carries
 * TypeTag. cleanup, run from onDestroy, removes the list entry, the EventBus registration and
 * pending handler messages, and the destroyed flag makes it run once. onRequestPermissionsResult
 * handles request 0x65 by logging whether the first permission was granted and, if it was,
 * creating the storage folders and a one-time id file.
 */
package com.obtavel.wts.ui.activity.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.obtavel.wts.R;

import app.common.utils.toast.ToastUtils;
import app.display.statusbar.mode.StatusBarModeHelper;
import app.support.Analytics;
import app.support.AppManager;
import app.support.UiHandler;
import app.game.core.util.StatusBarHelper;
import app.support.StoragePaths;
import app.support.TypeTag;
import app.network.StatusBarInsets;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply getLayoutId and initView; initView runs after view binding, so bound fields
 * are already set there.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public StatusBarHelper statusBar;

    public BaseActivity() {
        new ArrayList<>();
    }
    
    public abstract int getLayoutId();
    
    public abstract void initView();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so no content view or bound fields exist yet when a subclass
        // uses this hook.
        preCreate();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        activity = this;
        
            ButterKnife.bind(this);
        AppManager.getInstance();
        // Every created activity stays in this list until cleanup removes it; HomeActivity's
        // double back press finishes all of them through this list.
        AppManager.activities.add(this);
        initView();
        if (shouldUseStatusBar()) {
            statusBar = new StatusBarHelper(this);
            statusBar.setStatusBarTintEnabled(true);
            LinearLayout titleWrapperLin = findViewById(R.id.titleWrapperLin);
          // StatusBarInsets.height is shared by all activities. Only the first activity that finds it below
          // 1 stores the status bar height, and later ones reuse that value.
          if (StatusBarInsets.height < 1) {
                StatusBarInsets.height = statusBar.config.statusBarHeight;
            }
            if (titleWrapperLin != null) {
                // Adds the height on top of the existing top padding and leaves the other sides as
                // they are.
                titleWrapperLin.setPadding(titleWrapperLin.getPaddingLeft(), titleWrapperLin.getPaddingTop() + StatusBarInsets.height, titleWrapperLin.getPaddingRight(), titleWrapperLin.getPaddingBottom());
            }
        }
        // status bar text colour depends on the detected system type
        Activity current = activity;
        if (current != null) {
            // romType 1, 2 and 3 each pick a system-specific call with false; 0 or any other value
            // leaves the window unchanged.
            int romType = StatusBarModeHelper.romType;
            if (romType != 0) {
                if (romType == 1) {
                    StatusBarModeHelper.setMiuiStatusBarDarkText(current.getWindow(), false);
                } else if (romType == 2) {
                    StatusBarModeHelper.setFlymeStatusBarDarkText(current.getWindow(), false);
                } else if (romType == 3) {
                    StatusBarModeHelper.setStatusBarDarkText(current.getWindow(), false);
                }
            }
        }
        // Registration depends on the TypeTag annotation, and cleanup unregisters under the same
        // check, so the two stay paired.
        if (getClass().isAnnotationPresent(TypeTag.class)) {
            EventBus.getDefault().register(this);
        }
    }
    
    
    /**
     * Subclasses return false to skip the status bar tint and title padding; the text-mode step
     * after it still runs.
     */
    public boolean shouldUseStatusBar() {
        return true;
    }
    
    public void preCreate() {
    }
    
    
    @Override
    public void onBackPressed() {
        finish();
    }
    
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After cleanup the result is dropped entirely, including the superclass call.
        if (destroyed) return;
        if (requestCode == 0x65 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                // The toast appears once for each denied permission whose rationale may still be
                // shown, so two such denials show it twice.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        ToastUtils.show(R.string.goto_self_setting);
                    }
                }
            }
            // Only the first permission decides the analytics type and the folder setup: type 1
            // when it is granted, type 2 otherwise.
            String permission = permissions[0];
            int hasReadPhonePermission = ContextCompat.checkSelfPermission(activity, permission);
            if (hasReadPhonePermission == PackageManager.PERMISSION_GRANTED) {
                Analytics.logEventWithFiller(10023, bundle -> {
                    bundle.putString("type", "1");
                    bundle.putString("class", "1");
                });
                // mkdir creates a single level, so the base folder has to exist before tempimg/
                // and video/ are made inside it.
                File dirFile = new File(StoragePaths.getCwDirPath());
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                File img = new File(StoragePaths.getCwDirPath() + "tempimg/");
                if (!img.exists()) {
                    img.mkdir();
                }
                File video = new File(StoragePaths.getCwDirPath() + "video/");
                if (!video.exists()) {
                    video.mkdir();
                }
                File idFile = new File(StoragePaths.getIdFilePath());
                // The id is written only while the file is absent, as a random UUID followed by
                // CRLF; if writing fails the error is printed and the folders made above stay in
                // place.
                if (!idFile.exists()) {
                    String uuid = UUID.randomUUID().toString();
                    String idFilePath = StoragePaths.getIdFilePath();
                    try {
                        File file = new File(idFilePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                        writer.write(uuid + "\r\n");
                        writer.flush();
                        writer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Analytics.logEventWithFiller(10023, bundle -> {
                    bundle.putString("type", "2");
                    bundle.putString("class", "1");
                });
            }
            
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    
    @Override
    public void onDestroy() {
        getLocalClassName();
        cleanup();
        super.onDestroy();
    }
    
    /**
     * Set by the first cleanup call; later cleanup calls and permission results check it and
     * return early.
     */
    public boolean destroyed = false;
    /**
     * cleanup removes every pending callback and message from its inner handler.
     */
    public UiHandler handler = new UiHandler();
    
    /**
     * Does its work once. The destroyed flag turns repeat calls into no-ops, such as onDestroy
     * after an earlier call.
     */
    public void cleanup() {
        if (destroyed) return;
        destroyed = true;
        String clazzName = getLocalClassName();
        AppManager.getInstance();
        AppManager.activities.remove(this);
        if (getClass().isAnnotationPresent(TypeTag.class)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.handler.removeCallbacksAndMessages(null);
        }
    }
    
    
}
