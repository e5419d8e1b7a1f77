package app.ralveto;

import androidx.annotation.Nullable;

/**
 * Host of a {@link RalveToFragment} slide-up menu (its parent fragment, else its activity):
 * receives the menu choices.
 */
public interface RalveToCallback {

    /** The menu item {@code id} was chosen for the object the menu was opened on ({@code data}). */
    void onChange(int id, @Nullable Object data);

    /** The menu closed without a handled item; {@code requestCode} is the menu's request code. */
    default void onSelect(int requestCode) {
    }

    /** The menu was dismissed from its dismiss action. */
    default void onDismiss3() {
    }
}
