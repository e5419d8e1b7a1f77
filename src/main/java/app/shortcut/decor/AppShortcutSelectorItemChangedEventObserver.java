package app.shortcut.decor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.invitation.ui.SuccessToast;
import com.tallatia.tallatia.R;

/**
 * Reacts to AppShortcutSelectorFragment's itemChangedEvent events: the kind 0 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorItemChangedEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorItemChangedEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        Fragment fragment = (AppShortcutSelectorFragment)target;
        SuccessToast.makeFromResId(fragment.getContext(), R.string.dialog_tallatia_error_title_success).show();
    }
}
