package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for a layout with a toolbar, a list and three labels.
 */
public final class RecyclerToolbarBinding4 implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final TallatiaFontTextView descriptionView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TallatiaFontTextView firstLabel;
    @NonNull
    public final TallatiaFontTextView secondLabel;
    @NonNull
    public final TallatiaFontTextView thirdLabel;
    @NonNull
    public final AppCompatTextView footerView;
    /**
     * The root view is accepted but not stored, so no field refers to it. All other views are kept
     * as final fields and must be non-null.
     */
    public RecyclerToolbarBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView, @NonNull TallatiaFontTextView descriptionView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            @NonNull TallatiaFontTextView firstLabel, @NonNull TallatiaFontTextView secondLabel,
            @NonNull TallatiaFontTextView thirdLabel, @NonNull AppCompatTextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footerView = footerView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
