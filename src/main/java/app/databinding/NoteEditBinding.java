/*
 * View binding for a note editor layout with a RelativeLayout root, a toolbar, and title and body
 * edit texts; getRoot returns the root.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.appbar.MaterialToolbar;

public final class NoteEditBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TallatiaFontEditText bodyEdit;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TallatiaFontEditText titleEdit;

    /**
     * titleEdit and bodyEdit share a type, so passing them in the wrong order still compiles and
     * swaps the two fields.
     */
    public NoteEditBinding(@NonNull RelativeLayout rootView,
                           @NonNull MaterialToolbar toolbar,
                           @NonNull TallatiaFontEditText titleEdit,
                           @NonNull TallatiaFontEditText bodyEdit) {
        this.rootLayout = rootView;
        this.bodyEdit = bodyEdit;
        this.toolbar = toolbar;
        this.titleEdit = titleEdit;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
