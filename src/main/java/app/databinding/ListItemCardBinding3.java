/*
 * Binds a folder list-item card to an ItemDisplayHelper and forwards taps to an
 * ItemActionListener. Setters mark bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock and, when the state changed or on a full rebind, pushes
 * text, visibility, image, timer, type icon and banner values into the nine bound views. Two
 * ClickListeners, ids 1 and 2, route taps on the badge and overlay layouts into onClick, which
 * reads the current model and state at tap time.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.ListDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import adapters.BindingAdapters2;
import androidx.appcompat.content.res.AppCompatResources;
import callback.ClickListener;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemDisplayHelper;
import cards.CommentActionListener;

/**
 * The views named in the constructor's super call live in the base class; this class owns only the
 * dirty bits, the two listeners and the binding logic.
 */
public final class ListItemCardBinding3 extends FolderItemBinding4 implements ClickListener.ClickHandler {

    // Views that have an id but no binding expression, mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 9 to 26 of the mapped array hold these id-only views; none of them are passed to
        // the base class or kept here.
        sViewsWithIds.put(R.id.list_item_card_constraint_layout, 9);
        sViewsWithIds.put(R.id.list_item_three_dot_icon, 10);
        sViewsWithIds.put(R.id.list_item_creator_icon_layout, 11);
        sViewsWithIds.put(R.id.list_item_creator_icon, 12);
        sViewsWithIds.put(R.id.list_item_contributor_text_view, 13);
        sViewsWithIds.put(R.id.list_item_card_favorite_icon_layout, 14);
        sViewsWithIds.put(R.id.list_item_card_favorite_icon, 15);
        sViewsWithIds.put(R.id.list_item_card_comment_view_group, 16);
        sViewsWithIds.put(R.id.list_item_card_like_icon, 17);
        sViewsWithIds.put(R.id.list_item_card_emojis_layout, 18);
        sViewsWithIds.put(R.id.list_item_card_item_check_box, 19);
        sViewsWithIds.put(R.id.list_view_item_image_layout, 20);
        sViewsWithIds.put(R.id.crowdsourced_divider, 21);
        sViewsWithIds.put(R.id.list_item_card_crowdsourced_label, 22);
        sViewsWithIds.put(R.id.list_item_card_pending_content, 23);
        sViewsWithIds.put(R.id.list_item_card_pending_content_loading_image, 24);
        sViewsWithIds.put(R.id.list_item_card_pending_status_message, 25);
        sViewsWithIds.put(R.id.list_item_card_disabled_view, 26);
    }
    /**
     * Bits: 0x1 means the item model changed, 0x4 the item state changed, and 0x8 a full rebind.
     * It starts with every bit set until the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;
    /**
     * Id 1 is attached to badgeLayout and id 2 to overlayLayout; onClick relies on that pairing.
     */
    public final ClickListener swatchCallback1;
    public final ClickListener swatchCallback2;

    /**
     * Sets only bit 0x1, which no view update tests, because the model is read when a tap occurs
     * rather than while binding.
     */
    @Override
    public final void setItemModel(@Nullable ItemActionListener ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }
    @Override
    public final void setItemState(@Nullable ItemDisplayHelper ItemState) {
        this.itemState = ItemState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
    @Override
    public final void setDisplayOptions(@Nullable CommentActionListener DisplayOptions) {
    }
    /**
     * The lock guards only the flag exchange; the view work runs outside it, so a setter call
     * during this pass schedules another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemDisplayHelper itemState = this.itemState;
        // Mask 0xc combines the state bit 0x4 with the full-rebind bit 0x8, so state-driven views
        // refresh on either.
        long itemStateDirtyFlags = dirtyFlags & 0xcL;
        String itemStateGetLinkUrl = null;
        String itemStateGetTimestampMillis;
        ImageInfo itemStateItemGetImageInfo;
        String itemStateGetDescription;
        String bannerLabel;
        int itemStateGetViewType;
        int bannerVisibility;
        int itemStateGetCountVisibility;
        int itemStateNoteVisibility;
        Drawable bannerBackground;
        String itemStateSubtitle;
        if (itemStateDirtyFlags != 0L) {
            boolean itemStateIsSuggestion;
            // With a null state, every value falls back to null or 0 and the banner background
            // still resolves, picking new_banner because the suggestion flag is false.
            if (itemState != null) {
                itemStateGetLinkUrl = itemState.getLinkUrl();
                itemStateNoteVisibility = itemState.getNoteVisibility();
                itemStateGetTimestampMillis = itemState.getTimestampMillis();
                itemStateItemGetImageInfo = itemState.item.getImageInfo();
                boolean itemIsSuggestedLink = itemState.item instanceof SuggestedLink;
                Context context = itemState.context;
                // The label and the banner background are picked by different tests: the label by
                // whether the item is a SuggestedLink, the background by isSuggestion().
                bannerLabel = itemIsSuggestedLink ? context.getString(R.string.saved_text) : context.getString(R.string.label_new);
                itemStateGetCountVisibility = itemState.getCountVisibility();
                itemStateSubtitle = itemState.getSubtitle();
                itemStateGetDescription = itemState.getDescription();
                itemStateGetViewType = itemState.getViewType();
                itemStateIsSuggestion = itemState.isSuggestion();
                // The banner only shows for suggested or trending items whose link has the flag set
                bannerVisibility = !itemState.isSuggestion() && !itemState.isTrendingItem() || !((SuggestedLink) itemState.item).flag ? View.GONE : View.VISIBLE;
            } else {
                itemStateGetTimestampMillis = null;
                itemStateItemGetImageInfo = null;
                bannerLabel = null;
                itemStateSubtitle = null;
                itemStateGetDescription = null;
                bannerVisibility = 0;
                itemStateNoteVisibility = 0;
                itemStateGetCountVisibility = 0;
                itemStateGetViewType = 0;
                itemStateIsSuggestion = false;
            }
            if (itemStateDirtyFlags != 0L) {
                dirtyFlags |= itemStateIsSuggestion ? 0x20L : 0x10L;
            }
            // The drawable is resolved against the banner view's own context, so it follows that
            // view's theme.
            bannerBackground = AppCompatResources.getDrawable(this.bannerText.getContext(), itemStateIsSuggestion ? R.drawable.saved_banner : R.drawable.new_banner);
        } else {
            itemStateSubtitle = null;
            itemStateGetDescription = null;
            bannerBackground = null;
            itemStateGetTimestampMillis = null;
            itemStateItemGetImageInfo = null;
            bannerLabel = null;
            itemStateGetCountVisibility = 0;
            itemStateGetViewType = 0;
            itemStateNoteVisibility = 0;
            bannerVisibility = 0;
        }
        // The same 0xc condition as the block above, so the views always receive the values
        // computed in that block and never the fallbacks from a pass where the state was
        // untouched.
        if ((dirtyFlags & 0xcL) != 0L) {
            BindingAdapters2.setText(this.subtitleText, itemStateSubtitle);
            BindingAdapters2.setText(this.expiryTimer, itemStateGetLinkUrl);
            // The item's image token loads its image info, as the phone layout's binding does.
            this.imagesView.setImageInfoToken(itemState != null ? itemState.item.getImageInfoToken() : null);
            // When the item has no image info, the view keeps whatever info it already had and its
            // loading state is left unchanged.
            if (itemStateItemGetImageInfo != null) {
                this.imagesView.setImageInfo(itemStateItemGetImageInfo);
                this.imagesView.setLoadingState(false);
            }
            // Visibility is set before the timer is updated, so the timer's content changes even
            // while the view is hidden.
            this.countdownTimer.setVisibility(itemStateGetCountVisibility);
            TallatiaTimerTextView.updateTimer(this.countdownTimer, itemStateGetTimestampMillis, false, false,
                false);
            BindingAdapters2.setText(this.titleText, itemStateGetDescription);
            this.titleText.setVisibility(itemStateNoteVisibility);
            ItemTypeImageDraweeView.setItemType(this.typeIcon, itemStateGetViewType);
            this.bannerText.setBackground(bannerBackground);
            BindingAdapters2.setText(this.bannerText, bannerLabel);
            this.bannerText.setVisibility(bannerVisibility);
        }
        // Listeners are attached only on a full rebind; they are final objects that read fresh
        // state when tapped, so a state change needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.overlayLayout.setOnClickListener(this.swatchCallback2);
            this.badgeLayout.setOnClickListener(this.swatchCallback1);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigns 0x8 instead of ORing it, which drops pending 0x1 or 0x4 bits; 0x8 is inside the 0xc
     * mask, so the state views still refresh.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    public ListItemCardBinding3(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings builds 27 slots: 0 to 8 are the bound views handed to the base class, and 9
        // to 26 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private ListItemCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TallatiaFontTextView) bindings[5]
            , (TallatiaTimerTextView) bindings[7]
            , (ListDraweeView) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (TallatiaTimerTextView) bindings[2]
            , (TallatiaFontTextView) bindings[4]
            , (ItemTypeImageDraweeView) bindings[6]
            , (BannerTextView) bindings[8]
            );
        // Tags on the bound views are cleared after lookup, and the root is tagged with this
        // binding so it can be found from the root view later.
        this.subtitleText.setTag(null);
        this.expiryTimer.setTag(null);
        this.imagesView.setTag(null);
        this.overlayLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.countdownTimer.setTag(null);
        this.titleText.setTag(null);
        this.typeIcon.setTag(null);
        this.bannerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.swatchCallback1 = new ClickListener(this, 1);
        this.swatchCallback2 = new ClickListener(this, 2);
                invalidateAll();
    }
    /**
     * Both cases do nothing unless both the model and the state are set, so a card tapped before
     * it is bound is ignored. Any id other than 1 or 2 falls through without action.
     */
    @Override
    public final void onClick(View v, int id) {
        switch(id) {
            // A tap on badgeLayout selects the item by passing the state's item to onItemSelected.
            case 1: {
                ItemActionListener ItemModel = this.itemModel;
                ItemDisplayHelper itemState = this.itemState;
                boolean done = (ItemModel != null) && (itemState != null);
                if (done) {
                    ItemModel.onItemSelected(itemState.item);
                }
                break;
            }
            // A tap on overlayLayout opens the item by passing the same item to onItemOpened.
            case 2: {
                ItemActionListener ItemModel = this.itemModel;
                ItemDisplayHelper itemState = this.itemState;
                boolean done = (ItemModel != null) && (itemState != null);
                if (done) {
                    ItemModel.onItemOpened(itemState.item);
                }
                break;
            }
        }
    }
}
