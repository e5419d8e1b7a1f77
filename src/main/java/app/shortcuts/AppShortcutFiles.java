package app.shortcuts;

import android.content.Context;

import org.json.JSONArray;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.models.User;
import deeplink.AppShortcut;
import logging.Logger2;

/**
 * The per-user file that keeps the user's app shortcuts: a JSON array of AppShortcut.toJson(),
 * named after the user token, as AppShortcutsLoader reads it back.
 */
public final class AppShortcutFiles {

    private AppShortcutFiles() {
    }

    /** Replaces the user's stored shortcuts; a failed write is only logged. */
    public static void save(Context context, User user, List<?> shortcuts) {
        JSONArray array = new JSONArray();
        if (shortcuts != null) {
            for (Object shortcut : shortcuts) {
                array.put(((AppShortcut) shortcut).toJson());
            }
        }
        try (FileOutputStream out = context.openFileOutput("Tallatia_AppShortcuts_" + user.getUserToken(), Context.MODE_PRIVATE)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.logException(e);
        }
    }
}
