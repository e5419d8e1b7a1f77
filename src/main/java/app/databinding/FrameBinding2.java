/*
 * Abstract data binding for a card frame: a FrameLayout plus an included FeedItemBinding2 header.
 * Five variables, a touch listener, an action listener, the card model, its style and a selected
 * flag, are each set through an abstract setter. The constructor registers one local observable
 * field, unlike the sibling bindings that register none, so the subclass can watch one observable
 * for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.FullCardModel;
import app.folder.items.ItemCardStyle;

public abstract class FrameBinding2 extends ViewDataBinding {
    public static final int NONE;

    public ItemTouchListener mTouchListener;

    public ItemActionListener mSection;

    public FullCardModel mGroupItem;

    public ItemCardStyle mItemGroup;

    public boolean mFlagSelected;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FeedItemBinding2 header;

    static {
        NONE = 0;
    }

    public FrameBinding2(Object _bindingComponent, View _root, FrameLayout frame,
        FeedItemBinding2 header) {
        super(1, _root, _bindingComponent);
        this.frame = frame;
        this.header = header;
    }

    public abstract void setSection(ItemActionListener section);

    public abstract void setGroupItem(FullCardModel groupItem);

    public abstract void setItemGroup(ItemCardStyle itemGroup);

    public abstract void setTouchListener(ItemTouchListener touchListener);

    public abstract void setFlagSelected(boolean flagSelected);
}
