/*
 * Commits the typed contact text when a suggestion row is picked, reaching the completion view
 * through the input field's event listener.
 */
package app.contacts;

import android.view.View;
import android.widget.AdapterView;

import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactInputEditText;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener{

    public final ContactInputEditText inputField;

    public ContactItemClickListener(ContactInputEditText inputField) {

        this.inputField = inputField;
    }

    /**
     * The cast requires eventListener to be a ContactCompletionHandler; the picked row, position
     * and id are not read.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ((ContactCompletionView.ContactCompletionHandler)inputField.eventListener).getView().commitInputText();
    }
}
