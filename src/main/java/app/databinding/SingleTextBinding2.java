package app.databinding;

import androidx.annotation.NonNull;

import bindings.GeneratedViewBinding;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * The root view is also the only text view, but only titleView is stored.
 */
public final class SingleTextBinding2 implements GeneratedViewBinding {
    @NonNull
    public final TallatiaFontTextView titleView;
    public SingleTextBinding2(@NonNull TallatiaFontTextView rootView,
            @NonNull TallatiaFontTextView titleView) {
        this.titleView = titleView;
    }

}
