/*
 * Maps each ShortcutType to user-visible shortcut text from the context's string resources. The
 * given name is inserted into the camera and add-note strings, and folder shortcuts return the
 * name unchanged. getShortcutLabel and getShortcutTitle use the same switch, so both return the
 * same text for any type. Types without a case get an empty string.
 */
package app.shortcut.decor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import app.shortcuts.ShortcutType;

public final class ShortcutLabelProvider {
    /**
     * Resources are read from this context on every call, so the text comes from the context's
     * current resources.
     */
    public final Context context;

    public ShortcutLabelProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * methodName is used only by the camera, add-note and folder cases; the other cases ignore it.
     * A null shortcutType throws NullPointerException at the switch.
     */
    public String getShortcutLabel(ShortcutType shortcutType, String methodName) {
        switch (shortcutType) {
            case BUBBLING_UP:
                return (context.getResources().getString(R.string.label_my_feed));
            case SEARCH_MY_STUFF:
                return (context.getResources().getString(R.string.app_shortcut_search_my_stuff));
            case GO_TO_REVIEW_LATER:
                return (context.getResources().getString(R.string.menu_review_later));
            case GO_TO_RECENTS:
                return (context.getResources().getString(R.string.app_shortcut_go_to_recents));
            case GO_TO_FAVORITES:
                return context.getResources().getString(R.string.app_shortcut_go_to_favs);
            case TALLATIA_CAMERA:
                // methodName fills the format argument of the long camera label; the add-note case
                // below does the same with its own string.
                return (context.getResources().getString(R.string.app_shortcut_long_label_tallatia_camera, methodName));
            case ADD_NOTE:
                return (context.getResources().getString(R.string.app_shortcut_long_label_add_note, methodName));
            case GO_TO_FOLDER:
                // The folder case returns methodName as given, so a null name gives a null label.
                return methodName;
            default:
                return "";
        }
    }

    /**
     * Takes the same arguments as getShortcutLabel and returns the same text for each type, with
     * getMethodName1 playing the role of methodName.
     */
    public String getShortcutTitle(ShortcutType shortcutType, String getMethodName1) {
        switch (shortcutType) {
            case BUBBLING_UP:
                return (context.getResources().getString(R.string.label_my_feed));
            case SEARCH_MY_STUFF:
                return (context.getResources().getString(R.string.app_shortcut_search_my_stuff));
            case GO_TO_REVIEW_LATER:
                return (context.getResources().getString(R.string.menu_review_later));
            case GO_TO_RECENTS:
                return (context.getResources().getString(R.string.app_shortcut_go_to_recents));
            case GO_TO_FAVORITES:
                return context.getResources().getString(R.string.app_shortcut_go_to_favs);
            case TALLATIA_CAMERA:
                return (context.getResources().getString(R.string.app_shortcut_long_label_tallatia_camera, getMethodName1));
            case ADD_NOTE:
                return (context.getResources().getString(R.string.app_shortcut_long_label_add_note, getMethodName1));
            case GO_TO_FOLDER:
                return getMethodName1;
            default:
                return "";
        }
    }
}
