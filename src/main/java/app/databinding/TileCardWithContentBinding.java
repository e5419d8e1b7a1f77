/*
 * Binds a frame around an included content binding and forwards five variables into it: loading,
 * card, lock, detail and type models. Each setter stores its value and sets one dirty bit.
 * executeBindings() pushes only the changed values into the matching content setter, then runs the
 * content binding's own pass. A change reported by the content binding sets a bit that only
 * schedules a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.R;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public final class TileCardWithContentBinding extends FrameContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Starts at 0 because no constructor here calls invalidateAll(); a setter or invalidateAll()
     * must run before a pass has work to do.
     */
    public long mDirtyFlags;

    public TileCardWithContentBinding(
            Object _bindingComponent, View _root, FrameLayout frame
            , ListItemBinding content
    ) {
        super(_bindingComponent, _root, frame
                , content
        );
    }

    static {

        // Two slots: layout slot 0 includes the tile content layout, whose binding sits in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        String[] includeLayouts = {
                "tile_card_item_content_without_image_equal_height"
        };
        sIncludes.setIncludes(0, new int[]{1},
                new int[]{R.layout.tile_card_item_content_without_image_equal_height},
                includeLayouts);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is the "everything" bit; every mask in executeBindings() contains it, so a full rebind
            // pushes all five values into content.
            mDirtyFlags = 0x40L;
        }
        // The content binding is invalidated too, so its own views are rebound on the next pass.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included content also counts, even when this binding's flags are
        // clear.
        if (content.hasPendingBindings())  return true;
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the content binding; other ids are not handled.
                return onChangeContent((ListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ListItemBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 marks an included-layout change; no mask in executeBindings() checks it, so it
                    // only forces a pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            // Setter bits: 0x2 loading, 0x4 card, 0x8 type, 0x10 lock, 0x20 detail.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setCardModel(ItemActionListener CardModel) {
        this.cardModel = CardModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public void setLockModel(ItemCardStyle LockModel) {
        this.lockModel = LockModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setDetailModel(FullCardModel DetailModel) {
        this.detailModel = DetailModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setTypeModel(ItemTouchListener TypeModel) {
        this.typeModel = TypeModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so setters running during the pass schedule
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Loading = loading;

        ItemActionListener CardModel = this.cardModel;
        ItemTouchListener TypeModel = this.typeModel;
        ItemCardStyle LockModel = lockModel;

        FullCardModel DetailModel = detailModel;
        // Each mask pairs one variable's bit with 0x40. For example, after setLockModel() alone
        // the flags are 0x10, so only the 0x50 test passes and only setItemReaction() runs.
        if ((dirtyFlags & 0x44L) != 0) {
            content.setItemMeta(CardModel);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            content.setItemReaction(LockModel);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            content.setItemComment(DetailModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            content.setItemState(TypeModel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            content.setSelectable(Loading);
        }

        // Runs on every pass, whatever the flags, so content applies the values just set and any
        // changes of its own.
        content.executeBindingsInternal();
    }
}
