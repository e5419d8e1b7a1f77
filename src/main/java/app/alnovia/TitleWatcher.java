/*
 * Text watcher that re-checks whether the edit screen may save after every change to the title
 * text, passing the activity's canSave result straight to setSaveEnabled.
 */
package app.alnovia;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallatia.tallatia.mystuff.ObraTecActivity;

public final class TitleWatcher implements TextWatcher
{
    public final ObraTecActivity activity;

    public TitleWatcher(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        activity.setSaveEnabled(activity.canSave());
    }
}
