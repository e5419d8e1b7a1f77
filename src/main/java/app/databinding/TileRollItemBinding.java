/*
 * Binds one tile of a folder roll list from four values: a SourceCardModel with the item's display
 * data, a SelectionHost with selection state, an ItemActionListener and an ItemTouchListener. Each
 * setter stores its value, raises a dirty bit, notifies property listeners and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, calls the getters it needs, then
 * writes views in groups chosen by those bits. Nine callback objects are created once; they route
 * clicks to onClick by id and the long press to onLongClick. Both handlers use whatever listeners
 * are current at that moment.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import callback.LongClickCallback;
import cards.CommentActionListener;
import app.cards.ItemActionListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.RollDraweeViewForTile;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.folderview.ui.SelectionHost;
import app.folder.items.SourceCardModel;
import app.parcel.ActionRequest;
import app.cards.ItemTouchListener;
import app.util.ViewHelper;

import java.util.List;

public final class TileRollItemBinding extends FolderItemBinding6 implements ClickCallback.ClickListener, LongClickCallback.Listener {
    /**
     * Maps four layout ids to slots 24 to 27. mapBindings places those views in the array, but the
     * parent constructor receives only slots 0 to 23.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each callback carries a fixed id, and onClick switches on that id. The id, not the field
     * name, decides which listener method runs; the wiring is traced at the listener block in
     * executeBindings.
     */
    public final ClickCallback itemClickListener;
    public final ClickCallback menuClickListener;
    public final ClickCallback shareClickListener;
    public final ClickCallback favoriteClickListener;
    public final ClickCallback cardClickListener;
    public final LongClickCallback longClickListener;
    public final ClickCallback reactionsClickListener;
    public final ClickCallback commentsClickListener;
    public final ClickCallback tagsClickListener;
    // Dirty bits: 0x1 item data, 0x2 image data, 0x8 item state, 0x10 tag data, 0x20 full rebind.
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.list_item_card_sort_border, 24);
        sViewsWithIds.put(R.id.list_item_wrap_dot_dot_dot_menu, 25);
        sViewsWithIds.put(R.id.tile_card_item_content_barrier_top, 26);
        sViewsWithIds.put(R.id.list_item_card_divider_line, 27);
    }

    public TileRollItemBinding(@NonNull View root, DataBindingComponent bindingComponent
    ) {
        // 28 slots cover indices 0 to 27, the last four coming from sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private TileRollItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[10], (ImageDraweeView) bindings[15],
                (FrameLayout) bindings[2], (AppCompatImageView) bindings[20], (CommentViewGroup) bindings[18],
                (ConstraintLayout) bindings[0], (BannerTextView) bindings[23], (AppCompatImageView) bindings[4],
                (ReactionImageView) bindings[19], (AppCompatTextView) bindings[16], (ImageView) bindings[22],
                (ReactionsLayout) bindings[17], (AppCompatTextView) bindings[14], (AppCompatCheckBox) bindings[3],
                (OfflineStatusImageView) bindings[5], (AppCompatImageView) bindings[12],
                (AppCompatTextView) bindings[9], (TagsTextView) bindings[11], (View) bindings[7],
                (AppCompatImageView) bindings[21], (AppCompatTextView) bindings[8], (ConstraintLayout) bindings[1],
                (TallatiaTimerTextView) bindings[13], (RollDraweeViewForTile) bindings[6]);
        // All bits set at first, then overwritten with 0x20 by invalidateAll at the end of the
        // constructor, so the first pass runs every block.
        dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.iconFrame.setTag(null);
        this.pinIcon.setTag(null);
        this.commentGroup.setTag(null);
        this.itemRoot.setTag(null);
        this.bannerText.setTag(null);
        this.reactionIcon.setTag(null);
        this.reactionButton.setTag(null);
        this.dateText.setTag(null);
        this.iconImage.setTag(null);
        this.reactionsLayout.setTag(null);
        this.countText.setTag(null);
        this.checkBox.setTag(null);
        this.offlineIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.typeText.setTag(null);
        this.tagsText.setTag(null);
        this.divider.setTag(null);
        this.arrowIcon.setTag(null);
        this.timeText.setTag(null);
        this.bottomRoot.setTag(null);
        this.timerText.setTag(null);
        this.rollThumbnail.setTag(null);
        // Registers this binding on the root so the library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        // Callback ids are 1 menu, 2 card, 3 reactions, 4 comments, 5 item, 6 favorite, 8 tags and
        // 9 share. The long-click callback takes 7, and onClick has no case for 7.
        itemClickListener = new ClickCallback(this, 5);
        menuClickListener = new ClickCallback(this, 1);
        shareClickListener = new ClickCallback(this, 9);
        favoriteClickListener = new ClickCallback(this, 6);
        cardClickListener = new ClickCallback(this, 2);
        longClickListener = new LongClickCallback(this, 7);
        reactionsClickListener = new ClickCallback(this, 3);
        commentsClickListener = new ClickCallback(this, 4);
        tagsClickListener = new ClickCallback(this, 8);
        // Must come after the callbacks are created, because the 0x20 pass attaches them to views.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits instead of OR-ing into them. 0x20 alone is enough
                // because every mask tested in executeBindings includes it.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setImageData(SelectionHost imageData) {
        // Bit 0x2 drives the selection group: alpha, checkbox, enabled state and icon-frame
        // visibility.
        this.mImageData = imageData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
    @Override
    public final void setItemActionListener(ItemActionListener ItemData) {
        // No mask in executeBindings tests bit 0x1. onClick reads mItemActionListener at click
        // time, so a new listener takes effect without rewriting views.
        this.mItemActionListener = ItemData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }
    @Override
    public final void setTagData(SourceCardModel TagData) {
        // Bit 0x10 is in every mask except the listener-wiring one, so a new card model recomputes
        // and rewrites all display and selection values.
        this.mTagData = TagData;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
    @Override
    public final void setItemState(ItemTouchListener ItemState) {
        // Like 0x1, bit 0x8 is tested by no mask; onLongClick reads mItemState when the press
        // happens.
        this.mItemState = ItemState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Each case reads the action listener and the card model at click time and does nothing if
        // either is null. For example, a tap on bottomRoot goes through menuClickListener, whose
        // id is 1, and so calls onItemSelected.
        switch (sourceId) {
            case 1: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemSelected(tagData.getItem());
                }
                break;
            }
            case 2: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemOpened(tagData.getItem());
                }
                break;
            }
            case 3: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemMoved(tagData.getSourceFolderToken(), tagData.getItem());
                }
                break;
            }
            case 4: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemRestored(tagData.getItem());
                }
                break;
            }
            case 5: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemDownloaded(tagData.getItem());
                }
                break;
            }
            case 6: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemDeleted(tagData.getItem());
                }
                break;
            }
            case 8: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemRenamed(tagData.getItem());
                }
                break;
            }
            case 9: {
                ItemActionListener itemActionListener = this.mItemActionListener;
                SourceCardModel tagData = this.mTagData;
                if (itemActionListener != null && tagData != null) {
                    itemActionListener.onItemShared(tagData.getItem());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemTouchListener itemState = this.mItemState;
        SourceCardModel tagData = this.mTagData;
        // Returns false, meaning the press is not consumed, when either object is null. Otherwise
        // the listener's own result decides.
        return itemState != null && tagData != null ? itemState.onItemTouched(view, tagData.getItem()) : false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectionHost imageData = this.mImageData;
        SourceCardModel tagData = this.mTagData;
        // 0x32 covers 0x20, 0x10 and 0x2, so a full rebind, a new card model or a new selection
        // host each recompute the selection values.
        boolean imageDataChanged = (dirtyFlags & 0x32L) != 0;
        int imageDataSelectionMode = 0;
        ActionRequest imageDataSelectionState = null;
        if (imageDataChanged && imageData != null) {
            // The count and selection are read only from a non-null host. Otherwise the card
            // model's getters below receive count 0 and a null selection.
            imageDataSelectionMode = imageData.getCount();
            imageDataSelectionState = imageData.getSelection();
        }
        // 0x34 covers bits 0x20, 0x10 and 0x4.
        boolean rollVisibilityChanged = (dirtyFlags & 0x34L) != 0;
        // These defaults stand when tagData is null. Each visibility value of 0 equals
        // View.VISIBLE, strings stay null, and an alpha of 0.0 makes bottomRoot fully transparent
        // in the selection group.
        float tagDataAlpha = 0.0F;
        ReactionSummary tagDataItemReactions = null;
        int tagDataIconFrameVisibility = 0;
        int tagDataCheckBoxVisibility = 0;
        int tagDataCommentCount = 0;
        String tagDataTimeDisplayText = null;
        int tagDataCommentVisibility = 0;
        int tagDataNameVisibility = 0;
        int tagDataBannerTextColor = 0;
        int tagDataTypeVisibility = 0;
        List<String> tagDataTags = null;
        String tagDataDateValue = null;
        String tagDataItemToken = null;
        int tagDataTitleVisibility = 0;
        int tagDataCountVisibility = 0;
        String tagDataBannerText = null;
        int tagDataReactionIconVisibility = 0;
        int tagDataThumbnailVisibility = 0;
        String tagDataThumbnailUrl = null;
        String tagDataEmoji = null;
        int tagDataPinVisibility = 0;
        String tagDataTitle = null;
        int tagDataTagsVisibility = 0;
        int tagDataTimerVisibility = 0;
        String tagDataName = null;
        int tagDataArrowVisibility = 0;
        int tagDataReactionButtonVisibility = 0;
        Drawable tagDataBannerDrawable = null;
        int tagDataMoreVisibility = 0;
        String tagDataTypeText = null;
        int tagDataIconVisibility = 0;
        int tagDataBannerVisibility = 0;
        int tagDataReactionsVisibility = 0;
        String tagDataCountText = null;
        boolean imageDataIsSelected = false;
        int tagDataRollVisibility = 0;
        ImageInfo tagDataImageInfo = null;
        boolean tagDataIsItemEnabled = false;
        // 0x36 is the union of the two masks above, so the getters run only when some group of
        // views will be written.
        if ((dirtyFlags & 0x36L) != 0) {
            // Display values are read only for a full rebind or a new card model. A selection-only
            // change (0x2) leaves them at their defaults, and the 0x30 block that would write them
            // is skipped as well.
            if ((dirtyFlags & 0x30L) != 0 && tagData != null) {
                tagDataCommentCount = tagData.getCommentCount();
                tagDataTimeDisplayText = tagData.getTimeDisplayText();
                tagDataCommentVisibility = tagData.getCommentVisibility();
                tagDataNameVisibility = tagData.getNameVisibility();
                tagDataBannerTextColor = tagData.getBannerTextColor();
                tagDataTypeVisibility = tagData.getTypeVisibility();
                tagDataTags = tagData.getTags();
                tagDataDateValue = tagData.getDateValue();
                tagDataItemToken = tagData.getItemToken();
                tagDataTitleVisibility = tagData.getTitleVisibility();
                tagDataCountVisibility = tagData.getCountVisibility();
                tagDataBannerText = tagData.getBannerText();
                tagDataReactionIconVisibility = tagData.getReactionIconVisibility();
                tagDataThumbnailVisibility = tagData.getThumbnailVisibility();
                tagDataThumbnailUrl = tagData.getThumbnailUrl();
                tagDataEmoji = tagData.getEmoji();
                tagDataPinVisibility = tagData.getPinVisibility();
                tagDataTitle = tagData.getTitle();
                tagDataTagsVisibility = tagData.getTagsVisibility();
                tagDataTimerVisibility = tagData.getTimerVisibility();
                tagDataName = tagData.getName();
                tagDataArrowVisibility = tagData.getArrowVisibility();
                tagDataReactionButtonVisibility = tagData.getReactionButtonVisibility();
                tagDataBannerDrawable = tagData.getBannerDrawable();
                tagDataMoreVisibility = tagData.getMoreVisibility();
                tagDataTypeText = tagData.getTypeText();
                tagDataIconVisibility = tagData.getIconVisibility();
                tagDataBannerVisibility = tagData.getBannerVisibility();
                tagDataReactionsVisibility = tagData.getReactionsVisibility();
                tagDataCountText = tagData.getCountText();
                tagDataImageInfo = tagData.getImageInfo();
            }
            if (imageDataChanged) {
                // The item taken from the card model is used to ask the host whether it is
                // selected and, below, to read its reactions. With no card model, the host is
                // asked about null.
                MyStuffItem tagDataItem = null;
                if (tagData != null) {
                    tagDataAlpha = tagData.getAlpha(imageDataSelectionMode, imageDataSelectionState);
                    tagDataCheckBoxVisibility = tagData.getCheckBoxVisibility(imageDataSelectionMode);
                    tagDataItem = tagData.getItem();
                    tagDataIsItemEnabled = tagData.isItemEnabled(imageDataSelectionMode);
                    tagDataIconFrameVisibility = tagData.getIconFrameVisibility(imageDataSelectionMode);
                }
                if (imageData != null) {
                    imageDataIsSelected = imageData.isSelected(tagDataItem);
                }
                // Reactions are read inside the selection branch but applied in the 0x30 block.
                // Both conditions hold together whenever 0x10 or 0x20 is set, because 0x32
                // includes both bits.
                if ((dirtyFlags & 0x30L) != 0 && tagDataItem != null) {
                    tagDataItemReactions = tagDataItem.getReactions();
                }
            }
            if (rollVisibilityChanged) {
                // Read under mask 0x34 but written in the 0x30 block below.
                tagDataRollVisibility = tagData != null ? tagData.getRollVisibility() : 0;
            }
        }
        // Writes every display value from the card model. For example, after setTagData(null) this
        // block still runs: it sets every text to null and every view it touches here to visible.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, tagDataTitle);
            this.titleText.setVisibility(tagDataTitleVisibility);
            this.thumbnail.setVisibility(tagDataThumbnailVisibility);
            ImageDraweeView.loadImage(this.thumbnail, tagDataThumbnailUrl, 0, 0);
            this.pinIcon.setVisibility(tagDataPinVisibility);
            this.commentGroup.setVisibility(tagDataCommentVisibility);
            this.commentGroup.setCommentCount(tagDataCommentCount);
            this.bannerText.setBackground(tagDataBannerDrawable);
            TextViewBindingAdapter.setText(this.bannerText, tagDataBannerText);
            this.bannerText.setVisibility(tagDataBannerVisibility);
            ViewHelper.applyTextColor(this.bannerText, tagDataBannerTextColor);
            this.reactionIcon.setVisibility(tagDataReactionIconVisibility);
            this.reactionButton.setVisibility(tagDataReactionButtonVisibility);
            this.reactionButton.setEmoji(tagDataEmoji);
            TextViewBindingAdapter.setText(this.dateText, tagDataDateValue);
            // The date text takes the thumbnail's visibility value rather than one of its own.
            this.dateText.setVisibility(tagDataThumbnailVisibility);
            this.iconImage.setVisibility(tagDataIconVisibility);
            this.reactionsLayout.setVisibility(tagDataReactionsVisibility);
            // Receives null when the reactions were not read above.
            ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, tagDataItemReactions);
            TextViewBindingAdapter.setText(this.countText, tagDataCountText);
            this.countText.setVisibility(tagDataCountVisibility);
            this.offlineIcon.setItemToken(tagDataItemToken);
            this.moreIcon.setVisibility(tagDataMoreVisibility);
            TextViewBindingAdapter.setText(this.typeText, tagDataTypeText);
            this.typeText.setVisibility(tagDataTypeVisibility);
            this.tagsText.setVisibility(tagDataTagsVisibility);
            this.tagsText.setTags(tagDataTags);
            this.arrowIcon.setVisibility(tagDataArrowVisibility);
            TextViewBindingAdapter.setText(this.timeText, tagDataName);
            this.timeText.setVisibility(tagDataNameVisibility);
            this.timerText.setVisibility(tagDataTimerVisibility);
            TallatiaTimerTextView.updateTimer(this.timerText, tagDataTimeDisplayText, false, false, false);
            this.rollThumbnail.setVisibility(tagDataRollVisibility);
            RollDraweeViewForTile rollThumbnail = this.rollThumbnail;
            // With no image info, the roll thumbnail keeps whatever it was showing before. Only a
            // non-null value sets new info, shows the placeholder and clears the loading state.
            if (tagDataImageInfo != null) {
                rollThumbnail.setImageInfo(tagDataImageInfo);
                rollThumbnail.showPlaceholder();
                rollThumbnail.setLoadingState(false);
            }
        }
        // Listener wiring runs only on a full rebind; later setter calls don't reattach anything.
        // The mapping is: iconFrame id 2 (onItemOpened), commentGroup id 5 (onItemDownloaded),
        // reactionButton id 6 (onItemDeleted) plus the long press, iconImage id 9 (onItemShared),
        // reactionsLayout id 4 (onItemRestored), countText id 3 (onItemMoved), arrowIcon id 8
        // (onItemRenamed) and bottomRoot id 1 (onItemSelected).
        if ((dirtyFlags & 0x20L) != 0) {
            this.iconFrame.setOnClickListener(cardClickListener);
            this.commentGroup.setOnClickListener(itemClickListener);
            this.reactionButton.setOnClickListener(favoriteClickListener);
            this.reactionButton.setOnLongClickListener(longClickListener);
            this.iconImage.setOnClickListener(shareClickListener);
            this.reactionsLayout.setOnClickListener(commentsClickListener);
            this.countText.setOnClickListener(reactionsClickListener);
            this.arrowIcon.setOnClickListener(tagsClickListener);
            this.bottomRoot.setOnClickListener(menuClickListener);
        }
        // Applied even when tagData is null. In that case the three buttons are disabled, the
        // checkbox and icon frame are visible, and bottomRoot's alpha becomes 0.
        if (imageDataChanged) {
            this.iconFrame.setVisibility(tagDataIconFrameVisibility);
            this.commentGroup.setEnabled(tagDataIsItemEnabled);
            this.reactionButton.setEnabled(tagDataIsItemEnabled);
            this.iconImage.setEnabled(tagDataIsItemEnabled);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, imageDataIsSelected);
            this.checkBox.setVisibility(tagDataCheckBoxVisibility);
            // View.setAlpha exists only from API 11, hence the guard.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.bottomRoot.setAlpha(tagDataAlpha);
            }
        }
        if (rollVisibilityChanged) {
            // Resets the divider's end margin to 0 every time this group runs, whatever the roll
            // visibility value is.
            ViewHelper.setEndMargin(this.divider, 0);
        }
    }
}
