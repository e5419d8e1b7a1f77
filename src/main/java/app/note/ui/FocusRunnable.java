/*
 * Runnable whose work depends on kind. Kind 0 focuses a note viewer fragment's title field, shows
 * its cursor and opens the keyboard for it. Kind 1 sets a settings toggle's checked state. Any
 * other kind passes flag to an item selector.
 */
package app.note.ui;

import selection.ItemSelector;
import settings.SettingsToggle;

public final class FocusRunnable implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * For kind 0, flag means move the cursor to the end; for kind 1 it is the checked value; for
     * any other kind it is the select argument.
     */
    public final boolean flag;

    public FocusRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NoteViewerFragment fragment = (NoteViewerFragment) this.target;
                fragment.binding.titleField.requestFocus();
                fragment.binding.titleField.setCursorVisible(true);
                // With flag set, the cursor goes after the last character, e.g. offset 5 for a
                // five-letter title; otherwise the selection is left unchanged.
                if (flag)
                    fragment.binding.titleField.setSelection(fragment.binding.titleField.getText().length());
                fragment.showKeyboardFor(fragment.binding.titleField);
                break;
            case 1:
                SettingsToggle.SettingsToggleListener listener = (SettingsToggle.SettingsToggleListener) target;
                listener.toggle.setChecked(flag);
                break;
            default:
                ItemSelector itemSelector = (ItemSelector) this.target;
                itemSelector.select(flag);
                break;
        }
    }

}
