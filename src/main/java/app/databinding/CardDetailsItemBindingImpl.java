/*
 * Binds one card-details list item. It reads every displayed value from a SuggestionCardItem
 * presenter, writes those values into the views, and sends taps on the views to a
 * CardDetailsViewModel. Each variable setter sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then copies and clears the bits, reloads the presenter's views only when its bit
 * or the full-invalidation bit is set, and installs listeners only on full invalidation. Each
 * listener carries a numeric source id, and onClick switches on that id to choose a view-model
 * action. The handlers read the view model and presenter when the tap happens, so a tap before
 * they are set does nothing.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import callback.LongClickCallback;
import app.cards.ItemTouchListener;
import app.feed.SuggestionCardItem;
import app.util.ViewHelper;
import app.feed.SuggestionCardItem;
import util.AppUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.ItemPreviewImageDraweeView;
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.luseen.autolinklibrary.AutoLinkTextView;

import java.util.List;

/**
 * Implements both handler interfaces so that every ClickListener and the LongClickCallback created
 * below call back into this one object, identified only by the source id they were built with.
 */
public final class CardDetailsItemBindingImpl extends CardDetailsBinding3 implements ClickListener.ClickHandler, LongClickCallback.LongClickHandler  {
    /** Bound views under the names this class reads them by. */
    public final ConstraintLayout cardContainer;
    /**
     * Each of these fields is filled from the same bindings slot that is also passed to the
     * superclass constructor, so both references point to the same view.
     */
    public final AppCompatImageView favoriteIcon;
    public final ImageDraweeView avatarImage;
    public final AppCompatTextView detailTextView;
    public final AppCompatTextView headerTextView;
    public final AutoLinkTextView linkTextView;
    public final ImageView editIcon;
    public final AppCompatTextView subtitleTextView;
    public final View previewImage;
    public final AppCompatImageButton actionButton;
    public final ConstraintLayout detailLayout;
    public final FrameLayout shareActionLayout;
    public final FrameLayout saveSuggestionLayout;
    public final FrameLayout reviewLaterLayout;
    public final FrameLayout saveActionLayout;
    public final FrameLayout itemFrameLayout;
    public final TallatiaTimerTextView timerTextView;
    public final AppCompatTextView timestampTextView;
    public final ItemTypeImageDraweeView itemTypeIcon;
    public final View editDivider;
    public final View headerDivider;


    /**
     * Maps the layout ids of views that have no bindings to slots 27 to 31 of the 32-slot array
     * built by mapBindings. The constructor casts only slots 0 to 26 into fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_details_three_dot_button, 27);
        sViewsWithIds.put(R.id.details_top_barrier, 28);
        sViewsWithIds.put(R.id.list_item_details_right_layout, 29);
        sViewsWithIds.put(R.id.list_item_details_divider, 30);
        sViewsWithIds.put(R.id.tags_barrier, 31);
    }
    // listeners
    public final ClickListener mCallback4;
    /**
     * The number given to each listener is the sourceId that onClick receives. mCallback8 is the
     * only long-click listener, and it is attached to reactionImage.
     */
    public final ClickListener mCallback7;
    public final ClickListener mCallback5;
    public final ClickListener mCallback9;
    public final LongClickCallback mCallback8;
    public final ClickListener mCallback2;
    public final ClickListener mCallback14;
    public final ClickListener mCallback15;
    public final ClickListener mCallback3;
    public final ClickListener mCallback12;
    public final ClickListener mCallback13;
    public final ClickListener mCallback1;
    public final ClickListener mCallback10;
    public final ClickListener mCallback6;
    public final ClickListener mCallback11;

