/*
 * Holds the root font text view of a single-text layout plus a titleView reference. Nothing here
 * requires the two to be different views.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final TallatiaFontTextView titleView;
    public SingleTextBinding2(@NonNull TallatiaFontTextView rootView,
            @NonNull TallatiaFontTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @NonNull
    private final TallatiaFontTextView rootView;

    @Override
    @NonNull
    public TallatiaFontTextView getRoot() {
        return rootView;
    }
}
