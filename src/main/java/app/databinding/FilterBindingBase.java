/*
 * Declares the shared part of a data binding for a card tile: a FrameLayout container, an included
 * empty-state binding, and five variable fields that subclasses fill through the abstract setters.
 * The static inflate() builds the binding from tile_card_item_equal_height and casts the result to
 * this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemTouchListener;
import app.cards.ItemActionListener;
import app.folder.items.FullCardModel;
import app.folder.items.ItemCardStyle;

public abstract class FilterBindingBase extends ViewDataBinding {
    public static final int UNSET;
    /**
     * Plain storage for the variables; this class never reads them, so any rebinding is up to the
     * subclass setters.
     */
    public boolean checked;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FeedItemBinding2 emptyState;
    public ItemCardStyle colorPalette;
    public FullCardModel typeFilter;
    public ItemTouchListener displayOptions;
    public ItemActionListener viewMode;

    public abstract void setChecked(boolean z);

    public abstract void setViewMode(ItemActionListener itemActionListener);

    public abstract void setTypeFilter(ItemCardStyle colorPalette);

    public abstract void setGroupFilter(FullCardModel cardModel);

    public abstract void setSortOrder(ItemTouchListener displayOptions);

    static {
        UNSET = 0;
    }

    public FilterBindingBase(Object namespace, View root, FrameLayout container, FeedItemBinding2 emptyState) {
        super(1, root, namespace);
        this.container = container;
        this.emptyState = emptyState;
    }

    /** Inflates tile_card_item_equal_height and binds it, as the generated binding does. */
    @androidx.annotation.NonNull
    public static FilterBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                             android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal() returns the binding class generated for the layout, so that class must
        // extend FilterBindingBase or the cast fails.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.tile_card_item_equal_height, root, attachToRoot, null);
    }
}
