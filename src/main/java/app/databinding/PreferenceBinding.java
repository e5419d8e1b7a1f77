/*
 * Abstract data-binding base for one preference row: a single PreferenceTextView and three
 * variables, each with its own abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.common.callbacks.PreferenceChangeListener;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.common.customviews.PreferenceTextView;

public abstract class PreferenceBinding extends ViewDataBinding {
    /**
     * The three variables start null; the constructor only stores the text view.
     */
    public EnumeratedValuesItem mUser;
    public PreferenceChangeListener mTheme;
    public PreferenceItem mProfile;
    @NonNull
    public final PreferenceTextView preferenceText;

    public PreferenceBinding(Object k, View view, PreferenceTextView preferenceTextView) {
        super(0, view, k);
        this.preferenceText = preferenceTextView;
    }

    /**
     * Setter names follow the field names, not the parameter types: setUser takes an
     * EnumeratedValuesItem, setTheme a listener, setProfile a PreferenceItem.
     */
    public abstract void setUser(EnumeratedValuesItem enumeratedValuesItem);

    public abstract void setTheme(PreferenceChangeListener preferenceChangeListener);

    public abstract void setProfile(PreferenceItem preferenceItem);
}
