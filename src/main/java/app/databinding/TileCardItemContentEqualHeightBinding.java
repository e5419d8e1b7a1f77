/*
 * Binds one tile card's views to a card model, a selection host, a card style and a selected flag,
 * and sends taps and long presses on those views to an action listener and a touch listener. Each
 * setter stores its value, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step, then refreshes only the view
 * groups whose masks match. The click callbacks are created once in the constructor and attached
 * on the first full pass. They read the listener and card model fields only when a view is
 * pressed, so replacing a listener needs no view update.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.EqualHeightTileDraweeView;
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
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.facebook.drawee.view.SimpleDraweeView;

import adapters.BindingAdapters;
import adapters.BindingAdapters2;

import callback.ClickListener;
import callback.LongClickCallback;

import app.folder.items.CardModel;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

import util.ItemType;

import app.sorting.Highlights;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;

import app.parcel.ActionRequest;

import app.folderview.ui.SelectionHost;

import app.util.ViewHelper;

import java.util.List;

/**
 * Binding for the equal-height tile card. Dirty bits: 0x1 item action, 0x2 touch listener, 0x4
 * selected flag, 0x8 view state, 0x10 card style, 0x20 card model, 0x40 full invalidation.
 * Every mask read in executeBindings includes 0x40, so invalidateAll alone refreshes every view.
 */
public final class TileCardItemContentEqualHeightBinding extends FeedItemBinding2 implements ClickListener.ClickHandler, LongClickCallback.LongClickHandler  {

    
    
    /**
     * Each callback is built with this binding and a fixed id that matches a case in onClick, or
     * onLongClick for mCallback6. executeBindings attaches them only on a full-invalidation pass,
     * so one instance per id serves for the binding's whole life.
     */
    public final ClickListener mCallback7;
    public final ClickListener mCallback11;
    public final ClickListener mCallback12;
    public final ClickListener mCallback5;
    public final ClickListener mCallback9;
    public final LongClickCallback mCallback6;
    public final ClickListener mCallback10;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;
    public final ClickListener mCallback8;
    public final ClickListener mCallback1;
    public final ClickListener mCallback13;
    public final ClickListener mCallback2;

    // Bit mask of the variables that changed since the last binding pass.
    public long mDirtyFlags = -1L;

    /**
     * Maps layout view ids to fixed slots 33 to 43 of the array that mapBindings fills. Of these
     * slots, only 36, the three-dot icon, is handed on to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tallatia.tallatia.R.id.guideline1, 33);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.guideline2, 34);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.guideline3, 35);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_three_dot_icon, 36);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_card_disabled_view, 37);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_bottom_bar_barrier, 38);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_card_divider_line, 39);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_creator_row_top_barrier, 40);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_time_stamp_bottom_barrier, 41);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.tile_card_item_content_space, 42);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_card_crowdsourced_label, 43);
    }
    
    
    /**
     * Expands the root views into a 44-slot array through mapBindings and passes it to the private
     * constructor. The slot count must cover the highest index used, 43.
     */
    public TileCardItemContentEqualHeightBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 44, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed by their binding position.
    private TileCardItemContentEqualHeightBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so each cast must match the
        // view type found at that slot. A layout change that moves a view to another slot makes
        // the cast here throw ClassCastException.
        super(bindingComponent, roots[0],
                (ItemTypeImageDraweeView) bindings[14],
                (ItemTypeImageDraweeView) bindings[6],
                (CommentViewGroup) bindings[12],
                (ConstraintLayout) bindings[1],
                (TallatiaFontHighlightTextView) bindings[23],
                (AppCompatImageView) bindings[7],
                (ReactionsLayout) bindings[16],
                (SimpleDraweeView) bindings[4],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[21],
                (EqualHeightTileDraweeView) bindings[26],
                (AppCompatCheckBox) bindings[3],
                (FrameLayout) bindings[2],
                (AppCompatImageView) bindings[28],
                (View) bindings[27],
                (TransientProgressView) bindings[15],
                (AppCompatTextView) bindings[30],
                (AppCompatTextView) bindings[25],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[10],
                (FrameLayout) bindings[0],
                (AppCompatImageView) bindings[13],
                (TallatiaTimerTextView) bindings[20],
                (TallatiaFontHighlightTextView) bindings[24],
                (AppCompatTextView) bindings[29],
                (AppCompatTextView) bindings[31],
                (AppCompatTextView) bindings[18],
                (ImageDraweeView) bindings[17],
                (BannerTextView) bindings[32],
                (ReactionImageView) bindings[9],
                (AppCompatImageButton) bindings[36],
                (OfflineStatusImageView) bindings[5],
                (TagsTextView) bindings[22]);
        
