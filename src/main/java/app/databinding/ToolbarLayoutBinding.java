package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for a toolbar with a title; the root layout is accepted but not stored.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull TallatiaFontTextView tallatiaFontTextView, @NonNull MaterialToolbar materialToolbar) {
        this.rootView = linearLayout;
        this.titleText = tallatiaFontTextView;
        this.toolbar = materialToolbar;
    }

    @NonNull
    private final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
