/*
 * Abstract data-binding base for a sheet with a frame root and an included header binding.
 * Subclasses fill four listener and model fields and a visibility flag through the abstract
 * setters, and two final aliases forward to those setters under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public abstract class FilterSheetBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final GalleNexItemBaseBinding header;
    public ItemTouchListener mFilterState;
    public ItemActionListener mSortState;
    public FullCardModel mReactions;
    public ItemCardStyle mIsSelected;
    public boolean mVisibility;

    static {
        DEFAULT_ID = 0;
    }

    public FilterSheetBindingBase(
            Object bindingComponent,
            View root,
            FrameLayout setVisibility,
            GalleNexItemBaseBinding setIsSelected
    ) {
        super(1, root, bindingComponent);
        // Only the third and fourth constructor arguments are kept: the FrameLayout passed as
        // setVisibility becomes root, and the binding passed as setIsSelected becomes header.
        this.root = setVisibility;
        this.header = setIsSelected;
    }

    public abstract void setVisibility(boolean boolean2);

    public abstract void setSortState(ItemActionListener ItemActionListener);

    public abstract void setIsSelected(ItemCardStyle ItemCardStyle);

    public abstract void setReactions(FullCardModel FullCardModel);

    public abstract void setFilterState(ItemTouchListener ItemTouchListener);

    /** The tile's card model (presenter) under the name the folder list binds it by. */
    public final void setPresenter(FullCardModel presenter) {
        // Forwards the value unchanged, so overriding setReactions also changes what setPresenter
        // does.
        setReactions(presenter);
    }

    /** The tile's margins and timer style (theme) under the name the folder list binds them by. */
    public final void setTheme(ItemCardStyle theme) {
        setIsSelected(theme);
    }
}
