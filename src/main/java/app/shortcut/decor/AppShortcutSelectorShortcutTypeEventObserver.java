package app.shortcut.decor;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.parcel.ActionRequest;
import app.shortcuts.ShortcutType;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;

/**
 * Reacts to AppShortcutSelectorFragment's shortcutTypeEvent events: the kind 0 branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorShortcutTypeEventObserver implements Observer {
    public final AppShortcutSelectorFragment fragment;

    public AppShortcutSelectorShortcutTypeEventObserver(AppShortcutSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        Fragment selectorFragment = (AppShortcutSelectorFragment) fragment;
        ShortcutType shortcutType = (ShortcutType) argument;
        int requestCode = AppShortcutSelectorFragment.DEFAULT_REQUEST_CODE;
        selectorFragment.getClass();
        ActionRequest selectorConfig = new ActionRequest();
        selectorConfig.viewMode = shortcutType;
        selectorConfig.action = "select";
        // Together with the "select" action, this tells the folder selector to return a
        // chosen folder for the given shortcut type.
        selectorConfig.mode = 1;

        Intent intent = new Intent(selectorFragment.getContext(), SelectFolderActivity.class);
        intent.putExtra("move_config", selectorConfig);
        // Request code 0 here; AppShortcutSelectorAddTypeEventObserver starts it with code 1,
        // so each path can tell its own result apart.
        selectorFragment.startActivityForResult(intent, 0);
    }
}