    /**
     * mapBindings walks the inflated tree into a 32-slot array whose positions are fixed by the
     * layout and by sViewsWithIds. The private constructor then casts those slots into typed
     * views.
     */
    public CardDetailsItemBindingImpl(@androidx.annotation.NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, null, sViewsWithIds));
    }
    private CardDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match CardDetailsBinding3's constructor. Any cast throws
        // ClassCastException if the layout puts a different view type in that slot.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[14]
            , null
            , (ImageDraweeView) bindings[9]
            , (BannerTextView) bindings[5]
            , (AppCompatTextView) bindings[23]
            , (CommentViewGroup) bindings[13]
            , (AppCompatTextView) bindings[10]
            , (AutoLinkTextView) bindings[24]
            , (ImageView) bindings[7]
            , (AppCompatTextView) bindings[21]
            , (View) bindings[1]
            , (ReactionImageView) bindings[12]
            , (AppCompatImageButton) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (ReactionsLayout) bindings[11]
            , (FrameLayout) bindings[18]
            , (NoteRichTextEditor) bindings[25]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[2]
            , (TallatiaTimerTextView) bindings[22]
            , (AppCompatTextView) bindings[19]
            , (ItemTypeImageDraweeView) bindings[20]
            , (View) bindings[8]
            , (View) bindings[3]
            , (TagsTextView) bindings[26]
            );
        this.cardContainer = (ConstraintLayout) bindings[0];
        this.favoriteIcon = (AppCompatImageView) bindings[14];
        this.avatarImage = (ImageDraweeView) bindings[9];
        this.detailTextView = (AppCompatTextView) bindings[23];
        this.headerTextView = (AppCompatTextView) bindings[10];
        this.linkTextView = (AutoLinkTextView) bindings[24];
        this.editIcon = (ImageView) bindings[7];
        this.subtitleTextView = (AppCompatTextView) bindings[21];
        this.previewImage = (View) bindings[1];
        this.actionButton = (AppCompatImageButton) bindings[4];
        this.detailLayout = (ConstraintLayout) bindings[6];
        this.shareActionLayout = (FrameLayout) bindings[18];
        this.saveSuggestionLayout = (FrameLayout) bindings[15];
        this.reviewLaterLayout = (FrameLayout) bindings[17];
        this.saveActionLayout = (FrameLayout) bindings[16];
        this.itemFrameLayout = (FrameLayout) bindings[2];
        this.timerTextView = (TallatiaTimerTextView) bindings[22];
        this.timestampTextView = (AppCompatTextView) bindings[19];
        this.itemTypeIcon = (ItemTypeImageDraweeView) bindings[20];
        this.editDivider = (View) bindings[8];
        this.headerDivider = (View) bindings[3];
    // The marker tags are cleared once each view sits in its slot, so the views carry no leftover
    // tag values.
    this.cardContainer.setTag(null);
    this.favoriteIcon.setTag(null);
    this.avatarImage.setTag(null);
    this.bannerText.setTag(null);
    this.detailTextView.setTag(null);
    this.commentGroup.setTag(null);
    this.headerTextView.setTag(null);
    this.linkTextView.setTag(null);
    this.editIcon.setTag(null);
    this.subtitleTextView.setTag(null);
    this.previewImage.setTag(null);
    this.reactionImage.setTag(null);
    this.actionButton.setTag(null);
    this.detailLayout.setTag(null);
    this.reactionsLayout.setTag(null);
    this.shareActionLayout.setTag(null);
    this.noteEditor.setTag(null);
    this.saveSuggestionLayout.setTag(null);
    this.reviewLaterLayout.setTag(null);
    this.saveActionLayout.setTag(null);
    this.itemFrameLayout.setTag(null);
    this.timerTextView.setTag(null);
    this.timestampTextView.setTag(null);
    this.itemTypeIcon.setTag(null);
    this.editDivider.setTag(null);
    this.headerDivider.setTag(null);
    this.tagsText.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets code that holds only the
        // root view find the binding again.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        // Listeners are only created here. They are attached to views in executeBindings the first
        // time flag 0x8 is set.
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback9 = new ClickListener(this, 9);
        mCallback8 = new LongClickCallback(this, 8);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback11 = new ClickListener(this, 11);
        // invalidateAll leaves flag 0x8 set, so the first executeBindings both installs listeners
        // and, because 0x8 lies in the 0xc mask, loads every presenter-driven view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone triggers every block in executeBindings,
                // and that method never tests bits 0x1 or 0x2.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one the setters and executeBindings use, so the check never reads a
        // value that is halfway through an update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setCommentPresenter(SuggestionCardItem CommentPresenter) {
        // Bit 0x4 falls inside executeBindings' 0xc mask, so the next pass refreshes every
        // presenter-driven view but does not reinstall listeners.
        this.commentPresenter = CommentPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public final void setItemModel(ItemTouchListener ItemModel) {
        // Bit 0x1 is never tested in executeBindings. The item model matters only to onLongClick,
        // which reads this field at the moment of the long press.
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public final void setCardDetailsViewModel(CardDetailsViewModel CardDetailsViewModel) {
        // Bit 0x2 is never tested in executeBindings. onClick reads this field at tap time, so
        // setting it takes effect without a rebind.
        this.cardDetailsViewModel = CardDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean onLongClick(View callbackArg_0) {
        // localize variables for thread safety
        ItemTouchListener itemModel = this.itemModel;
        SuggestionCardItem commentPresenter = this.commentPresenter;
        return itemModel != null && commentPresenter != null ? itemModel.onItemTouched(callbackArg_0, commentPresenter.item) : false;
    }
    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // localize variables for thread safety
        CardDetailsViewModel cardDetailsViewModel = this.cardDetailsViewModel;
        switch(sourceId) {
            case 4: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onPrimaryAction();
                }
                break;
            }
            case 7: {
                if (cardDetailsViewModel != null) {
                    // Where a case logs an analytics event, the event is logged before the action
                    // runs, and only while analyticsEnabled is true.
                    if (cardDetailsViewModel.analyticsEnabled) {
                        cardDetailsViewModel.analyticsTracker.logEvent("bu_action_item_react");
                    }
                    cardDetailsViewModel.onItemDeleted(cardDetailsViewModel.currentItem);
                }
                break;
            }
            case 5: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.editItem();
                }
                break;
            }
            case 9: {
                if (cardDetailsViewModel != null) {
                    if (cardDetailsViewModel.analyticsEnabled) {
                        cardDetailsViewModel.analyticsTracker.logEvent("bu_action_item_comment");
                    }
                    cardDetailsViewModel.openComments(cardDetailsViewModel.currentItem);
                }
                break;
            }
            case 2: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onItemTapped();
                }
                break;
            }
            case 14: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onShareAction();
                }
                break;
            }
            case 15: {
                // The presenter is read only in the cases that need its item, and both it and the
                // view model must be non-null for the action to run.
                SuggestionCardItem commentPresenter = this.commentPresenter;
                if (cardDetailsViewModel != null && commentPresenter != null) {
                    cardDetailsViewModel.onSubtitleClick(commentPresenter.item);
                }
                break;
            }
            case 3: {
                SuggestionCardItem commentPresenter = this.commentPresenter;
                if (cardDetailsViewModel != null && commentPresenter != null) {
                    cardDetailsViewModel.onItemFrameClick(commentPresenter.item);
                }
                break;
            }
            case 12: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onSaveAction();
                }
                break;
            }
            case 13: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onAddToReviewLater();
                }
                break;
            }
            case 1: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onPrimaryAction();
                }
                break;
            }
            case 10: {
                if (cardDetailsViewModel != null) {
                    if (cardDetailsViewModel.analyticsEnabled) {
                        cardDetailsViewModel.analyticsTracker.logEvent("bu_action_item_favorite");
                    }
                    cardDetailsViewModel.toggleFavorite(cardDetailsViewModel.currentItem);
                }
                break;
            }
            case 6: {
                if (cardDetailsViewModel != null) {
                    if (cardDetailsViewModel.analyticsEnabled) {
                        cardDetailsViewModel.analyticsTracker.logEvent("bu_action_item_reaction_summary");
                    }
                    cardDetailsViewModel.showReactionSummary(cardDetailsViewModel.currentItem);
                }
                break;
            }
            case 11: {
                if (cardDetailsViewModel != null) {
                    cardDetailsViewModel.onSaveSuggestion();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SuggestionCardItem commentPresenter = this.commentPresenter;
        // bindings that depend on the presenter: its own flag or a full invalidation
        long presenterDirty = 0xcL & dirtyFlags;
        // These defaults stay in place when the presenter is null. The apply block still runs with
        // them, and a visibility of 0 is View.VISIBLE.
        int actionButtonWidth = 0;
        int detailTextVisibility = 0;
        int commentCount = 0;
        int reactionImageVisibility = 0;
        ImageInfo imageInfo = null;
        int saveSuggestionVisibility = 0;
        int imageHeight = 0;
        int timerVisibility = 0;
        int timestampVisibility = 0;
        String avatarUrl = null;
        ReactionSummary reactionSummary = null;
        String reactionEmoji = null;
        int noteVisibility = 0;
        String timestampText = null;
        Drawable actionButtonIcon = null;
        MyStuffItem item = null;
        int imageWidth = 0;
        int commentGroupVisibility = 0;
        int actionButtonVisibility = 0;
        int saveActionVisibility = 0;
        String detailText = null;
        int headerVisibility = 0;
        String subtitleText = null;
        String timerText = null;
        int linkTextVisibility = 0;
        int previewImageVisibility = 0;
        int headerDividerVisibility = 0;
        String noteHtml = null;
        int tagsVisibility = 0;
        Drawable actionButtonBackground = null;
        int itemType = 0;
        int editIconVisibility = 0;
        int reactionsVisibility = 0;
        int favoriteVisibility = 0;
        int bannerVisibility = 0;
        boolean skipImageInfo = false;
        int shareActionVisibility = 0;
        boolean favorite = false;
        int detailLayoutVisibility = 0;
        int actionButtonTint = 0;
        String imageUrl = null;
        int reviewLaterVisibility = 0;
        String headerText = null;
        List<String> tags = null;
        boolean trending = false;
        if (presenterDirty != 0L) {
            if (commentPresenter != null) {
                actionButtonWidth = commentPresenter.getActionButtonWidth();
                detailTextVisibility = commentPresenter.getDetailTextVisibility();
                commentCount = commentPresenter.item.getRecursiveCommentCount();
                reactionImageVisibility = commentPresenter.getReactionImageVisibility();
                imageInfo = commentPresenter.item.getImageInfo();
                saveSuggestionVisibility = commentPresenter.getSaveSuggestionVisibility();
                imageHeight = commentPresenter.imageHeight;
                timerVisibility = commentPresenter.getTimerVisibility();
                timestampVisibility = commentPresenter.getTimestampVisibility();
                avatarUrl = commentPresenter.getAvatarUrl();
                reactionSummary = commentPresenter.item.getReactionSummary();
                reactionEmoji = commentPresenter.getReactionEmoji();
                noteVisibility = commentPresenter.getNoteVisibility();
                timestampText = commentPresenter.getTimestampText();
                actionButtonIcon = commentPresenter.getActionButtonIcon();
                item = commentPresenter.item;
                imageWidth = commentPresenter.imageWidth;
                commentGroupVisibility = commentPresenter.getCommentGroupVisibility();
                actionButtonVisibility = commentPresenter.getActionButtonVisibility();
                saveActionVisibility = commentPresenter.getSaveActionVisibility();
                detailText = commentPresenter.getDetailText();
                headerVisibility = commentPresenter.getHeaderVisibility();
                subtitleText = commentPresenter.getSubtitleText();
                timerText = commentPresenter.getTimerText();
                linkTextVisibility = commentPresenter.getLinkTextVisibility();
                previewImageVisibility = commentPresenter.getPreviewImageVisibility();
                headerDividerVisibility = commentPresenter.getHeaderDividerVisibility();
                noteHtml = commentPresenter.getNoteHtml();
                // Tags are GONE for a null or empty list and VISIBLE otherwise.
                tagsVisibility = AppUtils.isNullOrEmpty(commentPresenter.item.getTags()) ? View.GONE : View.VISIBLE;
                actionButtonBackground = commentPresenter.getActionButtonBackground();
                itemType = commentPresenter.getItemTypeIcon();
                editIconVisibility = commentPresenter.getEditIconVisibility();
                reactionsVisibility = commentPresenter.getReactionsVisibility();
                favoriteVisibility = commentPresenter.getFavoriteVisibility();
                bannerVisibility = commentPresenter.getBannerVisibility();
                skipImageInfo = commentPresenter.item.skipsImageInfo();
                shareActionVisibility = commentPresenter.getShareActionVisibility();
                favorite = commentPresenter.item.isFavorite();
                detailLayoutVisibility = commentPresenter.getDetailLayoutVisibility();
                actionButtonTint = commentPresenter.getActionButtonTint();
                imageUrl = commentPresenter.imageUrl;
                reviewLaterVisibility = commentPresenter.getReviewLaterVisibility();
                headerText = commentPresenter.getHeaderText();
            }
            boolean origin;
            // item is assigned only inside the non-null presenter branch, so commentPresenter is
            // non-null whenever this branch runs.
            if (item != null) {
                origin = commentPresenter.isTrending();
                tags = item.getTags();
            } else {
                origin = false;
                tags = null;
            }
            trending = origin;
        }
        // Listeners read the view model and presenter at tap time, so they are attached only on
        // full invalidation and are not reattached when a variable changes.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.cardContainer.setOnClickListener(mCallback1);
            this.favoriteIcon.setOnClickListener(mCallback10);
            this.commentGroup.setOnClickListener(mCallback9);
            this.editIcon.setOnClickListener(mCallback5);
            this.subtitleTextView.setOnClickListener(mCallback15);
            ((ItemPreviewImageDraweeView) this.previewImage).setOnClickListener(mCallback2);
            this.reactionImage.setOnClickListener(mCallback7);
            this.reactionImage.setOnLongClickListener(mCallback8);
            this.actionButton.setOnClickListener(mCallback4);
            this.reactionsLayout.setOnClickListener(mCallback6);
            this.shareActionLayout.setOnClickListener(mCallback14);
            // The note editor is made read-only once, at full invalidation, and stays that way
            // across presenter changes.
            this.noteEditor.setInputEnabled(Boolean.FALSE);
            this.saveSuggestionLayout.setOnClickListener(mCallback11);
            this.reviewLaterLayout.setOnClickListener(mCallback13);
            this.saveActionLayout.setOnClickListener(mCallback12);
            this.itemFrameLayout.setOnClickListener(mCallback3);
        }
        if (presenterDirty != 0L) {
            this.favoriteIcon.setVisibility(favoriteVisibility);
            this.favoriteIcon.setActivated(favorite);
            this.avatarImage.setVisibility(headerVisibility);
            // The avatar is loaded with both size arguments 0, while the preview below uses the
            // presenter's imageWidth and imageHeight.
            ImageDraweeView.loadImage(this.avatarImage, avatarUrl, 0, 0);
            this.bannerText.setVisibility(bannerVisibility);
            TextViewBindingAdapter.setText(this.detailTextView, detailText);
            this.detailTextView.setVisibility(detailTextVisibility);
            this.commentGroup.setVisibility(commentGroupVisibility);
            this.commentGroup.setCommentCount(commentCount);
            TextViewBindingAdapter.setText(this.headerTextView, headerText);
            this.headerTextView.setVisibility(headerVisibility);
            this.linkTextView.setVisibility(linkTextVisibility);
            this.editIcon.setVisibility(editIconVisibility);
            TextViewBindingAdapter.setText(this.subtitleTextView, subtitleText);
            ((ItemPreviewImageDraweeView) this.previewImage).setVisibility(previewImageVisibility);
            ImageDraweeView.loadImage((ItemPreviewImageDraweeView) this.previewImage, imageUrl, imageWidth, imageHeight);
            ItemPreviewImageDraweeView preview = (ItemPreviewImageDraweeView) this.previewImage;
            // Image info is applied to the preview only when the item has some and does not report
            // skipsImageInfo.
            if (imageInfo != null && !skipImageInfo) {
                AppUtils.applyImageInfo(preview, imageInfo);
            }
            this.reactionImage.setVisibility(reactionImageVisibility);
            this.reactionImage.setEmoji(reactionEmoji);
            this.actionButton.setBackground(actionButtonBackground);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.actionButton.setImageDrawable(actionButtonIcon);
            ViewHelper.setImageTint(this.actionButton, actionButtonTint);
            this.actionButton.getLayoutParams().width = actionButtonWidth;
            this.detailLayout.setVisibility(detailLayoutVisibility);
            this.reactionsLayout.setVisibility(reactionsVisibility);
            ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, reactionSummary);
            this.shareActionLayout.setVisibility(shareActionVisibility);
            // For the note HTML below, null becomes an empty string. Otherwise each "<a href="
            // becomes "<a contentEditable="false" href=" and each target="_blank" is removed. For
            // example, <a href="x" target="_blank"> becomes <a contentEditable="false" href="x" >.
            this.noteEditor.setVisibility(noteVisibility);
            // keep links in the note from being edited and opened in a new tab
            this.noteEditor.setHtml(noteHtml == null ? "" : noteHtml.replaceAll("<a href=", "<a contentEditable=\"false\" href=")
                    .replaceAll("target=\"_blank\"", ""));
            this.saveSuggestionLayout.setVisibility(saveSuggestionVisibility);
            this.reviewLaterLayout.setVisibility(reviewLaterVisibility);
            this.saveActionLayout.setVisibility(saveActionVisibility);
            this.timerTextView.setVisibility(timerVisibility);
            // The same trending value is passed for both boolean parameters. It is false whenever
            // the presenter or its item is null.
            TallatiaTimerTextView.updateTimer(this.timerTextView, timerText, trending, trending, false);
            TextViewBindingAdapter.setText(this.timestampTextView, timestampText);
            this.timestampTextView.setVisibility(timestampVisibility);
            ItemTypeImageDraweeView.setItemType(this.itemTypeIcon, itemType);
            // The edit divider reuses the edit icon's visibility, so the two always show and hide
            // together.
            this.editDivider.setVisibility(editIconVisibility);
            this.headerDivider.setVisibility(headerDividerVisibility);
            this.tagsText.setVisibility(tagsVisibility);
            this.tagsText.setTags(tags);
        }
    }

    /**
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll, before
     * any binding pass can run.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): cardDetailsViewModel
        flag 2 (0x4L): commentPresenter
        flag 3 (0x8L): null
    flag mapping end*/
}
