/*
 * Runs once per foreground transition, after AppLifecycleTracker's 100 ms timer, and turns the
 * clipboard and the stored background time into a Tallatia::AppMovedToForeground local broadcast.
 * The clipboard is scanned only while DidLaunchFirstTime is true. Matching text goes into the
 * broadcast and into the tracker's static clipboardText, and the clipboard is then cleared so the
 * same text is not delivered twice.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;

import logging.Logger;
import util.AppDataStore;
import util.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.observers.DisposableObserver;

public final class ForegroundClipboardObserver extends DisposableObserver {
    public final AppLifecycleTracker owner;

    public ForegroundClipboardObserver(AppLifecycleTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(@NonNull final Object o) {
        // Reset first so that a scan which finds nothing does not leave text from an earlier
        // foreground.
        AppLifecycleTracker.clipboardText = "";

        boolean didLaunchFirstTime = owner.prefs.getBoolean("DidLaunchFirstTime", true);

        if (didLaunchFirstTime) {
            owner.analytics.logEvent("fb_mobile_content_view");
        }

        Context appContext = owner.appContext;

        String clipboardText = "";

        if (didLaunchFirstTime && owner.clipboardManager != null) {
            try {

                // On API 31 and above, the clip description's URL confidence decides which check
                // applies; below that, the first item's text is tested for the marker and then for
                // a valid URL that contains the deep link.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ClipDescription description = owner.clipboardManager.getPrimaryClipDescription();

                    // When the score is above 0.5, the clipboard is accepted only if it contains
                    // the deep-link string. Otherwise plain text is accepted only if it contains
                    // the TALLATIA:: marker.
                    if (MediaUtils.getUrlConfidence(description) > 0.5F) {
                        ClipData.Item item = owner.clipboardManager.getPrimaryClip().getItemAt(0);
                        String itemText = item.getText().toString().trim();
                        String scheme = appContext.getResources().getString(R.string.deep_link2);

                        if (itemText.contains(scheme)) {
                            // Unlike the other matches, this keeps the untrimmed text.
                            clipboardText = item.getText().toString();
                            owner.clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));

                        }
                    } else if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        String itemText = owner.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().trim();
                        if (Boolean.valueOf(itemText.contains("TALLATIA::"))) {
                            clipboardText = itemText;
                            owner.clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                        }
                    }
                } else {
                    // text or uri
                    String itemText = owner.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().trim();

                    if (itemText.contains("TALLATIA::")) {
                        clipboardText = itemText;
                        owner.clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                    } else if (AppUtils.isValidUrl(itemText) && itemText.contains(appContext
                            .getResources()
                            .getString(R.string
                                    .deep_link2))) {
                        clipboardText = itemText;
                        owner.clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the clip is logged and leaves clipboardText empty,
                // so the broadcast goes out without it.
                Logger.logException(e);
            }
        }

        {
            // last_run_app_version is written only when DidLaunchFirstTime is false and no version
            // is stored yet: the outer check excludes first launch unless a value exists, and the
            // inner check then excludes an existing value.
            String oldVersion = owner.prefs.getString("last_run_app_version", "");

            if (!didLaunchFirstTime || !AppUtils.isBlank(oldVersion)) {

                if (AppUtils.isBlank(oldVersion)) {
                    AppDataStore.PrefsEditor prefsEditor = new AppDataStore.PrefsEditor();
                    prefsEditor.putString("last_run_app_version", "11.1.0 (6)");
                    prefsEditor.apply();
                }
            }
        }
        Intent appMovedToForegroundIntent = new Intent("Tallatia::AppMovedToForeground");

        if (AppUtils.isNotBlank(clipboardText)) {
            appMovedToForegroundIntent.putExtra("Tallatia::ClipboardText", clipboardText);
            AppLifecycleTracker.clipboardText = clipboardText;
        }

        // FreshState holds the background time in milliseconds and is removed after reading, so a
        // later foreground event without a new stop does not carry it.
        if (owner.prefs.contains("Tallatia::AppMovedToBackgroundTime")) {
            long appMovedToBackgroundMillis = owner.prefs.getLong("Tallatia::AppMovedToBackgroundTime", 0);

            AppDataStore.PrefsEditor prefsEditor = new AppDataStore.PrefsEditor();
            prefsEditor.remove("Tallatia::AppMovedToBackgroundTime");
            prefsEditor.apply();

            appMovedToForegroundIntent.putExtra("Tallatia::FreshState", appMovedToBackgroundMillis);
        }

        LocalBroadcastManager.getInstance(owner.appContext).sendBroadcast(appMovedToForegroundIntent);
    }

    @Override
    public final void onError(@NonNull final Throwable e) {

    }
}
