/*
 * Binds a card with an image button and three text views to a screen state, a selection callback
 * and two click handlers. Each setter stores its variable, sets its own dirty bit and asks for a
 * rebind; executeBindings() then uses those bits to choose which values to recompute and which
 * views to touch. Clicks go through four ClickListener wrappers that call back into onClick() with
 * an id, and onClick() reads the current handler fields at click time. The enabled state of the
 * three texts depends on both the state and the callback, while title and subtitle visibility
 * depend on the callback alone.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.sync.callbacks2.CallOutInfo;
import com.tallatia.tallatia.R;
import app.groupfolder.model.MembersScreenState;
import callback.ClickListener;
import app.members.model.GroupFolderActions;
import app.members.model.SelectionCallback;
import app.members.model.TextViewListener;

public final class CardActionsBinding extends ToolbarButtonsBinding implements ClickListener.ClickHandler {

    /**
     * Starts at all bits set so that anything evaluated before invalidateAll() runs sees the binding as dirty.
     */
    public long mDirtyFlags = -1L;
    /**
     * Wrapper ids are 3, 4, 1 and 2 in field order; onClick() dispatches on these ids, not on the
     * field names.
     */
    public final ClickListener mCallback83;
    public final ClickListener mCallback84;
    public final ClickListener mCallback82;
    public final ClickListener mCallback85;

    public CardActionsBinding(@NonNull View root,
                              androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots, with no includes and no ID-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CardActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0], (AppCompatImageButton) bindings[1], (AppCompatTextView) bindings[3]
        ,(AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.root.setTag(null);
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        // Lets DataBindingUtil find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        // With the listeners attached in executeBindings(), the button gives id 1 and onDelete(),
        // the title 3 and onLinkClicked(), the subtitle 4 and onLinkLongClicked(), and the footer
        // 2 and onMove().
        mCallback83 = new ClickListener(this, 3);
        mCallback84 = new ClickListener(this, 4);
        mCallback82 = new ClickListener(this, 1);
        mCallback85 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is the "everything" bit; it is what makes executeBindings() attach the click listeners,
            // and only this method sets it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is any nonzero flag, including bits set by setters whose values executeBindings()
            // never reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setItem(MembersScreenState Item) {
        this.item = Item;
        synchronized (this) {
            // 0x4 is in mask 0x1c but not 0x18, so a new item refreshes the enabled states and
            // leaves visibility alone.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding, by its generated property id, that the item changed.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setSelectionCallback(SelectionCallback HandlerC) {
        this.selectionCallback = HandlerC;
        synchronized (this) {
            // 0x8 falls in both 0x1c and 0x18, so a new callback refreshes both the enabled states
            // and visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setActions(GroupFolderActions HandlerA) {
        this.actions = HandlerA;
        synchronized (this) {
            // Handler A and handler B (bits 0x1 and 0x2) trigger no recomputation in executeBindings(), because
            // their handlers are read only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public void setTextListener(TextViewListener HandlerB) {
        this.textListener = HandlerB;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembersScreenState Item = this.item;
        SelectionCallback HandlerC = this.selectionCallback;

        boolean HandlerC_HasDeselect = false;
        boolean HandlerC_Select = false;
        boolean HandlerC_HasMove = false;
        int HandlerC_SelectVisibility = 0;
        int HandlerC_DeselectVisibility = 0;
        // 0x1c covers item, callback and full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {
            CallOutInfo Item_SortOption = null;
            int Item_TotalCount = 0;

            // With a null item, the callback is asked with a null sort option and a count of 0.
            if (Item != null) {
                Item_TotalCount = Item.getTotalCount();
                Item_SortOption = Item.getSortOption();
            }
            // With a null callback all three results stay false, so the three texts end up
            // disabled.
            if (HandlerC != null) {
                HandlerC_HasDeselect = HandlerC.canDeselect(Item_SortOption, Item_TotalCount);
                HandlerC_Select = HandlerC.canSelect(Item_SortOption, Item_TotalCount);
                HandlerC_HasMove = HandlerC.canMove(Item_SortOption, Item_TotalCount);
            }
            // Example: getCount() 0 and getMaxSelection() 3 make the subtitle GONE and the title
            // VISIBLE. With a null callback both values stay 0, which equals View.VISIBLE.
            if ((dirtyFlags & 0x18L) != 0 && HandlerC != null) {
                HandlerC_DeselectVisibility = HandlerC.getCount() > 0 ? View.VISIBLE : View.GONE;
                HandlerC_SelectVisibility = HandlerC.getMaxSelection() > 0 ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are attached only on a full rebind. They stay current because each wrapper
        // reads the handler fields when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(mCallback82);
            this.titleText.setOnClickListener(mCallback83);
            this.subtitleText.setOnClickListener(mCallback84);
            this.footerText.setOnClickListener(mCallback85);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.titleText.setEnabled(HandlerC_Select);
            this.subtitleText.setEnabled(HandlerC_HasDeselect);
            this.footerText.setEnabled(HandlerC_HasMove);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleText.setVisibility(HandlerC_SelectVisibility);
            this.subtitleText.setVisibility(HandlerC_DeselectVisibility);
        }
    }

    @Override
    public final void onClick(View callbackArg_0, int handlerType) {
        // HandlerA != null
        boolean handlerAJavaLangObjectNull = false;
        // HandlerB != null
        boolean handlerBJavaLangObjectNull = false;
        GroupFolderActions handlerA = this.actions;
        TextViewListener handlerB = this.textListener;

        // Ids 3 and 4 go to the text listener and 1 and 2 to the actions handler. A null handler
        // makes the click do nothing, as does any other id.
        switch (handlerType) {

            case 3: {
                handlerBJavaLangObjectNull = (handlerB) != (null);
                if (handlerBJavaLangObjectNull) {
                    handlerB.onLinkClicked(titleText);
                }
                break;
            }
            case 4: {
                handlerBJavaLangObjectNull = (handlerB) != (null);
                if (handlerBJavaLangObjectNull) {
                    handlerB.onLinkLongClicked(subtitleText);
                }
                break;
            }
            case 1: {
                handlerAJavaLangObjectNull = (handlerA) != (null);
                if (handlerAJavaLangObjectNull) {
                    handlerA.onDelete();
                }
                break;
            }
            case 2: {
                handlerAJavaLangObjectNull = (handlerA) != (null);
                if (handlerAJavaLangObjectNull) {
                    handlerA.onMove();
                }
                break;
            }
        }
    }
}
