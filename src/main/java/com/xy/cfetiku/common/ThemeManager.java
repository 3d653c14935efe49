package com.xy.cfetiku.common;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Day/night palette of the question screens, kept apart from the system night mode. Night
 * resources carry the day resource's name with a "_night" suffix.
 */
public class ThemeManager {

    public enum ThemeMode {
        DAY, NIGHT
    }

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }

    private static ThemeMode mThemeMode = ThemeMode.DAY;
    private static final List<OnThemeChangeListener> mListeners = new ArrayList<>();

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        mListeners.add(listener);
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        mListeners.remove(listener);
    }

    public static ThemeMode getThemeMode() {
        return mThemeMode;
    }

    /**
     * Listeners hear only a real change: they call this again from onThemeChanged(), and a null
     * (nothing stored) is ignored.
     */
    public static void setThemeMode(ThemeMode themeMode) {
        if (themeMode == null || themeMode == mThemeMode) {
            return;
        }
        mThemeMode = themeMode;
        for (OnThemeChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onThemeChanged();
        }
    }

    /**
     * Returns resId in day mode; in night mode the resource of the same type named
     * "&lt;name&gt;_night".
     */
    public static int getCurrentThemeRes(Context context, int resId) {
        if (mThemeMode == ThemeMode.DAY) {
            return resId;
        }
        Resources res = context.getResources();
        return res.getIdentifier(res.getResourceEntryName(resId) + "_night",
                res.getResourceTypeName(resId), res.getResourcePackageName(resId));
    }
}