        // Clears each bound view's tag now that mapBindings has used it to place the view in the
        // array.
        lowerItemTypeImage.setTag(null);
        itemTypeImage.setTag(null);
        commentGroup.setTag(null);
        cardLayout.setTag(null);
        descriptionView.setTag(null);
        iconImage.setTag(null);
        reactionsLayout.setTag(null);
        draweeView.setTag(null);
        moveLabelView.setTag(null);
        starLabelView.setTag(null);
        tileImage.setTag(null);
        selectionCheckBox.setTag(null);
        checkBoxContainer.setTag(null);
        badgeIcon.setTag(null);
        colorView.setTag(null);
        progressView.setTag(null);
        progressTextView.setTag(null);
        subtitleView.setTag(null);
        renameIcon.setTag(null);
        openFolderIcon.setTag(null);
        shareFolderIcon.setTag(null);
        overlayLayout.setTag(null);
        deleteFolderIcon.setTag(null);
        timerView.setTag(null);
        nameView.setTag(null);
        captionView.setTag(null);
        footerView.setTag(null);
        creatorNameView.setTag(null);
        creatorImageView.setTag(null);
        bannerView.setTag(null);
        reactionImage.setTag(null);
        offlineStatusImage.setTag(null);
        tagsView.setTag(null);
        // Registers this binding on the root views, so the data binding library can find the
        // binding again from a root view.
        setRootTag(roots);
        // The callbacks are built before invalidateAll so that they exist when the first full pass
        // attaches them to views.
        mCallback7 = new ClickListener(this, 7);
        mCallback11 = new ClickListener(this, 11);
        mCallback12 = new ClickListener(this, 12);
        mCallback5 = new ClickListener(this, 5);
        mCallback9 = new ClickListener(this, 9);
        mCallback6 = new LongClickCallback(this, 6);
        mCallback10 = new ClickListener(this, 10);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback8 = new ClickListener(this, 8);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        mCallback2 = new ClickListener(this, 2);
        // Schedules the first pass with the full-invalidation bit, so every view gets its values
        // and listeners even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing in the bit. Any pending bits that get dropped are
     * covered, because the full-invalidation bit makes every update group run.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true for any set bit, including the listener bits 0x1 and 0x2 that no update group
     * reads. A listener change therefore counts as pending until the next pass clears it.
     */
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
     * Returning false tells the framework that no field change needs a rebind. Values reach the
     * views only through the setters below.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the selection host in the tagsModel field and marks bit 0x8. The next pass reads the
     * host's selection, its count and the per-item selected state. These drive the enabled state,
     * check box, overlay visibility and card alpha, but not the card's texts or images.
     */
    @Override
    public final void setItemModel(@Nullable SelectionHost variable) {
        this.tagsModel = variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Each setter sends its own distinct property id, so observers can tell which variable
        // changed.
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Bit 0x4 falls only in the image mask. There the flag becomes the tile image's offline mode,
     * so changing it refreshes the tile image alone.
     */
    @Override
    public final void setSelected(boolean variable) {
        this.selectedFlag = variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    /**
     * Stores the listener that onClick reads at tap time. Bit 0x1 is in no mask of
     * executeBindings, so the pass it requests changes no views.
     */
    @Override
    public final void setItemAction(@Nullable ItemActionListener variable) {
        this.itemAction = variable;
    synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    /**
     * Stores the card style in the reactionAction field. Its bit 0x10 falls only in the margin
     * mask, so a style change just moves the timer's left margin.
     */
    @Override
    public final void setTagsModel(@Nullable ItemCardStyle variable) {
        this.reactionAction = variable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Stores the card model. Bit 0x20 is in every model-reading mask (0x60, 0x64 and 0x68), so a
     * new model refreshes content, selection-dependent state and the tile image together, but not
     * the margin.
     */
    @Override
    public final void setReactionModel(@Nullable FullCardModel variable) {
        this.reactionModel = variable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    /**
     * Stores the touch listener in the itemModel field, where onLongClick reads it. Like the
     * action listener, its bit 0x2 triggers no view updates.
     */
    @Override
    public final void setReactionAction(@Nullable ItemTouchListener variable) {
        this.itemModel = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    /**
     * Dispatches a tap by callback id. Each case reads the current listener and card model, does
     * nothing if either is null, and passes the card's item to one listener method. Following the
     * wiring in executeBindings, a tap on the comment group arrives as id 9 and calls
     * onItemDownloaded.
     */
    @Override
    public final void onClick(View sourceView, int callbackId) {
        switch(callbackId) {
            // Ids 7, 8 and 10 come from the share, open and delete folder icons and cast the item
            // to SuggestedLink. They need a model whose item is of that type, since any other item
            // makes the cast throw ClassCastException.
            case 7: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onFolderShared((SuggestedLink) model.getItem());
                }
                break;
            }
            case 11: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemRestored(model.getItem());
                }
                break;
            }
            // Id 12 comes from the move label. It is the only case that also passes
            // model.getParent(), which is read through the FullCardModel type.
            case 12: {

                ItemActionListener action = itemAction;
                FullCardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemMoved(model.getParent(),model.getItem());
                }
                break;
            }
            // Id 5 is a tap on the reaction image and calls onItemDeleted. A long press on the
            // same view goes through mCallback6 to onLongClick instead.
            case 5: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemDeleted(model.getItem());
                }
                break;
            }
            case 9: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemDownloaded(model.getItem());
                }
                break;
            }
            // Callback 6 handled in OnLongClick
            case 10: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onFolderDeleted((SuggestedLink) model.getItem());
                }
                break;
            }
            case 3: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemShared(model.getItem());
                }
                break;
            }
            case 4: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemRenamed(model.getItem());
                }
                break;
            }
            case 8: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onFolderOpened((SuggestedLink) model.getItem());
                }
                break;
            }
            // Id 1 comes from the whole card layout and calls onItemSelected. Id 2, from the check
            // box container, calls onItemOpened.
            case 1: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemSelected(model.getItem());
                }
                break;
            }
            case 13: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemStarred(model.getItem());
                }
                break;
            }
            case 2: {

                ItemActionListener action = itemAction;
                CardModel model = reactionModel;
                
                if (action != null && model != null) {
                    action.onItemOpened(model.getItem());
                }
                break;
            }
        }
    }
    /**
     * Handles the reaction image's long press. The touch listener, held in the itemModel field,
     * and the card model are both read at the moment of the press.
     */
    @Override
    public final boolean onLongClick(View sourceView) {

    ItemTouchListener action = itemModel;
                CardModel model = reactionModel;
                
                // Returns false when either value is null, so the press is left unconsumed.
                // Otherwise the listener's own result decides whether the press was consumed.
                return action != null && model != null && action.onItemTouched(sourceView, model.getItem());
            }

    /**
     * Runs one binding pass. It snapshots the dirty bits and reads only the model values that the
     * set bits require. It then writes to the views in five groups: content (0x60), listeners
     * (0x40), selection state (0x68), tile image (0x64) and margin (0x50).
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter called during this pass
        // sets its bit afresh and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every group in this pass works from the same
        // values even if a setter replaces a field midway.
        boolean selectedFlag = this.selectedFlag;
        SelectionHost tagsModel = this.tagsModel;
        ItemCardStyle reactionAction = this.reactionAction;
        FullCardModel reactionModel = this.reactionModel;
        // Masks: 0x64 is invalidation, card model or selected flag; 0x68 is invalidation, card
        // model or view state; 0x60 is invalidation or card model; 0x50 is invalidation or
        // card style.
        long imageFlags = dirtyFlags & 0x64L;
        // 0x60 lies within both 0x68 and 0x64, so whenever the content group runs, the selection
        // and image groups run too. For example, setItemModel alone gives dirty bits 0x8. That
        // yields imageFlags 0, itemSettingsFlag 0x8, reactionFlags 0 and marginFlags 0, so only
        // the selection group runs.
        long itemSettingsFlag = dirtyFlags & 0x68L;
        long reactionFlags = dirtyFlags & 0x60L;
        long marginFlags = dirtyFlags & 0x50L;
        // Without a selection host, or when mask 0x68 is clear, processCount stays 0 and selection
        // stays null. These defaults are what the model's selection-dependent getters then
        // receive.
        ActionRequest selection = null;
        int processCount = 0;
        if (itemSettingsFlag != 0 && tagsModel != null) {
            selection = tagsModel.getSelection();
            processCount = tagsModel.getCount();
        }
        int leftMargin = 0;
        // With no card style the margin stays 0.
        if (marginFlags != 0 && reactionAction != null) {
            leftMargin = reactionAction.getLeftMargin();
        }
        // Every value starts at its default and keeps it when the card model is null. In that case
        // the content group writes visibilities of 0, which equals View.VISIBLE, along with null
        // texts and an item type id of 0.
        float layoutAlpha = 0;
        int commentCount = 0;
        int commentVisibility = 0;
        int shareFolderVisibility = 0;
        int nameVisibility = 0;
        int openFolderVisibility = 0;
        List<String> tags = null;
        int backgroundColor = 0;
        String bannerText = null;
        String creatorImageUrl = null;
        int colorViewVisibility = 0;
        int renameVisibility = 0;
        int descriptionMaxLines = 0;
        int cardHeight = 0;
        int badgeVisibility = 0;
        int tileImageVisibility = 0;
        Drawable bannerBackground = null;
        int itemTypeVisibility = 0;
        int footerVisibility = 0;
        int reactionsVisibility = 0;
        String moveLabel = null;
        int captionVisibility = 0;
        int progressVisibility = 0;
        String timerString = null;
        String subtitle = null;
        int subtitleVisibility = 0;
        String starLabel = null;
        String caption = null;
        Drawable tileBackground = null;
        String creatorName = null;
        String itemToken = null;
        int moveLabelVisibility = 0;
        String footer = null;
        int descriptionVisibility = 0;
        int badgeResource = 0;
        int draweeVisibility = 0;
        String descriptionText = null;
        int creatorVisibility = 0;
        String emoji = null;
        int lowerItemTypeVisibility = 0;
        boolean descriptionExpanded = false;
        int tagsVisibility = 0;
        int timerVisibility = 0;
        int reactionVisibility = 0;
        int itemTypeId = 0;
        boolean timerPaused = false;
        String titleText = null;
        int starLabelVisibility = 0;
        int shareVisibility = 0;
        int deleteFolderVisibility = 0;
        Highlights highlight = null;
        int bannerVisibility = 0;
        boolean cardEnabled = false;
        int checkBoxVisibility = 0;
        int rootVisibility = 0;
        int checkBoxContainerVisibility = 0;
        boolean checked = false;
        String imageInfoToken = null;
        boolean isTrending = false;
        ReactionSummary reactionSummary = null;
        String progressMessage = null;
        ImageInfo imageInfo = null;
        boolean loading = false;
        // 0x6c joins the image, settings and card masks, so a pass that only changes the card style
        // skips all model reads.
        if ((dirtyFlags & 0x6cL) != 0) {
            // Reads the display values only when the card model or full invalidation is dirty. A
            // selection-only change (0x8) enters the outer block but skips this read.
            if (reactionFlags != 0 && reactionModel != null) {
                commentCount = reactionModel.getCommentCount();
                commentVisibility = reactionModel.getCommentVisibility();
                shareFolderVisibility = reactionModel.getShareFolderVisibility();
                nameVisibility = reactionModel.getNameVisibility();
                openFolderVisibility = reactionModel.getOpenFolderVisibility();
                tags = reactionModel.getTags();
                backgroundColor = reactionModel.getBackgroundColor();
                bannerText = reactionModel.getBannerText();
                creatorImageUrl = reactionModel.getCreatorImageUrl();
                colorViewVisibility = reactionModel.getColorViewVisibility();
                renameVisibility = reactionModel.getRenameVisibility();
                descriptionMaxLines = reactionModel.getDescriptionMaxLines();
                cardHeight = reactionModel.getCardHeight();
                badgeVisibility = reactionModel.getBadgeVisibility();
                tileImageVisibility = reactionModel.getTileImageVisibility();
                bannerBackground = reactionModel.getBannerBackground();
                itemTypeVisibility = reactionModel.getItemTypeVisibility();
                footerVisibility = reactionModel.getFooterVisibility();
                reactionsVisibility = reactionModel.getReactionsVisibility();
                moveLabel = reactionModel.getMoveLabel();
                captionVisibility = reactionModel.getCaptionVisibility();
                progressVisibility = reactionModel.getProgressVisibility();
                timerString = reactionModel.getTimerText();
                subtitle = reactionModel.getSubtitle();
                subtitleVisibility = reactionModel.getSubtitleVisibility();
                starLabel = reactionModel.getStarLabel();
                caption = reactionModel.getCaption();
                tileBackground = reactionModel.getTileBackground(this.tileImage.getContext());
                creatorName = reactionModel.getCreatorName();
                itemToken = reactionModel.getItemToken();
                moveLabelVisibility = reactionModel.getMoveLabelVisibility();
                footer = reactionModel.getFooter();
                descriptionVisibility = reactionModel.getDescriptionVisibility();
                badgeResource = reactionModel.getBadgeResource();
                draweeVisibility = reactionModel.getDraweeVisibility();
                descriptionText = reactionModel.getDescription();
                creatorVisibility = reactionModel.getCreatorVisibility();
                emoji = reactionModel.getEmoji();
                lowerItemTypeVisibility = reactionModel.getLowerItemTypeVisibility();
                descriptionExpanded = reactionModel.isDescriptionExpanded();
                tagsVisibility = reactionModel.getTagsVisibility();
                timerVisibility = reactionModel.getTimerVisibility();
                reactionVisibility = reactionModel.getReactionVisibility();
                itemTypeId = reactionModel.getItemTypeId();
                timerPaused = reactionModel.isTimerPaused();
                titleText = reactionModel.getName();
                starLabelVisibility = reactionModel.getStarLabelVisibility();
                shareVisibility = reactionModel.getShareVisibility();
                deleteFolderVisibility = reactionModel.getDeleteFolderVisibility();
                highlight = reactionModel.getHighlight();
                bannerVisibility = reactionModel.getBannerVisibility();
            }
            // The getters here take processCount, and for alpha and root visibility also the
            // selection, so the results follow the host's current state at the time of the pass.
            if (itemSettingsFlag != 0) {
                MyStuffItem item = null;
                if (reactionModel != null) {
                    layoutAlpha = reactionModel.getCardAlpha(processCount, selection);
                    item = reactionModel.getItem();
                    cardEnabled = reactionModel.isCardEnabled(processCount);
                    checkBoxVisibility = reactionModel.getCheckBoxVisibility(processCount);
                    rootVisibility = reactionModel.getRootVisibility(processCount, selection);
                    checkBoxContainerVisibility = reactionModel.getCheckBoxContainerVisibility(processCount);
                }
                // The item's type, image token, reactions and status message are read inside the
                // selection block, although the content group uses them. This holds together
                // because 0x60 lies within 0x68, so the content group never runs without this
                // block having run first.
                if (reactionFlags != 0) {
                    ItemType category = null;
                    if (item != null) {
                        category = item.getItemType();
                        imageInfoToken = item.getImageInfoToken();
                        reactionSummary = item.getReactions();
                        progressMessage = item.getStatusMessage();
                    }
                    // A null item leaves category null, so isTrending is false; only an item of
                    // type TRENDING makes it true.
                    isTrending = category == ItemType.TRENDING;
                }
                // Without a selection host the check box is unchecked. With one, the host decides,
                // and it receives null when the model is null.
                checked = tagsModel != null ? tagsModel.isSelected(item) : false;
            }
            // With a null model, imageInfo stays null and loading stays false.
            if (imageFlags != 0 && reactionModel != null) {
                imageInfo = reactionModel.getImageInfo();
                loading = reactionModel.isLoading();
            }
        }
        // Several values feed two views here. itemTypeId goes to both item type images, cardHeight
        // to both the card and overlay layouts, progressVisibility to the progress view and its
        // text, and creatorVisibility to the creator name and image.
        if (reactionFlags != 0) {
            this.lowerItemTypeImage.setVisibility(lowerItemTypeVisibility);
            ItemTypeImageDraweeView.setItemType(this.lowerItemTypeImage, itemTypeId);
            this.itemTypeImage.setVisibility(itemTypeVisibility);
            ItemTypeImageDraweeView.setItemType(this.itemTypeImage, itemTypeId);
            this.commentGroup.setVisibility(commentVisibility);
            this.commentGroup.setCommentCount(commentCount);
            ViewHelper.setHeight(this.cardLayout, cardHeight);
            this.descriptionView.setMaxLines(descriptionMaxLines);
            this.descriptionView.setVisibility(descriptionVisibility);
            // The description uses the same Highlights value as the name view below, with the
            // expanded flag taken from the model.
            TallatiaFontHighlightTextView.setRollSubTitle(this.descriptionView ,null,descriptionText,highlight,descriptionExpanded);
            this.iconImage.setVisibility(shareVisibility);
            this.reactionsLayout.setVisibility(reactionsVisibility);
            // The reaction summary comes from the model's item, not from the model itself; a null
            // item gives a null summary here.
            ReactionsLayout.setReactionsIfPresent(this.reactionsLayout , reactionSummary);
            this.draweeView.setVisibility(draweeVisibility);
            BindingAdapters2.setText(this.moveLabelView, moveLabel);
            this.moveLabelView.setVisibility(moveLabelVisibility);
            BindingAdapters2.setText(this.starLabelView, starLabel);
            this.starLabelView.setVisibility(starLabelVisibility);
            this.tileImage.setBackground(tileBackground);
            this.tileImage.setVisibility(tileImageVisibility);
            // The token also comes from the item, so with no item the tile receives null.
            this.tileImage.setImageInfoToken(imageInfoToken);
            this.badgeIcon.setVisibility(badgeVisibility);
            ViewHelper.setImageResourceLogged(this.badgeIcon, badgeResource);
            // A new ColorDrawable is built from the model's color int on every content pass; with
            // no model the color is 0.
            this.colorView.setBackground(new ColorDrawable(backgroundColor));
            this.colorView.setVisibility(colorViewVisibility);
            this.progressView.setVisibility(progressVisibility);
            BindingAdapters2.setText(this.progressTextView, progressMessage);
            this.progressTextView.setVisibility(progressVisibility);
            BindingAdapters2.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
            this.renameIcon.setVisibility(renameVisibility);
            this.openFolderIcon.setVisibility(openFolderVisibility);
            this.shareFolderIcon.setVisibility(shareFolderVisibility);
            ViewHelper.setHeight(this.overlayLayout, cardHeight);
            this.deleteFolderIcon.setVisibility(deleteFolderVisibility);
            this.timerView.setVisibility(timerVisibility);
            // isTrending fills two parameters of updateTimer, so both follow the item's TRENDING
            // type.
            TallatiaTimerTextView.updateTimer(this.timerView,timerString,isTrending,isTrending,timerPaused);
            this.nameView.setVisibility(nameVisibility);
            TallatiaFontHighlightTextView.highlightLater(this.nameView ,titleText,highlight);
            BindingAdapters2.setText(this.captionView, caption);
            this.captionView.setVisibility(captionVisibility);
            BindingAdapters2.setText(this.footerView, footer);
            this.footerView.setVisibility(footerVisibility);
            BindingAdapters2.setText(this.creatorNameView, creatorName);
            this.creatorNameView.setVisibility(creatorVisibility);
            this.creatorImageView.setVisibility(creatorVisibility);
            ImageDraweeView.loadImage(this.creatorImageView , creatorImageUrl,0,0);
            this.bannerView.setBackground(bannerBackground);
            BindingAdapters2.setText(this.bannerView, bannerText);
            this.bannerView.setVisibility(bannerVisibility);
            this.reactionImage.setVisibility(reactionVisibility);
            this.reactionImage.setEmoji(emoji);
            this.offlineStatusImage.setItemToken(itemToken);
            this.tagsView.setVisibility(tagsVisibility);
            this.tagsView.setTags(tags);
        }
        // Listeners are attached only on full invalidation, which the constructor triggers. Later
        // setter-only passes never reattach them, since the callbacks read their targets at press
        // time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.commentGroup.setOnClickListener(this.mCallback9);
            this.cardLayout.setOnClickListener(this.mCallback1);
            this.iconImage.setOnClickListener(this.mCallback3);
            this.reactionsLayout.setOnClickListener(this.mCallback11);
            this.moveLabelView.setOnClickListener(this.mCallback12);
            this.starLabelView.setOnClickListener(this.mCallback13);
            this.checkBoxContainer.setOnClickListener(this.mCallback2);
            this.renameIcon.setOnClickListener(this.mCallback4);
            this.openFolderIcon.setOnClickListener(this.mCallback8);
            this.shareFolderIcon.setOnClickListener(this.mCallback7);
            this.deleteFolderIcon.setOnClickListener(this.mCallback10);
            this.reactionImage.setOnClickListener(this.mCallback5);
            this.reactionImage.setOnLongClickListener(this.mCallback6);
        }
        // A single cardEnabled value enables the comment group, the share icon, the star label and
        // the reaction image. The check box and its container get separate visibilities, and
        // rootVisibility goes to the overlay layout.
        if (itemSettingsFlag != 0) {
            this.commentGroup.setEnabled(cardEnabled);
            this.iconImage.setEnabled(cardEnabled);
            this.starLabelView.setEnabled(cardEnabled);
            BindingAdapters.setChecked(this.selectionCheckBox, checked);
            this.selectionCheckBox.setVisibility(checkBoxVisibility);
            this.checkBoxContainer.setVisibility(checkBoxContainerVisibility);
            this.overlayLayout.setVisibility(rootVisibility);
            this.reactionImage.setEnabled(cardEnabled);
            // setAlpha exists only from API level 11, so the alpha is applied only when
            // getBuildSdkInt reports 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.cardLayout.setAlpha(layoutAlpha);
            }
        }
        if (imageFlags != 0) {
            // A loading model hides the placeholder and a non-loading one shows it. With a null
            // model, loading is false, so the placeholder is shown.
            if (loading) {
                this.tileImage.hidePlaceholder();
            } else {
                this.tileImage.showPlaceholder();
            }
            this.tileImage.setOfflineMode(selectedFlag);
            // A null imageInfo keeps the tile's previous image info and loading state; only the
            // placeholder and offline mode change.
            if (imageInfo != null) {
                this.tileImage.setImageInfo(imageInfo);
                this.tileImage.setLoadingState(loading);
            }
        }
        // The margin is applied only on full invalidation or a card style change.
        if (marginFlags != 0) {
            // For example, after only setTagsModel the bits are 0x10. Then 0x10 & 0x6c is 0, so no
            // model is read and this is the only write of the pass.
            ViewHelper.setLeftMargin(this.timerView, leftMargin);
        }
    }
    
    
}
