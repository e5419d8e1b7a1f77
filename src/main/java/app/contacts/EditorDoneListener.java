/*
 * Commits the pending contact text when the keyboard's Done action fires.
 */
package app.contacts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {

    public final ContactCompletionView completionView;

    public EditorDoneListener(ContactCompletionView completionView){

        this.completionView = completionView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            completionView.commitInputText();
        }
        // Returning false leaves the action unconsumed, so TextView still applies its default Done
        // handling.
        return false;
    }
}
