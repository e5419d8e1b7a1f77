/*
 * Focus listener that asks the email screen to hide its Cc and Bcc fields whenever the watched
 * view gains focus; losing focus does nothing.
 */
package app.alnovia;

import android.view.View;

import com.tallatia.tallatia.mystuff.EmailActivity;

public final class EmailFocusListener implements View.OnFocusChangeListener
{
    public final EmailActivity activity;

    public EmailFocusListener(EmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            activity.hideCcBcc();
        }
    }
}
