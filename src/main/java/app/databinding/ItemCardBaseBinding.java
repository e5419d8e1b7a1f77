/*
 * Abstract data-binding holder for an item card made of a FrameLayout container and an included
 * item binding. It keeps the card's listeners, item state, style and selected flag in public
 * fields. Those values reach the fields only through the abstract setters that a concrete subclass
 * implements, and that subclass decides how each value updates the views.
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

public abstract class ItemCardBaseBinding extends ViewDataBinding {

    public static final int VIEW_MODE_FLAG = 0;
    public ItemTouchListener mDetachListener;
    public ItemActionListener mActionListener;
    public FullCardModel mItemState;
    public ItemCardStyle mItemViewModel;
    public boolean mSelected;
@NonNull
    public final FrameLayout frameContainer;
/**
 * This is the nested binding of an included layout, so its views are reached through it rather
 * than through fields on this class.
 */
@NonNull
    public final GalleNexItemBaseBinding includedItem;

    public ItemCardBaseBinding(Object bindingComponent, View root,
    FrameLayout frameContainer
        ,GalleNexItemBaseBinding includedItem
        ) {
        super(1, root, bindingComponent);
this.frameContainer = frameContainer;
this.includedItem = includedItem;
    }

    public abstract void setSelected(boolean Selected) ;
    public abstract void setActionListener(ItemActionListener ActionListener) ;
    public abstract void setItemViewModel(ItemCardStyle ItemViewModel) ;
    public abstract void setItemState(FullCardModel ItemState) ;
    public abstract void setDetachListener(ItemTouchListener DetachListener) ;
}
