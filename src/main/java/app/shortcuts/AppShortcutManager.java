/*
 * Publishes the app's launcher shortcuts through the system ShortcutManager. publishShortcuts
 * loads the shortcut list from the settings store on an IO thread. On the main thread it builds
 * one ShortcutInfo per valid entry, each with an intent into HomeActivity, an icon for its type
 * and labels from the label provider. It then replaces the dynamic shortcuts with the result. Ids
 * come from getShortcutId, which removeShortcuts also uses, so removal matches what was published.
 * If building an entry fails, that entry is dropped from the list, and ShortcutUpdateSubscriber
 * saves the trimmed list once the user profile loads.
 */
package app.shortcuts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import deeplink.AppShortcut;

import api.errors.ErrorResponse;

import app.callbacks3.SettingsStore;

import app.errors.ErrorCallback;

import app.shortcut.decor.ShortcutLabelProvider;

import logging.Logger2;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AppShortcutManager {
    @NonNull
    public final Context context;
    @NonNull
    public final SettingsStore repository;
    /**
     * May be null. Each use checks it first, so clear and removeShortcuts then do nothing, and
     * publishShortcuts builds the list but sets nothing.
     */
    public final ShortcutManager shortcutManager;
    @NonNull
    public final ShortcutLabelProvider labels;

    public AppShortcutManager(@NonNull final Context context, final ShortcutManager shortcutManager, @NonNull final SettingsStore repository, @NonNull final ShortcutLabelProvider labels) {
        this.context = context;
        this.shortcutManager = shortcutManager;
        this.repository = repository;
        this.labels = labels;
    }

    /**
     * Stable shortcut ids; folder-based kinds append the folder token so each folder gets its own
     * id, e.g. "tallatia_go_to_folder_" plus the token.
     */
    public static String getShortcutId(final AppShortcut shortcut) {
        switch (shortcut.type) {
            case SEARCH_MY_STUFF:
                return "tallatia_search_my_stuff";
            case BUBBLING_UP:
                return "tallatia_bubbling_up";
            case TALLATIA_CAMERA:
                // String concatenation turns a null folder token into the text "null", e.g.
                // "tallatia_camera_null".
                return "tallatia_camera_" + shortcut.folderToken;
            case ADD_NOTE:
                return "tallatia_add_note_" + shortcut.folderToken;
            case GO_TO_RECENTS:
                return "tallatia_go_to_recents";
            case GO_TO_FAVORITES:
                return "tallatia_go_to_favs";
            case GO_TO_REVIEW_LATER:
                return "tallatia_go_to_review_later";
            case GO_TO_FOLDER:
                return "tallatia_go_to_folder_" + shortcut.folderToken;
            default:
                // Any type not listed above gets an empty id.
                return "";
        }
    }

    /** Removes every dynamic shortcut the app published (the shortcuts are turned off). */
    public final void clear() {
        if (shortcutManager != null) {
            shortcutManager.removeAllDynamicShortcuts();
        }
    }

    /**
     * Ids are rebuilt with getShortcutId, so each deleted entry must carry the same type and
     * folder token it was published with.
     */
    public final void removeShortcuts(final List<AppShortcut> deleted) {
        if (shortcutManager != null) {
            final ArrayList<String> keys;
            keys = new ArrayList<String>();
            for (final AppShortcut shortcut : deleted) {
                keys.add(getShortcutId(shortcut));
            }
            shortcutManager.removeDynamicShortcuts(keys);
        }
    }

    @SuppressLint("CheckResult")
    public final void publishShortcuts() {
        repository.fetchFolderList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback() {
                    @Override
                    public final void onNext(@NotNull final Object folders) {
                        final List shortcuts;
                        // The emitted value is treated as a raw list of AppShortcut. The same list
                        // object is later passed to ShortcutUpdateSubscriber, so removals made
                        // here are the ones it saves.
                        shortcuts = (List) folders;
                        final AppShortcutManager manager;
                        manager = AppShortcutManager.this;
                        final ShortcutLabelProvider labels;
                        labels = manager.labels;
                        final ArrayList<ShortcutInfo> infos;
                        infos = new ArrayList<ShortcutInfo>();
                        final Iterator iterator;
                        // An explicit iterator is kept so a failing entry can be removed from the
                        // list while it is being walked.
                        iterator = shortcuts.iterator();
                        while (iterator.hasNext()) {
                            final AppShortcut shortcut;
                            shortcut = (AppShortcut) iterator.next();
                            // Invalid entries are skipped but not removed, so they stay in the
                            // list and are just not published.
                            if (shortcut.invalid) {
                                continue;
                            }
                            final Intent intent;
                            final Context context;
                            context = manager.context;
                            intent = new Intent(context, HomeActivity.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            // The type is sent as its ordinal, e.g. 0 for the first constant, so
                            // the receiving side must read it against the same constant order.
                            intent.putExtra("parcel_tallatia_app_shortcuts", shortcut.type.ordinal());
                            if (AppUtils.isNotBlank(shortcut.folderToken)) {
                                intent.putExtra("parcel_shortcut_destination_folder_token", shortcut.folderToken);
                            }
                            if (AppUtils.isNotBlank(shortcut.folderName)) {
                                intent.putExtra("parcel_shortcut_destination_folder_name", shortcut.folderName);
                            }

                            // Building sits inside try, so a failure drops only that entry and the
                            // remaining entries are still built and published.
                            try {
                                final ShortcutInfo.Builder builder;
                                builder = new ShortcutInfo.Builder(context, getShortcutId(shortcut))
                                        .setShortLabel(labels.getShortcutTitle(shortcut.type, shortcut.folderName))
                                        .setLongLabel(labels.getShortcutLabel(shortcut.type, shortcut.folderName));
                                final int drawable;
                                switch (shortcut.type) {
                                    case TALLATIA_CAMERA:
                                        drawable = R.drawable.app_shortcut_camera;
                                        break;
                                    case ADD_NOTE:
                                        drawable = R.drawable.app_shortcut_note;
                                        break;
                                    case GO_TO_FOLDER:
                                        drawable = R.drawable.app_shortcut_folder;
                                        break;
                                    case SEARCH_MY_STUFF:
                                        drawable = R.drawable.app_shortcut_search;
                                        break;
                                    case BUBBLING_UP:
                                        drawable = R.drawable.app_shortcut_my_feed;
                                        break;
                                    case GO_TO_RECENTS:
                                        drawable = R.drawable.app_shortcut_recents;
                                        break;
                                    case GO_TO_FAVORITES:
                                        drawable = R.drawable.app_shortcut_favorites;
                                        break;
                                    case GO_TO_REVIEW_LATER:
                                        drawable = R.drawable.app_shortcut_review_later;
                                        break;
                                    default:
                                        drawable = 0;
                                        break;
                                }
                                infos.add(builder
                                        .setIcon(Icon.createWithResource(context, drawable))
                                        .setIntent(intent)
                                        .setRank(shortcut.rank)
                                        .build());
                            } catch (Exception exception) {
                                // Each failing entry is removed from the shared list and starts
                                // its own profile load, whose subscriber saves the list with the
                                // profile. Two failures in one pass therefore start two loads.
                                iterator.remove();
                                Logger2.logException(exception);
                                manager.repository.fetchUserProfile()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ShortcutUpdateSubscriber(manager, shortcuts));
                            }
                        }
                        // setDynamicShortcuts replaces all current dynamic shortcuts, so any entry
                        // left out of infos, whether skipped or failed, disappears from the
                        // launcher.
                        if (null != manager.shortcutManager) {
                            manager.shortcutManager.setDynamicShortcuts(infos);
                        }
                    }

                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onError(final ErrorResponse error) {
                    }
                });
    }
}
