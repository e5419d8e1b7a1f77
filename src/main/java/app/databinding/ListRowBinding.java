package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * View binding for a list row; holds direct references to the row's views so callers avoid
 * repeated lookups.
 */
public final class ListRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TallatiaFontTextView description;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleView;

    public ListRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TallatiaFontTextView description,
            @NonNull LinearLayout contentLayout,
            @NonNull AppCompatTextView titleView) {
        // All references are stored as given; callers must pass views from the same inflated row.
        this.rootView = rootView;
        this.icon = icon;
        this.description = description;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
