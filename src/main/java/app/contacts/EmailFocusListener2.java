/*
 * When a completion view gains focus, adjusts the host email screen's CC/BCC area by the view's
 * id: the search view hides it and the CC view toggles it. Losing focus, a null click listener or
 * any other id does nothing.
 */
package app.contacts;

import android.view.View;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;
import com.tallatia.tallatia.mystuff.EmailActivity;

public final class EmailFocusListener2 implements View.OnFocusChangeListener {

    public final ContactCompletionView completionView;

    public EmailFocusListener2(ContactCompletionView completionView){
        this.completionView = completionView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (completionView.contactClickListener != null) {
                int id = completionView.getId();
                // The completion view's contact click listener must be the EmailActivity; any
                // other listener type makes this cast throw ClassCastException.
                EmailActivity activity = (EmailActivity) completionView.contactClickListener;
                if (id == R.id.activity_email_search_view) {
                    activity.hideCcBcc();
                } else if (id == R.id.activity_email_cc_view) {
                    activity.toggleCcBcc();
                }
            }
        }
    }
}
