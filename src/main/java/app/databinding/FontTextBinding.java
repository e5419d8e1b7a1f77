/*
 * Abstract data binding for a header row of app shortcuts. It holds one font text view plus two
 * bound variables, the ContextHolder item and its int position, both set through abstract setters.
 * The static inflate creates the row from its layout resource.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.tallatia.tallatia.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import app.shortcut.decor.ContextHolder;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class FontTextBinding extends ViewDataBinding {
    public ContextHolder item;
    @NonNull
    public final TallatiaFontTextView textView;
    /**
     * Defaults to 0 until a position is set.
     */
    public int position;
    public FontTextBinding(Object obj, View view, TallatiaFontTextView tallatiaFontTextView) {
        super(0, view, obj);
        this.textView = tallatiaFontTextView;
    }

    public abstract void setItem(ContextHolder model);

    public abstract void setPosition(int position);

    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }

    /** Inflates list_item_app_shortcut_header and binds it. */
    @NonNull
    public static FontTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, and the result type is inferred from the return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_app_shortcut_header, root, attachToRoot, null);
    }
}
