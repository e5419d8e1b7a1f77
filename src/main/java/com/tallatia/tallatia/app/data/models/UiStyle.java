package com.tallatia.tallatia.app.data.models;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * The user's current theme ("sync_system", "dark_mode" or "light_mode") and look and feel
 * ("less_colorful" or "more_colorful"), as stored under "current_selected_theme" and
 * "current_selected_look_and_feel".
 */
public final class UiStyle {

    public String theme;

    public String lookAndFeel;

    public UiStyle() {
        this("sync_system", "more_colorful");
    }

    public UiStyle(String theme, String lookAndFeel) {
        this.theme = theme;
        this.lookAndFeel = lookAndFeel;
    }

    public final boolean isLessColorful() {
        return "less_colorful".equals(lookAndFeel);
    }

    /**
     * "sync_system" (or no theme) follows the device's night mode.
     */
    public final boolean isDarkThemeEnabled(@NonNull Context context) {
        if ("dark_mode".equals(theme)) {
            return true;
        }
        if ("light_mode".equals(theme)) {
            return false;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    @NonNull
    public final String describeTheme() {
        return "theme=" + theme + ", lookAndFeel=" + lookAndFeel;
    }
}
