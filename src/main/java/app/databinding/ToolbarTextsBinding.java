package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holder for a toolbar with five font text views and no bindable variables.
 */
public abstract class ToolbarTextsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final TallatiaFontTextView hintText;
    @NonNull
    public final TallatiaFontTextView labelText;
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TallatiaFontTextView valueText;

    /**
     * All five text views share one type, so their argument order sets which view becomes which
     * field.
     */
    public ToolbarTextsBinding(Object k, View view, TallatiaFontTextView tallatiaFontTextView, TallatiaFontTextView tallatiaFontTextView2, TallatiaFontTextView tallatiaFontTextView3, TallatiaFontTextView tallatiaFontTextView4, TallatiaFontTextView tallatiaFontTextView5, MaterialToolbar materialToolbar) {
        super(0, view, k);
        this.titleText = tallatiaFontTextView;
        this.subtitleText = tallatiaFontTextView2;
        this.labelText = tallatiaFontTextView3;
        this.valueText = tallatiaFontTextView4;
        this.hintText = tallatiaFontTextView5;
        this.toolbar = materialToolbar;
    }
}
