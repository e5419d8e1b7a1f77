package listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.home.AutoHidingToolbar;

/**
 * The toolbar's keyboard-visibility listener for a folder view: AutoHidingToolbar reads the
 * fragment back from it (a FolderViewFragment) to show or hide that fragment's bottom bar while
 * the soft keyboard is up.
 */
public final class MenuItemClickListener implements AutoHidingToolbar.VisibilityListener {
    @NonNull
    public final Fragment fragment;

    public MenuItemClickListener(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }
}
