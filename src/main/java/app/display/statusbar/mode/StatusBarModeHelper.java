/*
 * Switches status bar text between dark and light on a given Window, with one method per system:
 * MIUI's extra window flags reached by reflection, Flyme's meizuFlags field on the window
 * attributes, and the API 23 light status bar flag. The MIUI and Flyme methods return false for a
 * null window or when their vendor class or field is absent, so a caller can try them in turn and
 * keep the first that succeeds. The system method returns nothing and does nothing below API 23.
 * romName is read once from build.prop when the class loads, lower-cased, and is null when the key
 * or file is missing.
 */
package app.display.statusbar.mode;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.Locale;

import app.support.BuildPropReader;

/**
 * Dark or light status bar text on MIUI, Flyme and stock Android (API 23+). romType records the
 * way that worked: 0 none yet, 1 MIUI, 2 Flyme, 3 the system flag.
 */
public class StatusBarModeHelper {
    public static int romType = 0;

    /**
     * MIUI version name from build.prop ("v5" ... "v12"), or null on other systems.
     */
    public static String romName = readMiuiVersionName();

    public static String readMiuiVersionName() {
        try {
            // The build.prop reader is created on first use and kept in a shared static field, so
            // later reads skip parsing the file again.
            if (BuildPropReader.instance == null) {
                BuildPropReader.instance = new BuildPropReader();
            }
            String name = BuildPropReader.instance.properties.getProperty("ro.miui.ui.version.name");
            return name == null ? null : name.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The ZTE C2016 changes only the clock and battery colours, so the text is left alone there.
     */
    public static boolean isSpecialRom() {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.ROOT).contains("zte c2016");
    }

    public static boolean setMiuiStatusBarDarkText(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // setExtraFlags takes the new bits and a mask, so passing flag as the mask changes
            // only that bit: dark sets it, light passes 0 to clear it.
            window.getClass().getMethod("setExtraFlags", int.class, int.class)
                    .invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setFlymeStatusBarDarkText(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes and other Meizu flags keep their values: with value
            // 0b101 and bit 0b010, dark gives 0b111 and light gives 0b101.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setStatusBarDarkText(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }
}
