package com.xy.cfetiku.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Status bar colour and icon shade.
 */
public class SetLightStausBarUtil {

    /**
     * Colours the status bar with a colour resource; icons turn dark on a light colour and light
     * on a dark one.
     */
    public static void initStatusBar(Activity activity, int colorResId) {
        int color = ContextCompat.getColor(activity, colorResId);
        setStatusBarColor(activity, color);
        setIcons(activity, ColorUtils.calculateLuminance(color) > 0.5);
    }

    /**
     * With darkIcons true the status bar turns white with dark icons (for white title bars);
     * with false the icons turn light again.
     */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (darkIcons) {
            setStatusBarColor(activity, Color.WHITE);
        }
        setIcons(activity, darkIcons);
    }

    private static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private static void setIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
