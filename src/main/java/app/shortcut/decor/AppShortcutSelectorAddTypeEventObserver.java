package app.shortcut.decor;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.parcel.ActionRequest;
import app.shortcuts.ShortcutType;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;

/**
 * Reacts to AppShortcutSelectorFragment's addTypeEvent events: the kind 0 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorAddTypeEventObserver implements Observer {
    public final AppShortcutSelectorFragment fragment;

    public AppShortcutSelectorAddTypeEventObserver(AppShortcutSelectorFragment fragment) {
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
        selectorConfig.mode = 1;
        Intent intent = new Intent(selectorFragment.getContext(), SelectFolderActivity.class);
        intent.putExtra("move_config", selectorConfig);
        // Request code 1 distinguishes this launch from the code-0 launch of the same
        // selector in FragmentObserver.
        selectorFragment.startActivityForResult(intent, 1);
    }
}
