/*
 * Abstract data-binding base for a layout with an included card binding as its header and three
 * model and listener fields, which subclasses fill through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.FullCardModel;

public abstract class SortSheetBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @NonNull
    public final FeedItemBinding4 header;
    /**
     * These fields are public and unset here; they hold whatever a subclass's setters store.
     */
    public ItemTouchListener mFilterState;
    public ItemActionListener mSortState;
    public FullCardModel mReactions;

    static {
        DEFAULT_ID = 0;
    }

    public SortSheetBindingBase(
            Object bindingComponent,
            View root,
            FeedItemBinding4 setVisibility
    ) {
        super(1, root, bindingComponent);
        // The third argument, named setVisibility, is stored as header and returned again by
        // getGalleNexItemContent.
        this.header = setVisibility;
    }

    public abstract void setSortState(ItemActionListener ItemActionListener);

    /** The included bubbling_up_item_content card (header), as the feed's view holder names it. */
    public final FeedItemBinding4 getGalleNexItemContent() {
        return header;
    }

    public abstract void setReactions(FullCardModel FullCardModel);

    public abstract void setFilterState(ItemTouchListener ItemTouchListener);
}
