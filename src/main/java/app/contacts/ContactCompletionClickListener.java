/*
 * Handles clicks on chips of a contact completion view: a click removes the clicked view as a
 * chip, but only while the completion view is enabled.
 */
package app.contacts;

import android.view.View;

import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;

public final class ContactCompletionClickListener implements View.OnClickListener{

    public final int action;
    public final ContactCompletionView completionView;

    public ContactCompletionClickListener(ContactCompletionView completionView, int action) {
        this.action = action;
        this.completionView = completionView;
    }

    @Override
    public void onClick(View v) {
        // Case 0 and the default branch do the same thing, so every action value leads to the same
        // removal.
        switch (action) {
            case 0 :
                if (completionView.isEnabled()) {
                    completionView.removeChip(v);
                }
                break;
            default:
                if (completionView.isEnabled()) {
                    completionView.removeChip(v);
                }
                break;
        }

    }
}
