/*
 * Abstract data-binding base for a search result row. It holds the row's nine views as final
 * fields, set once in the constructor, and declares the presenter and view-model fields. setItem()
 * and setViewModel() are left for the concrete binding to implement. inflate() builds that binding
 * from search_card_item through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaGroupFolderImageView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.imageload.CardItem;

public abstract class SearchItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        // The constant is fixed at 0 when the class is loaded.
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final TallatiaGroupFolderImageView groupFolderImage;

    @NonNull
    public final TallatiaFontHighlightTextView highlightTitle;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageDraweeView imageDrawee;
    @NonNull
    public final RelativeLayout rowContainer;
    @NonNull
    public final TallatiaFontTextView subtitleView;
    @NonNull
    public final TallatiaFontTextView labelView;
    @NonNull
    public final TallatiaFontHighlightTextView highlightSubtitle;
    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Declared here for the concrete binding. Nothing in this class assigns them, so both start as
     * null.
     */
    public CardItem mPresenter;
    public SearchViewModel mViewModel;

    public SearchItemBinding(Object bindingComponent, View root, TallatiaGroupFolderImageView groupFolderImage, TallatiaFontHighlightTextView highlightTitle, FrameLayout frameContainer,
                      ImageDraweeView imageDrawee, RelativeLayout rowContainer, TallatiaFontTextView subtitleView, TallatiaFontTextView labelView, TallatiaFontHighlightTextView highlightSubtitle,
                      AppCompatImageView iconView) {
        // Only stores the views passed in. Nothing here checks them against their @NonNull
        // markers.
        super(0, root, bindingComponent);
        this.groupFolderImage = groupFolderImage;
        this.highlightTitle = highlightTitle;
        this.frameContainer = frameContainer;
        this.imageDrawee = imageDrawee;
        this.rowContainer = rowContainer;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.highlightSubtitle = highlightSubtitle;
        this.iconView = iconView;
    }

    /**
     * Takes the CardItem shown in this row, and the concrete binding decides how it maps onto the
     * views.
     */
    public abstract void setItem(CardItem item);

    /**
     * Takes the search view model, and the concrete binding decides how it is used.
     */
    public abstract void setViewModel(SearchViewModel viewModel);

    /** Inflates a search result row (search_card_item) through its binding, unattached. */
    @NonNull
    public static SearchItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns a root that is not attached to any view
        // group, so the caller must add it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.search_card_item, null, false);
    }
}
