/*
 * Binds the item-details screen, which holds two nested bindings and four variables: card
 * attachments, a card detail listener, a card preview and a view model. Each setter stores its
 * value, marks its own dirty bit and requests a rebind. executeBindings forwards each changed
 * variable into the matching nested binding, then runs both nested bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.common.customviews.NestedScrollableHost;

import callbacks.SuggestionsTabListener;
import app.cards.ItemTouchListener;
import app.feed.SuggestionCardItem;

public final class ItemDetailsBinding extends CardDetailsBinding2 {
    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a nested change, 0x4 the preview, 0x8 the detail listener, 0x10 the view
     * model, 0x20 the attachments and 0x40 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public final CardDetailsBinding3 suggestionsBinding;

    static {
        // Six slots: slot 0 includes tab_suggestions at slot 3 and slot 1 includes
        // list_item_details at slot 2; the refresh layout and frame layout get slots 4 and 5 by id
        // only.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new int[] { 3 }, new int[] { R.layout.tab_suggestions }, new String[] { "tab_suggestions" });
        sIncludes.setIncludes(1, new int[] { 2 }, new int[] { R.layout.list_item_details }, new String[] { "list_item_details" });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.fragment_item_details_frame_layout, 5);
    }

    public ItemDetailsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDetailsBinding(View root, DataBindingComponent bindingComponent, Object[] localFieldCount) {
        // Slot 3 (tab_suggestions) goes to the superclass, while slot 2 (list_item_details) is
        // kept here as suggestionsBinding.
        super(bindingComponent, root, (NestedScrollableHost) localFieldCount[0], (FrameLayout) localFieldCount[5],
                (SwipeRefreshLayout) localFieldCount[4], (SuggestionsTabBinding) localFieldCount[3]);
        this.scrollHost.setTag((Object) null);
        final ScrollView mboundView1 = (ScrollView) localFieldCount[1];
        mboundView1.setTag((Object) null);
        this.suggestionsBinding = (CardDetailsBinding3) localFieldCount[2];
        // Both nested bindings record this one as their container, so their rebind requests go
        // through it.
        if (this.suggestionsBinding != null) {
            this.suggestionsBinding.mContainingBinding = (ViewDataBinding) this;
        }
        if (this.contentLayout != null) {
            this.contentLayout.mContainingBinding = (ViewDataBinding) this;
        }
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    private boolean onChangeSuggestionsBinding(SuggestionsTabBinding suggestionsBinding, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here.
        if (this.suggestionsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings, so a full invalidation forwards
            // all four variables.
            this.dirtyFlags = 64L;
        }
        this.suggestionsBinding.invalidateAll();
        this.contentLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemTouchListener preview = this.preview;
        final SuggestionsTabListener section = this.section;
        final CardDetailsViewModel viewModel = this.viewModel;
        final SuggestionCardItem attachments = this.attachments;
        // Each mask pairs one variable's bit with 0x40. Example: after only setCardPreview,
        // dirtyFlags is 0x4, so only n is non-zero and just setItemModel runs.
        final long n = dirtyFlags & 0x44L;
        final long n2 = dirtyFlags & 0x48L;
        final long n3 = dirtyFlags & 0x50L;
        if ((dirtyFlags & 0x60L) != 0x0L) {
            // Attachments, preview and view model all go to suggestionsBinding; only the detail
            // listener goes to contentLayout.
            this.suggestionsBinding.setCommentPresenter(attachments);
        }
        if (n != 0L) {
            this.suggestionsBinding.setItemModel(preview);
        }
        if (n3 != 0L) {
            this.suggestionsBinding.setCardDetailsViewModel(viewModel);
        }
        if (n2 != 0L) {
            this.contentLayout.setViewModel(section);
        }
        // Both nested bindings run on every pass, even when no variable changed, so their own
        // pending changes are applied.
        this.suggestionsBinding.executeBindingsInternal();
        this.contentLayout.executeBindingsInternal();
    }

    @Override
    public boolean onFieldChange(int n, int n2, Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                // Local field 0 is the observed nested binding; field id 0 sets bit 0x1 and asks
                // for a rebind.
                return this.onChangeSuggestionsBinding((SuggestionsTabBinding)o, n2);
            }
        }
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public void setCardAttachments(SuggestionCardItem attachments) {
        this.attachments = attachments;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public void setCardDetail(SuggestionsTabListener section) {
        this.section = section;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(48);
        this.requestRebind();
    }

    @Override
    public void setCardPreview(ItemTouchListener preview) {
        this.preview = preview;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public void setViewModel(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }
}
