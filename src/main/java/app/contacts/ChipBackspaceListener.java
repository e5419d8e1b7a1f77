/*
 * Lets backspace in an empty contact input delete the last chip, so chips can be removed from the
 * keyboard alone. The listener reads the completion view's input field and chip group directly and
 * passes the chosen chip to removeChip.
 */
package app.contacts;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;
import com.google.android.material.chip.Chip;

public final class ChipBackspaceListener implements View.OnKeyListener {

    public final ContactCompletionView completionView;

    public ChipBackspaceListener(ContactCompletionView completionView) { this.completionView = completionView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // backspace on an empty input removes the last chip
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && completionView.inputEditText.length() == 0 && completionView.chipGroup.getChildCount() > 0) {
            ViewGroup chipGroup = completionView.chipGroup;
            // The last child of the group is taken as the chip to remove; the cast requires every
            // child to be a Chip.
            completionView.removeChip((Chip) chipGroup.getChildAt(chipGroup.getChildCount() - 1));
        }
        // Returning false leaves the key event unconsumed, so the field still receives the
        // backspace.
        return false;
    }
}
