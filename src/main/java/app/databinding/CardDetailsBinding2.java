/*
 * Declares the shared shape of a card-details binding. Three layout views and an included
 * SuggestionsTabBinding are fixed at construction. Four bindable variables are filled by concrete
 * subclasses through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cards.ItemTouchListener;
import app.feed.SuggestionCardItem;
import callbacks.SuggestionsTabListener;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.common.customviews.NestedScrollableHost;

public abstract class CardDetailsBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final NestedScrollableHost scrollHost;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The variable fields below start null and are assigned only by a subclass's setter, so any
     * read before that setter runs sees null.
     */
    public ItemTouchListener preview;

    public SuggestionsTabListener section;

    public SuggestionCardItem attachments;

    public CardDetailsViewModel viewModel;

    @NonNull
    public final SuggestionsTabBinding contentLayout;

    public CardDetailsBinding2(
            Object viewBinding,
            View nestedScrollViewLayout,
            NestedScrollableHost scrollHost,
            FrameLayout container,
            SwipeRefreshLayout refreshLayout,
            SuggestionsTabBinding contentLayout
    ) {
        // One local-field slot is reserved in ViewDataBinding, and the argument named viewBinding
        // is passed through as the binding component.
        super(1, nestedScrollViewLayout, viewBinding);
        this.scrollHost = scrollHost;
        this.container = container;
        this.refreshLayout = refreshLayout;
        // The view fields are final, so after this point they keep the views the constructor
        // received.
        this.contentLayout = contentLayout;
    }

    public abstract void refreshViews();

    public abstract void setCardPreview(ItemTouchListener touchListener);

    public abstract void setCardDetail(SuggestionsTabListener actionListener);

    public abstract void setCardAttachments(SuggestionCardItem cardItems);

    public abstract void setViewModel(CardDetailsViewModel cardDetailsViewModel);
}
