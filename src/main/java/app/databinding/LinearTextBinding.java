/*
 * Abstract base for a row with a container, a title and a subtitle view. It keeps public slots for
 * a preference change listener and a preference item, while subclasses implement setItem and
 * setPlaceholder to store the values and update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.common.callbacks.PreferenceChangeListener;
import com.tallatia.tallatia.app.data.models.PreferenceItem;

public abstract class LinearTextBinding extends ViewDataBinding {

    public static final int layoutVersion = 0;

    public PreferenceChangeListener mItem;
    public PreferenceItem mTitle;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public abstract void setPlaceholder(PreferenceItem item);

    public abstract void setItem(PreferenceChangeListener item);

    /**
     * Stores the container and both text views in the order the subclass passes them.
     */
    public LinearTextBinding(Object bindingRef, View view, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(0, view, bindingRef);
        this.container = linearLayout;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }
}
