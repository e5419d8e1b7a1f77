/*
 * Binds one list item card to its views. The setters store a selection host, a card model, a card
 * style and two listeners in inherited fields, set a dirty bit and request a rebind.
 * executeBindings() later copies values from the model onto the card's views and recomputes only
 * the groups whose bits are set. Click and long-click callbacks are created once in the
 * constructor, each with a source id, and lead back into onClick() or onLongClick(). Those
 * handlers read the current listener and model at the moment of the click and forward the model's
 * item. The dirty flags are shared by the setters and the binding pass and are read and written
 * only under this binding's lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.TransientProgressView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import adapters.BindingAdapters;
import adapters.BindingAdapters2;
import callback.ClickListener;
import callback.LongClickCallback;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.sorting.Highlights;
import app.folder.items.CardModel;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;
import util.ItemType;
import app.parcel.ActionRequest;
import app.folderview.ui.SelectionHost;
import app.util.ViewHelper;

/**
 * Acts as the handler for its own twelve click callbacks and one long-click callback, so every
 * view event on the card ends up in this class with a numeric source id.
 */
public final class ListItemCardBinding extends ListItemBinding implements ClickListener.ClickHandler,
    LongClickCallback.LongClickHandler {

    /**
     * Lists ids of views that get no binding expression but must still be found by mapBindings().
     * Each id maps to its fixed slot in the 40-entry bindings array, slots 29 to 39. Slots 0 to 28
     * hold the bound views. Slot 32, the three-dot icon, is the only id-mapped view passed on to
     * the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.guideline1, 29);
            sViewsWithIds.put(R.id.guideline2, 30);
            sViewsWithIds.put(R.id.guideline3, 31);
            sViewsWithIds.put(R.id.list_item_three_dot_icon, 32);
            sViewsWithIds.put(R.id.list_item_card_disabled_view, 33);
            sViewsWithIds.put(R.id.list_item_bottom_bar_barrier, 34);
            sViewsWithIds.put(R.id.list_item_card_divider_line, 35);
            sViewsWithIds.put(R.id.list_item_creator_row_top_barrier, 36);
            sViewsWithIds.put(R.id.list_item_time_stamp_bottom_barrier, 37);
            sViewsWithIds.put(R.id.tile_card_item_content_space, 38);
            sViewsWithIds.put(R.id.list_item_card_crowdsourced_label, 39);
    }

    /**
     * Dirty bits: 1 action listener, 2 touch listener, 8 selection host, 0x10 card style, 0x20 card
     * model, 0x40 full rebind including the click listeners. The initial -1L is replaced by invalidateAll() in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * There is one callback per clickable view. The number given to each in the constructor is the
     * sourceId that onClick() switches on, and executeBindings() attaches them to views only when
     * bit 0x40 is set.
     */
    public final ClickListener mCallback10;
    public final ClickListener mCallback11;
    public final ClickListener mCallback12;
    public final ClickListener mCallback13;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    /**
     * This is the only long-click callback, with id 6. onLongClick() receives no id, so it needs
     * no switch and serves just the view this callback is attached to.
     */
    public final LongClickCallback mLongCallback6;
    public final ClickListener mCallback7;
    public final ClickListener mCallback8;
    public final ClickListener mCallback9;

    /**
     * mapBindings() walks the root views and fills a 40-slot array with the views it finds, using
     * sViewsWithIds for those located by id rather than by binding tag.
     */
    public ListItemCardBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 40, null, sViewsWithIds));
    }

    private ListItemCardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The array slots are cast to the view types the base constructor expects, in its
        // parameter order. A layout view of a different type fails here with a ClassCastException.
        super(bindingComponent, roots[0], (ItemTypeImageDraweeView) bindings[14], (ItemTypeImageDraweeView) bindings[6],
                (CommentViewGroup) bindings[12], (ConstraintLayout) bindings[1], (TallatiaFontHighlightTextView) bindings[23],
                (AppCompatImageView) bindings[7], (ReactionsLayout) bindings[16], (SimpleDraweeView) bindings[4],
                (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[21], (AppCompatCheckBox) bindings[3],
                (FrameLayout) bindings[2], (TransientProgressView) bindings[15], (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[25], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[10], (FrameLayout) bindings[0], (AppCompatImageView) bindings[13],
                (TallatiaTimerTextView) bindings[20], (TallatiaFontHighlightTextView) bindings[24], (AppCompatTextView) bindings[27],
                (AppCompatTextView) bindings[18], (ImageDraweeView) bindings[17], (BannerTextView) bindings[28],
                (ReactionImageView) bindings[9], (AppCompatImageButton) bindings[32], (OfflineStatusImageView) bindings[5],
                (TagsTextView) bindings[22]
        );
        // Clears the tags that located bound views during mapping, so none of these views keeps a
        // leftover tag after construction.
        secondaryTypeIcon.setTag(null);
        itemTypeIcon.setTag(null);
        commentGroup.setTag(null);
        cardLayout.setTag(null);
        descriptionView.setTag(null);
        headerIcon.setTag(null);
        reactionsLayout.setTag(null);
        previewImage.setTag(null);
        subtitleView.setTag(null);
        linkView.setTag(null);
        selectCheckbox.setTag(null);
        checkboxContainer.setTag(null);
        progressView.setTag(null);
        progressTextView.setTag(null);
        sourceView.setTag(null);
        primaryActionIcon.setTag(null);
        tertiaryActionIcon.setTag(null);
        secondaryActionIcon.setTag(null);
        rootFrame.setTag(null);
        footerIcon.setTag(null);
        timerView.setTag(null);
        nameView.setTag(null);
        timestampView.setTag(null);
        creatorNameView.setTag(null);
        creatorImage.setTag(null);
        bannerView.setTag(null);
        reactionIcon.setTag(null);
        offlineStatusIcon.setTag(null);
        tagsView.setTag(null);
        // Ties the root views to this binding so the binding can later be found from them.
        setRootTag(roots);
        // These ids are fixed in three places: here, in the cases of onClick(), and in the view
        // each callback is attached to in executeBindings(). Changing one number means changing
        // all three.
        mCallback10 = new ClickListener(this, 10);
        mCallback11 = new ClickListener(this, 11);
        mCallback12 = new ClickListener(this, 12);
        mCallback13 = new ClickListener(this, 13);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mLongCallback6 = new LongClickCallback(this, 6);
        mCallback7 = new ClickListener(this, 7);
        mCallback8 = new ClickListener(this, 8);
        mCallback9 = new ClickListener(this, 9);
        // Sets only the 0x40 bit. Every mask used in executeBindings() includes 0x40, so the first pass binds
        // every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is a plain assignment, not an OR, so bits set by setters but not yet bound are
        // dropped. That loses nothing, because 0x40 falls in every mask that bits 8, 0x10 and 0x20
        // trigger, and bits 1 and 2 trigger none.
        synchronized (this) {
            // 0x40 is contained in 0x68, 0x60 and 0x50, so this one bit triggers card state, model
            // content, card style and listener binding.
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings(). It is called outside the lock so that the lock is not held
        // while rebinding is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 1 and 2, which bind no views. A listener change alone
            // therefore still reports pending work until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returns false for every field, so a change to an observed field never starts a rebind.
        // All updates arrive through the setters below.
        return false;
    }

    @Override
    public void setItemTags(SelectionHost selectionHost) {
        // The field is written before the lock is taken. executeBindings() copies it into a local
        // at the start of each pass, so that pass binds whichever host was last stored.
        mItemTags = selectionHost;
        synchronized (this) {
            // Bit 8 falls only in mask 0x68. A new selection host therefore recomputes card state
            // (alpha, enabled, checkbox, selected, frame visibility) but does not rebind the item
            // content or the palette.
            mDirtyFlags |= 8L;
        }
        // 16 is passed to notifyPropertyChanged(). It is separate from the dirty bit 8 above.
        notifyPropertyChanged(16);
        // requestRebind() defers the work, so several setters called in a row are bound together
        // in one pass.
        requestRebind();
    }

    @Override
    public void setSelectable(boolean flag) {}

    @Override
    public void setItemMeta(ItemActionListener actionListener) {
        // The listener is only stored here. onClick() reads this field again on each click, so a
        // new listener takes effect without any rebind.
        mActionListener = actionListener;
        synchronized (this) {
            // Bit 1 appears in no mask in executeBindings(). The listener is read only at click time, so
            // changing it rebinds no views.
            mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding with a fixed property id, whether or not the value
        // actually changed.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public void setItemReaction(ItemCardStyle colorPalette) {
        // The parameter is named colorPalette but is stored in mItemReaction. Of this object,
        // executeBindings() uses only the text colour.
        mItemReaction = colorPalette;
        synchronized (this) {
            // Bit 0x10 matches mask 0x50 only. The timer text colour is read and reapplied, and
            // nothing else is touched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setItemComment(FullCardModel cardModel) {
        // The model drives nearly every view and is also the object whose item the click handlers
        // forward.
        mItemComment = cardModel;
        synchronized (this) {
            // Bit 0x20 matches masks 0x68 and 0x60. Both card state and item content are
            // recomputed, but the click listeners are not reattached, because that needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setItemState(ItemTouchListener touchListener) {
        // Stored for onLongClick(), which reads it on each long click.
        mTouchListener = touchListener;
        synchronized (this) {
            // Like bit 1, bit 2 is not checked in executeBindings(). The touch listener is read on each long
            // click.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public void onClick(View view, int sourceId) {
        // Maps each callback id to one listener method. There is no case 6, because 6 is the
        // long-click callback and never reaches this method. Any other unknown id falls to default
        // and does nothing.
        switch (sourceId) {
            case 1:
                {
                    // Copying both fields into locals means the null check and the call see the
                    // same values even if a setter runs meanwhile. If either is null, the click is
                    // ignored.
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 1 is the card body (cardLayout), forwarded as onItemSelected with the
                        // model's item.
                        actionListener.onItemSelected(cardModel.getItem());
                    }
                    break;
                }
            case 2:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 2 is the checkbox container, forwarded as onItemOpened.
                        actionListener.onItemOpened(cardModel.getItem());
                    }
                    break;
                }
            case 3:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 3 is the header icon, forwarded as onItemShared.
                        actionListener.onItemShared(cardModel.getItem());
                    }
                    break;
                }
            case 4:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 4 is the primary action icon, forwarded as onItemRenamed.
                        actionListener.onItemRenamed(cardModel.getItem());
                    }
                    break;
                }
            case 5:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 5 is a plain click on the reaction icon, forwarded as onItemDeleted.
                        // A long click on the same icon goes to onLongClick() instead.
                        actionListener.onItemDeleted(cardModel.getItem());
                    }
                    break;
                }
            case 7:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 7 is the secondary action icon. Cases 7, 8 and 10 cast the item to
                        // SuggestedLink for the folder methods.
                        actionListener.onFolderShared((SuggestedLink) cardModel.getItem());
                    }
                    break;
                }
            case 8:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 8 is the tertiary action icon, forwarded as onFolderOpened.
                        actionListener.onFolderOpened((SuggestedLink) cardModel.getItem());
                    }
                    break;
                }
            case 9:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 9 is the comment group, forwarded as onItemDownloaded.
                        actionListener.onItemDownloaded(cardModel.getItem());
                    }
                    break;
                }
            case 10:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 10 is the footer icon, forwarded as onFolderDeleted.
                        actionListener.onFolderDeleted((SuggestedLink) cardModel.getItem());
                    }
                    break;
                }
            case 11:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 11 is the reactions layout, forwarded as onItemRestored.
                        actionListener.onItemRestored(cardModel.getItem());
                    }
                    break;
                }
            case 12:
                {
                    ItemActionListener actionListener = mActionListener;
                    // This case uses the FullCardModel type instead of CardModel because it needs
                    // getSubtitleLink().
                    FullCardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 12 is the subtitle view. It is the only case that passes a second
                        // value: the subtitle link comes first, then the item.
                        actionListener.onItemMoved(cardModel.getSubtitleLink(), cardModel.getItem());
                    }
                    break;
                }
            case 13:
                {
                    ItemActionListener actionListener = mActionListener;
                    CardModel cardModel = mItemComment;
                    if (actionListener != null && cardModel != null) {
                        // Id 13 is the link view, forwarded as onItemStarred.
                        actionListener.onItemStarred(cardModel.getItem());
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Fires only from reactionIcon. If the listener or the model is missing it returns false,
        // which leaves the long click unconsumed. Otherwise the listener's own result decides.
        ItemTouchListener touchListener = mTouchListener;
        CardModel cardModel = mItemComment;
        return touchListener != null && cardModel != null ? touchListener.onItemTouched(view, cardModel.getItem()) : false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock. Bits set by a setter while this
            // pass runs stay in mDirtyFlags and trigger the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each property is read once into a local, so a setter running during the pass cannot mix
        // old and new values within it.
        SelectionHost itemTagsProperty = mItemTags;
        ItemCardStyle itemReactionProperty = mItemReaction;
        FullCardModel itemCommentProperty = mItemComment;
        // 0x68 = 0x40 | 0x20 | 0x08, because card state depends on both the selection host and the
        // model. For example, after setItemTags() alone dirtyFlags is 8: cardDirty is 8, the 0x60
        // checks below give 0, and only the card-state views change.
        long cardDirty = 0x68L & dirtyFlags;
        boolean selected;
        String progressText;
        boolean trending;
        int commentCount;
        int bannerVisibility;
        int checkboxContainerVisibility;
        int checkboxVisibility;
        int commentsVisibility;
        ReactionSummary reactions;
        int secondaryActionVisibility;
        int nameVisibility;
        int tertiaryActionVisibility;
        List<String> tags;
        String bannerText;
        String creatorImageUrl;
        int primaryActionVisibility;
        int descriptionMaxLines;
        Drawable bannerBackground;
        int itemTypeIconVisibility;
        int timestampVisibility;
        int reactionsVisibility;
        String subtitle;
        String timerText;
        String sourceText;
        int sourceVisibility;
        String linkText;
        String creatorName;
        String itemToken;
        int subtitleVisibility;
        String timestamp;
        int descriptionVisibility;
        int previewVisibility;
        String description;
        String reactionEmoji;
        int secondaryTypeIconVisibility;
        boolean descriptionFormatting;
        int tagsVisibility;
        int timerVisibility;
        int reactionIconVisibility;
        boolean timerActive;
        String name;
        int linkVisibility;
        int headerIconVisibility;
        int footerIconVisibility;
        int frameVisibility;
        float alpha;
        int itemTypeIndex;
        int cardStyle;
        Highlights highlights;
        int progressVisibility;
        int creatorVisibility;
        boolean enabled;
        // Every local must be definitely assigned before use. Each branch therefore gives defaults
        // (0, null, false) to the values whose group is not dirty, and those defaults are never
        // applied, because the blocks that apply them test the same masks.
        if (cardDirty != 0L) {
            ActionRequest selectionMode;
            int viewMode;
            // Without a selection host, viewMode is 0 and selectionMode is null. The model still
            // computes alpha and the visibilities from those inputs.
            if (itemTagsProperty != null) {
                selectionMode = itemTagsProperty.getSelection();
                viewMode = itemTagsProperty.getCount();
            } else {
                selectionMode = null;
                viewMode = 0;
            }
            MyStuffItem item;
            if (itemCommentProperty != null) {
                item = itemCommentProperty.getItem();
            } else {
                item = null;
            }
            // With no model, alpha 0 makes the card fully transparent, enabled is false, and each
            // visibility is 0, which is View.VISIBLE. For example, setItemComment(null) gives
            // dirtyFlags 0x20, so these defaults are applied to a card that stays visible but is
            // see-through and disabled.
            if (itemCommentProperty != null) {
                alpha = itemCommentProperty.getAlpha(viewMode, selectionMode);
                enabled = itemCommentProperty.isEnabled(viewMode);
                checkboxVisibility = itemCommentProperty.getCheckboxVisibility(viewMode);
                frameVisibility = itemCommentProperty.getFrameVisibility(viewMode, selectionMode);
                checkboxContainerVisibility = itemCommentProperty.getCheckboxContainerVisibility(viewMode);
            } else {
                frameVisibility = 0;
                checkboxContainerVisibility = 0;
                alpha = 0.0F;
                enabled = false;
                checkboxVisibility = 0;
            }
            // item may be null here and is passed to isSelected() unchanged. Without a host,
            // nothing counts as selected.
            selected = itemTagsProperty != null ? itemTagsProperty.isSelected(item) : false;
            // Sits inside the 0x68 check, and 0x60 is a subset of 0x68, so item content is only
            // read in passes where card state is also recomputed.
            long itemDirty = dirtyFlags & 0x60L;
            if (itemDirty != 0L) {
                ItemType itemType;
                if (item != null) {
                    itemType = item.getItemType();
                    reactions = item.getReactions();
                    progressText = item.getStatusMessage();
                } else {
                    itemType = null;
                    progressText = null;
                    reactions = null;
                }
                // TRENDING is the only type that sets the timer's trending arguments. A missing
                // item or type counts as not trending.
                if (itemType == ItemType.TRENDING) {
                    trending = true;
                } else {
                    trending = false;
                }
            } else {
                trending = false;
                progressText = null;
                reactions = null;
            }
            // Content is read from the model only when the model bit or the full-rebind bit is set
            // and a model exists. Otherwise every content value takes the default from the else
            // branch.
            if (itemDirty != 0L && itemCommentProperty != null) {
                commentCount = itemCommentProperty.getCommentCount();
                commentsVisibility = itemCommentProperty.getCommentsVisibility();
                secondaryActionVisibility = itemCommentProperty.getSecondaryActionVisibility();
                nameVisibility = itemCommentProperty.getNameVisibility();
                tertiaryActionVisibility = itemCommentProperty.getTertiaryActionVisibility();
                tags = itemCommentProperty.getTags();
                bannerText = itemCommentProperty.getBannerText();
                creatorImageUrl = itemCommentProperty.getCreatorImageUrl();
                primaryActionVisibility = itemCommentProperty.getPrimaryActionVisibility();
                descriptionMaxLines = itemCommentProperty.getDescriptionMaxLines();
                cardStyle = itemCommentProperty.getCardStyle();
                bannerBackground = itemCommentProperty.getBannerBackground();
                itemTypeIconVisibility = itemCommentProperty.getItemTypeIconVisibility();
                timestampVisibility = itemCommentProperty.getTimestampVisibility();
                reactionsVisibility = itemCommentProperty.getReactionsVisibility();
                subtitle = itemCommentProperty.getSubtitle();
                progressVisibility = itemCommentProperty.getProgressVisibility();
                timerText = itemCommentProperty.getTimerText();
                sourceText = itemCommentProperty.getSourceText();
                sourceVisibility = itemCommentProperty.getSourceVisibility();
                linkText = itemCommentProperty.getLinkText();
                creatorName = itemCommentProperty.getCreatorName();
                itemToken = itemCommentProperty.getItemToken();
                subtitleVisibility = itemCommentProperty.getSubtitleVisibility();
                timestamp = itemCommentProperty.getTimestamp();
                descriptionVisibility = itemCommentProperty.getDescriptionVisibility();
                previewVisibility = itemCommentProperty.getPreviewVisibility();
                description = itemCommentProperty.getDescription();
                creatorVisibility = itemCommentProperty.getCreatorVisibility();
                reactionEmoji = itemCommentProperty.getReactionEmoji();
                secondaryTypeIconVisibility = itemCommentProperty.getSecondaryTypeIconVisibility();
                descriptionFormatting = itemCommentProperty.hasDescriptionFormatting();
                tagsVisibility = itemCommentProperty.getTagsVisibility();
                timerVisibility = itemCommentProperty.getTimerVisibility();
                reactionIconVisibility = itemCommentProperty.getReactionIconVisibility();
                itemTypeIndex = itemCommentProperty.getItemTypeIndex();
                timerActive = itemCommentProperty.isTimerActive();
                name = itemCommentProperty.getName();
                linkVisibility = itemCommentProperty.getLinkVisibility();
                headerIconVisibility = itemCommentProperty.getHeaderIconVisibility();
                footerIconVisibility = itemCommentProperty.getFooterIconVisibility();
                highlights = itemCommentProperty.getHighlights();
                bannerVisibility = itemCommentProperty.getBannerVisibility();
            } else {
                bannerVisibility = 0;
                commentCount = 0;
                commentsVisibility = 0;
                secondaryActionVisibility = 0;
                nameVisibility = 0;
                tertiaryActionVisibility = 0;
                tags = null;
                bannerText = null;
                creatorImageUrl = null;
                primaryActionVisibility = 0;
                descriptionMaxLines = 0;
                cardStyle = 0;
                bannerBackground = null;
                itemTypeIconVisibility = 0;
                timestampVisibility = 0;
                reactionsVisibility = 0;
                subtitle = null;
                progressVisibility = 0;
                timerText = null;
                sourceText = null;
                sourceVisibility = 0;
                linkText = null;
                creatorName = null;
                itemToken = null;
                subtitleVisibility = 0;
                timestamp = null;
                descriptionVisibility = 0;
                previewVisibility = 0;
                description = null;
                creatorVisibility = 0;
                reactionEmoji = null;
                secondaryTypeIconVisibility = 0;
                descriptionFormatting = false;
                tagsVisibility = 0;
                timerVisibility = 0;
                reactionIconVisibility = 0;
                itemTypeIndex = 0;
                timerActive = false;
                name = null;
                linkVisibility = 0;
                headerIconVisibility = 0;
                footerIconVisibility = 0;
                highlights = null;
            }
        } else {
            selected = false;
            bannerVisibility = 0;
            trending = false;
            commentCount = 0;
            progressText = null;
            alpha = 0.0F;
            frameVisibility = 0;
            checkboxContainerVisibility = 0;
            enabled = false;
            checkboxVisibility = 0;
            commentsVisibility = 0;
            reactions = null;
            secondaryActionVisibility = 0;
            nameVisibility = 0;
            tertiaryActionVisibility = 0;
            tags = null;
            bannerText = null;
            creatorImageUrl = null;
            primaryActionVisibility = 0;
            descriptionMaxLines = 0;
            cardStyle = 0;
            bannerBackground = null;
            itemTypeIconVisibility = 0;
            timestampVisibility = 0;
            reactionsVisibility = 0;
            subtitle = null;
            progressVisibility = 0;
            timerText = null;
            sourceText = null;
            sourceVisibility = 0;
            linkText = null;
            creatorName = null;
            itemToken = null;
            subtitleVisibility = 0;
            timestamp = null;
            descriptionVisibility = 0;
            previewVisibility = 0;
            description = null;
            creatorVisibility = 0;
            reactionEmoji = null;
            secondaryTypeIconVisibility = 0;
            descriptionFormatting = false;
            tagsVisibility = 0;
            timerVisibility = 0;
            reactionIconVisibility = 0;
            itemTypeIndex = 0;
            timerActive = false;
            name = null;
            linkVisibility = 0;
            headerIconVisibility = 0;
            footerIconVisibility = 0;
            highlights = null;
        }
        // 0x50 = 0x40 | 0x10. Colour 0 is used when there is no card style.
        long paletteDirty = dirtyFlags & 0x50L;
        int textColor;
        // When paletteDirty is 0, the block at the end never applies the colour, so the 0 set
        // below has no effect in that case.
        if (paletteDirty != 0L && itemReactionProperty != null) {
            textColor = itemReactionProperty.getTextColor();
        } else {
            textColor = 0;
        }
        // Applies item content. 0x60 lies within 0x68, so every value used here came from the
        // model, or from its null-model default, earlier in this same pass.
        if ((0x60L & dirtyFlags) != 0L) {
            secondaryTypeIcon.setVisibility(secondaryTypeIconVisibility);
            // The same item-type index drives both the secondary and the main item-type icon.
            ItemTypeImageDraweeView.setItemType(secondaryTypeIcon, itemTypeIndex);
            itemTypeIcon.setVisibility(itemTypeIconVisibility);
            ItemTypeImageDraweeView.setItemType(itemTypeIcon, itemTypeIndex);
            commentGroup.setVisibility(commentsVisibility);
            commentGroup.setCommentCount(commentCount);
            // cardStyle is applied to both the inner card layout and, further down, the outer
            // rootFrame.
            ViewHelper.applyCardStyle(cardLayout, cardStyle);
            descriptionView.setMaxLines(descriptionMaxLines);
            descriptionView.setVisibility(descriptionVisibility);
            // The description takes the model's highlights and formatting flag, while the name
            // below gets only the highlights.
            TallatiaFontHighlightTextView.setRollSubTitle(descriptionView, null, description, highlights, descriptionFormatting);
            headerIcon.setVisibility(headerIconVisibility);
            reactionsLayout.setVisibility(reactionsVisibility);
            ReactionsLayout.setReactionsIfPresent(reactionsLayout, reactions);
            previewImage.setVisibility(previewVisibility);
            BindingAdapters.setText(subtitleView, subtitle);
            subtitleView.setVisibility(subtitleVisibility);
            BindingAdapters.setText(linkView, linkText);
            linkView.setVisibility(linkVisibility);
            // progressVisibility shows or hides the progress view and its text together, and the
            // text comes from the item's status message.
            progressView.setVisibility(progressVisibility);
            BindingAdapters.setText(progressTextView, progressText);
            progressTextView.setVisibility(progressVisibility);
            BindingAdapters.setText(sourceView, sourceText);
            sourceView.setVisibility(sourceVisibility);
            primaryActionIcon.setVisibility(primaryActionVisibility);
            tertiaryActionIcon.setVisibility(tertiaryActionVisibility);
            secondaryActionIcon.setVisibility(secondaryActionVisibility);
            ViewHelper.applyCardStyle(rootFrame, cardStyle);
            footerIcon.setVisibility(footerIconVisibility);
            timerView.setVisibility(timerVisibility);
            // trending is passed for two separate parameters of updateTimer.
            TallatiaTimerTextView.updateTimer(timerView, timerText, trending, trending, timerActive);
            nameView.setVisibility(nameVisibility);
            TallatiaFontHighlightTextView.highlightLater(nameView, name, highlights);
            BindingAdapters.setText(timestampView, timestamp);
            timestampView.setVisibility(timestampVisibility);
            BindingAdapters.setText(creatorNameView, creatorName);
            // creatorVisibility shows or hides the creator's name and image together.
            creatorNameView.setVisibility(creatorVisibility);
            creatorImage.setVisibility(creatorVisibility);
            ImageDraweeView.loadImage(creatorImage, creatorImageUrl, 0, 0);
            bannerView.setBackground(bannerBackground);
            BindingAdapters.setText(bannerView, bannerText);
            bannerView.setVisibility(bannerVisibility);
            reactionIcon.setVisibility(reactionIconVisibility);
            reactionIcon.setEmoji(reactionEmoji);
            // The offline status icon receives only the item token and no visibility from this
            // binding.
            offlineStatusIcon.setItemToken(itemToken);
            tagsView.setVisibility(tagsVisibility);
            tagsView.setTags(tags);
        }
        // The callbacks are final and never replaced, so they only need attaching on a full
        // rebind. After a model change alone the existing listeners stay in place and still read
        // the new model when clicked.
        if ((dirtyFlags & 0x40L) != 0L) {
            commentGroup.setOnClickListener(mCallback9);
            cardLayout.setOnClickListener(mCallback1);
            headerIcon.setOnClickListener(mCallback3);
            reactionsLayout.setOnClickListener(mCallback11);
            subtitleView.setOnClickListener(mCallback12);
            linkView.setOnClickListener(mCallback13);
            checkboxContainer.setOnClickListener(mCallback2);
            primaryActionIcon.setOnClickListener(mCallback4);
            tertiaryActionIcon.setOnClickListener(mCallback8);
            secondaryActionIcon.setOnClickListener(mCallback7);
            footerIcon.setOnClickListener(mCallback10);
            reactionIcon.setOnClickListener(mCallback5);
            // reactionIcon is the only view given both a click and a long-click callback.
            reactionIcon.setOnLongClickListener(mLongCallback6);
        }
        // Card state is applied last. It covers enable state, the checkbox, the checkbox
        // container, frame visibility and alpha, none of which the content block above sets, so
        // the order between the two blocks does not matter.
        if (cardDirty != 0L) {
            commentGroup.setEnabled(enabled);
            headerIcon.setEnabled(enabled);
            linkView.setEnabled(enabled);
            // The checked state follows the selection host, and the checkbox's visibility comes
            // separately from the model.
            BindingAdapters2.setChecked(selectCheckbox, selected);
            selectCheckbox.setVisibility(checkboxVisibility);
            checkboxContainer.setVisibility(checkboxContainerVisibility);
            rootFrame.setVisibility(frameVisibility);
            reactionIcon.setEnabled(enabled);
            // cardLayout's alpha is set only when ViewDataBinding.SDK_INT is at least 11.
            if (ViewDataBinding.SDK_INT >= 11) {
                cardLayout.setAlpha(alpha);
            }
        }
        if (paletteDirty != 0L) {
            // Only the timer text colour follows the card style.
            ViewHelper.applyTextColor(timerView, textColor);
        }
    }

}
