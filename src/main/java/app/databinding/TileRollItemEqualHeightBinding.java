/*
 * Concrete data binding for one equal-height roll tile in an item feed. Four setters store a
 * handler or the card model, raise a dirty bit and schedule a rebind. executeBindings then copies
 * the bits, asks the card model and the selection host for display values, and writes only the
 * view groups whose bits changed. Nine click callbacks and one long-click callback are attached on
 * a full rebind. They route every tap through onClick or onLongClick, which read the current
 * handler and card model at tap time and pass the model's item on.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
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
import app.util.ViewHelper;
import callback.ClickListener;
import callback.LongClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.EqualHeightRollDraweeView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.parcel.ActionRequest;
import app.folder.items.SourceCardModel;
import app.folder.items.NewItemCard;
import app.folderview.ui.SelectionHost;

import java.util.List;

public final class TileRollItemEqualHeightBinding extends FeedItemBinding3 implements ClickListener.ClickHandler, LongClickCallback.LongClickHandler {

    /**
     * Maps the layout ids of views that carry no binding expression to slots 25 to 31, after the
     * 25 views found by binding tag in slots 0 to 24.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Dirty bits are 0x1 for the item handler, 0x2 for the card handler, 0x4 for the selection
     * host, 0x10 for the card model and 0x20 for a full rebind. The starting -1 is replaced by
     * 0x20 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickCallbackMenu;
    public final ClickListener clickCallbackReactions;
    public final ClickListener clickCallbackComments;
    public final ClickListener clickCallbackTags;
    public final ClickListener clickCallbackReaction;
    public final LongClickCallback longClickCallbackReaction;
    public final ClickListener clickCallbackStatus;
    public final ClickListener clickCallbackSecond;
    public final ClickListener clickCallbackDetails;

    static {
        viewIndexById.put(R.id.list_item_card_sort_border, 25);
        viewIndexById.put(R.id.list_item_wrap_dot_dot_dot_menu, 26);
        viewIndexById.put(R.id.tile_roll_bottom_bar_barrier, 27);
        viewIndexById.put(R.id.list_item_card_divider_line, 28);
        viewIndexById.put(R.id.list_item_creator_row_top_barrier, 29);
        viewIndexById.put(R.id.list_item_time_stamp_bottom_barrier, 30);
        viewIndexById.put(R.id.tile_card_item_content_space, 31);
    }

    public TileRollItemEqualHeightBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // The 32 slots are the highest index in viewIndexById, 31, plus one; the constructor
        // passes only slots 0 to 24 on.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, viewIndexById));
    }

    private TileRollItemEqualHeightBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[18], (ImageDraweeView) bindings[12],
                (FrameLayout) bindings[2], (AppCompatImageView) bindings[10], (CommentViewGroup) bindings[7],
                (AppCompatImageView) bindings[23], (View) bindings[22], (ConstraintLayout) bindings[0],
                (BannerTextView) bindings[24], (AppCompatImageView) bindings[4], (ReactionImageView) bindings[6],
                (AppCompatTextView) bindings[13], (ImageView) bindings[9], (ReactionsLayout) bindings[11],
                (AppCompatTextView) bindings[14], (AppCompatCheckBox) bindings[3],
                (OfflineStatusImageView) bindings[5], (AppCompatImageView) bindings[15],
                (AppCompatTextView) bindings[19], (TagsTextView) bindings[17], (AppCompatImageView) bindings[8],
                (AppCompatTextView) bindings[20], (ConstraintLayout) bindings[1],
                (TallatiaTimerTextView) bindings[16], (EqualHeightRollDraweeView) bindings[21]);
        // Each cast must match the view type at that slot in the layout, or inflation fails with
        // ClassCastException.
        // Clears the layout tags that mapBindings used to find the views, so the plain tag slot is
        // free again.
        this.title.setTag(null);
        this.avatarImage.setTag(null);
        this.mediaFrame.setTag(null);
        this.moreIcon.setTag(null);
        this.commentsGroup.setTag(null);
        this.pinIcon.setTag(null);
        this.divider.setTag(null);
        this.contentLayout.setTag(null);
        this.bannerText.setTag(null);
        this.lockIcon.setTag(null);
        this.reactionIcon.setTag(null);
        this.reactionCount.setTag(null);
        this.typeIcon.setTag(null);
        this.reactionsLayout.setTag(null);
        this.dateText.setTag(null);
        this.selectCheck.setTag(null);
        this.offlineIcon.setTag(null);
        this.starIcon.setTag(null);
        this.nameText.setTag(null);
        this.tagsText.setTag(null);
        this.shareIcon.setTag(null);
        this.countText.setTag(null);
        this.footerLayout.setTag(null);
        this.timerText.setTag(null);
        this.rollImages.setTag(null);
        // Stores the binding on the root under the data-binding id, so code holding only the row
        // view can get this binding back.
        root.setTag(R.id.dataBinding, this);
        // Each number is the source id onClick switches on: 1 on the footer selects, 2 on the
        // media frame opens, 3 on the reaction icon deletes, 5 on comments downloads, 6 on the
        // share icon renames, 7 on the type icon shares, 8 on the reactions layout restores and 9
        // on the date text moves. Id 4 is the reaction icon's long click.
        this.clickCallbackMenu = new ClickListener(this, 7);
        this.clickCallbackReactions = new ClickListener(this, 8);
        this.clickCallbackComments = new ClickListener(this, 5);
        this.clickCallbackTags = new ClickListener(this, 6);
        this.clickCallbackReaction = new ClickListener(this, 3);
        this.longClickCallbackReaction = new LongClickCallback(this, 4);
        this.clickCallbackStatus = new ClickListener(this, 9);
        this.clickCallbackSecond = new ClickListener(this, 1);
        this.clickCallbackDetails = new ClickListener(this, 2);
        // This runs after the callbacks are built, because the first bind (bit 0x20) attaches them
        // to their views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough: every mask in executeBindings includes it, so a full rebind
            // rewrites every view group and reattaches the listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so there is never a field change to act on.
        return false;
    }

    @Override
    public final void setMediaHandler(SelectionHost ViewState) {
        this.mediaHandler = ViewState;
        synchronized (this) {
            // Bit 0x4 alone makes executeBindings recompute the selection-dependent values (alpha,
            // enabled state, checkbox) without rewriting the item's text and images.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setItemHandler(ItemActionListener ItemHandler) {
        this.shareHandler = ItemHandler;
        synchronized (this) {
            // Bit 0x1 is outside every mask executeBindings tests, so no view changes. The click
            // callbacks read shareHandler when tapped, so the new handler still applies.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setCardModel(SourceCardModel ItemData) {
        // A model whose getItem returns null still supplies its own values, but item-level reads
        // such as the reaction summary and isSelected then see null.
        this.cardModel = ItemData;
        synchronized (this) {
            // Bit 0x10 lies inside both the 0x34 and 0x30 masks, so a new model refreshes every
            // item-derived view as well as the selection-dependent ones.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    /** The feed hands its card in under this name; it is the card model this row binds. */
    @Override
    public final void setCommentHandler(NewItemCard cardItem) {
        setCardModel(cardItem);
    }

    @Override
    public final void setCardHandler(ItemTouchListener LongClickHandler) {
        this.cardHandler = LongClickHandler;
        synchronized (this) {
            // Like 0x1, bit 0x2 touches no view; onLongClick reads cardHandler when the long press
            // happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        switch (sourceId) {
            case 1: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                // Every case needs both a handler and a card model; otherwise the tap is ignored.
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemSelected(provider.getItem());
                }
                break;
            }
            case 2: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemOpened(provider.getItem());
                }
                break;
            }
            case 3: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemDeleted(provider.getItem());
                }
                break;
            }
            case 5: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemDownloaded(provider.getItem());
                }
                break;
            }
            case 6: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemRenamed(provider.getItem());
                }
                break;
            }
            case 7: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemShared(provider.getItem());
                }
                break;
            }
            case 8: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel provider = cardModel;
                if (itemHandler != null && provider != null) {
                    itemHandler.onItemRestored(provider.getItem());
                }
                break;
            }
            case 9: {
                ItemActionListener itemHandler = shareHandler;
                SourceCardModel model = cardModel;
                if (itemHandler != null && model != null) {
                    // The move callback also passes the model's parent id before the item.
                    itemHandler.onItemMoved(model.getParentId(), model.getItem());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onLongClick(View callbackArg_0) {
        ItemTouchListener cardHandler = this.cardHandler;
        SourceCardModel provider = cardModel;
        // Returning false when the handler or the model is missing leaves the long press
        // unconsumed; otherwise the handler's result decides. The source id is not checked, since
        // id 4 is the only long-click callback.
        return cardHandler != null && provider != null ? cardHandler.onItemTouched(callbackArg_0, provider.getItem()) : false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock means a setter running during this bind sets its
            // bit anew and schedules another pass rather than being lost.
            this.dirtyFlags = 0L;
        }
        SelectionHost itemViewState = mediaHandler;
        SourceCardModel itemPresenter = cardModel;
        // view state or item data changed, or a full rebind was requested
        boolean stateOrItemChanged = (dirtyFlags & 0x34L) != 0L;
        String titleValue = null;
        float contentAlpha = 0.0F;
        int footerVisibility;
        ReactionSummary reactionSummary;
        int selectionVisibility;
        int commentsVisibility;
        int nameVisibility;
        List<String> tags;
        int dividerColor;
        String bannerValue;
        String avatarUrl;
        int dividerVisibility;
        int shareIconVisibility;
        String name;
        int cardHeight;
        int pinIconVisibility;
        int rollImagesVisibility;
        Drawable bannerBackground;
        int secondaryIconVisibility;
        int reactionsLayoutVisibility;
        String dateValue;
        String timerValue;
        int bannerMargin;
        int detailVisibility;
        String reactionCountText;
        String tokenValue;
        int titleVisibility;
        int dateVisibility;
        int lockVisibility;
        int avatarVisibility;
        String reactionEmoji;
        int tagsVisibility;
        int timerVisibility;
        int reactionIconVisibility;
        String detailValue;
        int typeIconVisibility;
        int bannerVisibility;
        boolean itemSelected;
        int commentCount;
        int pinIconResId;
        int moreIconVisibility;
        ImageInfo rollImageInfo;
        boolean interactionEnabled;
        // Example: after only setMediaHandler the copied flags are 0x4. 0x4 & 0x34 is non-zero, so
        // this branch runs, but 0x4 & 0x30 is zero, so the item-derived values keep their defaults
        // and their views are left untouched.
        if (stateOrItemChanged) {
            ActionRequest displayOptions;
            int mode;
            // Without a host, the mode is 0 and the selection is null. The host's count is passed
            // as the mode to every card-model call that depends on selection.
            if (itemViewState != null) {
                displayOptions = itemViewState.getSelection();
                mode = itemViewState.getCount();
            } else {
                displayOptions = null;
                mode = 0;
            }
            MyStuffItem item;
            if (itemPresenter != null) {
                item = itemPresenter.getItem();
            } else {
                item = null;
            }
            if (itemPresenter != null) {
                // Example: with a host count of 2, getContentAlpha, isInteractionEnabled,
                // getSelectionVisibility and getFooterVisibility each receive 2, and the resulting
                // alpha later goes to the footer layout.
                contentAlpha = itemPresenter.getContentAlpha(mode, displayOptions);
                interactionEnabled = itemPresenter.isInteractionEnabled(mode);
                selectionVisibility = itemPresenter.getSelectionVisibility(mode);
                footerVisibility = itemPresenter.getFooterVisibility(mode);
            } else {
                // Without a card model, interaction is disabled, contentAlpha keeps its initial 0,
                // and both visibilities fall to 0, which is View.VISIBLE.
                interactionEnabled = false;
                footerVisibility = 0;
                selectionVisibility = 0;
            }
            if (itemViewState != null) {
                // isSelected receives a null item when there is no card model.
                itemSelected = itemViewState.isSelected(item);
            } else {
                itemSelected = false;
            }
            // item data changed, or a full rebind was requested
            long itemChanged = dirtyFlags & 0x30L;
            // The reaction summary comes from the item itself rather than the card model; a null
            // item leaves it null.
            if (itemChanged != 0L && item != null) {
                reactionSummary = item.getReactionSummary();
            } else {
                reactionSummary = null;
            }
            // Each getter result feeds one view property in the 0x30 block below.
            if (itemChanged != 0L && itemPresenter != null) {
                commentCount = itemPresenter.getCommentCount();
                commentsVisibility = itemPresenter.getCommentsVisibility();
                nameVisibility = itemPresenter.getNameVisibility();
                tags = itemPresenter.getTags();
                dividerColor = itemPresenter.getDividerColor();
                bannerValue = itemPresenter.getBannerText();
                avatarUrl = itemPresenter.getAvatarUrl();
                dividerVisibility = itemPresenter.getDividerVisibility();
                shareIconVisibility = itemPresenter.getShareIconVisibility();
                name = itemPresenter.getName();
                cardHeight = itemPresenter.getCardHeight();
                pinIconVisibility = itemPresenter.getPinIconVisibility();
                rollImagesVisibility = itemPresenter.getRollImagesVisibility();
                bannerBackground = itemPresenter.getBannerBackground();
                secondaryIconVisibility = itemPresenter.getSecondaryIconVisibility();
                reactionsLayoutVisibility = itemPresenter.getReactionsLayoutVisibility();
                dateValue = itemPresenter.getDateText();
                timerValue = itemPresenter.getTimerText();
                bannerMargin = itemPresenter.getBannerMargin();
                detailVisibility = itemPresenter.getDetailVisibility();
                reactionCountText = itemPresenter.getReactionCountText();
                tokenValue = itemPresenter.getItemToken();
                titleVisibility = itemPresenter.getTitleVisibility();
                dateVisibility = itemPresenter.getDateVisibility();
                pinIconResId = itemPresenter.getPinIconResId();
                lockVisibility = itemPresenter.getLockVisibility();
                avatarVisibility = itemPresenter.getAvatarVisibility();
                reactionEmoji = itemPresenter.getReactionEmoji();
                moreIconVisibility = itemPresenter.getMoreIconVisibility();
                tagsVisibility = itemPresenter.getTagsVisibility();
                titleValue = itemPresenter.getTitleText();
                timerVisibility = itemPresenter.getTimerVisibility();
                reactionIconVisibility = itemPresenter.getReactionIconVisibility();
                detailValue = itemPresenter.getDetailText();
                typeIconVisibility = itemPresenter.getTypeIconVisibility();
                bannerVisibility = itemPresenter.getBannerVisibility();
                rollImageInfo = itemPresenter.getRollImageInfo();
            } else {
                // When item data changed but there is no card model, the views are reset with
                // these defaults: texts null, visibilities 0 (View.VISIBLE), divider colour 0 and
                // a height of 0 passed to setHeight.
                avatarUrl = null;
                reactionEmoji = null;
                reactionCountText = null;
                dateValue = null;
                tokenValue = null;
                detailValue = null;
                tags = null;
                name = null;
                timerValue = null;
                rollImageInfo = null;
                moreIconVisibility = 0;
                pinIconResId = 0;
                titleVisibility = 0;
                commentCount = 0;
                avatarVisibility = 0;
                dateVisibility = 0;
                lockVisibility = 0;
                commentsVisibility = 0;
                nameVisibility = 0;
                dividerColor = 0;
                dividerVisibility = 0;
                shareIconVisibility = 0;
                cardHeight = 0;
                pinIconVisibility = 0;
                rollImagesVisibility = 0;
                secondaryIconVisibility = 0;
                reactionsLayoutVisibility = 0;
                bannerMargin = 0;
                detailVisibility = 0;
                tagsVisibility = 0;
                timerVisibility = 0;
                reactionIconVisibility = 0;
                typeIconVisibility = 0;
                bannerVisibility = 0;
                bannerBackground = null;
                bannerValue = null;
            }
        } else {
            // These defaults only satisfy definite assignment. Every view block that reads them is
            // guarded by a mask inside 0x34, so none runs when this branch is taken.
            avatarUrl = null;
            bannerBackground = null;
            bannerValue = null;
            reactionEmoji = null;
            reactionCountText = null;
            reactionSummary = null;
            dateValue = null;
            tokenValue = null;
            detailValue = null;
            tags = null;
            name = null;
            timerValue = null;
            rollImageInfo = null;
            contentAlpha = 0.0F;
            moreIconVisibility = 0;
            pinIconResId = 0;
            titleVisibility = 0;
            commentCount = 0;
            avatarVisibility = 0;
            itemSelected = false;
            dateVisibility = 0;
            lockVisibility = 0;
            interactionEnabled = false;
            footerVisibility = 0;
            selectionVisibility = 0;
            commentsVisibility = 0;
            nameVisibility = 0;
            dividerColor = 0;
            dividerVisibility = 0;
            shareIconVisibility = 0;
            cardHeight = 0;
            pinIconVisibility = 0;
            rollImagesVisibility = 0;
            secondaryIconVisibility = 0;
            reactionsLayoutVisibility = 0;
            bannerMargin = 0;
            detailVisibility = 0;
            tagsVisibility = 0;
            timerVisibility = 0;
            reactionIconVisibility = 0;
            typeIconVisibility = 0;
            bannerVisibility = 0;
        }
        // Writes every item-derived property. It runs for a new card model or a full rebind, never
        // for a selection change alone.
        if ((0x30L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleValue);
            this.title.setVisibility(titleVisibility);
            this.avatarImage.setVisibility(avatarVisibility);
            ImageDraweeView.loadImage(this.avatarImage, avatarUrl, 0, 0);
            this.moreIcon.setVisibility(moreIconVisibility);
            this.commentsGroup.setVisibility(commentsVisibility);
            this.commentsGroup.setCommentCount(commentCount);
            this.pinIcon.setVisibility(pinIconVisibility);
            // The pin image is set from getPinIconResId on each such pass; 0 comes through when
            // there is no model.
            ViewHelper.setImageResourceLogged(this.pinIcon, pinIconResId);
            // A new ColorDrawable is built on every such pass; a colour of 0 is fully transparent.
            this.divider.setBackground(new ColorDrawable(dividerColor));
            this.divider.setVisibility(dividerVisibility);
            // The model's card height is applied to contentLayout through ViewHelper.setHeight;
            // without a model it gets 0.
            ViewHelper.setHeight(this.contentLayout, cardHeight);
            this.bannerText.setBackground(bannerBackground);
            TextViewBindingAdapter.setText(this.bannerText, bannerValue);
            this.bannerText.setVisibility(bannerVisibility);
            ViewHelper.setBottomMargin(this.bannerText, bannerMargin);
            this.lockIcon.setVisibility(lockVisibility);
            this.reactionIcon.setVisibility(reactionIconVisibility);
            this.reactionIcon.setEmoji(reactionEmoji);
            TextViewBindingAdapter.setText(this.reactionCount, reactionCountText);
            // The reaction count shares the reaction icon's visibility value, so both show or hide
            // together.
            this.reactionCount.setVisibility(reactionIconVisibility);
            this.typeIcon.setVisibility(typeIconVisibility);
            this.reactionsLayout.setVisibility(reactionsLayoutVisibility);
            // The summary passed here is null whenever the item is null.
            ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, reactionSummary);
            TextViewBindingAdapter.setText(this.dateText, dateValue);
            this.dateText.setVisibility(dateVisibility);
            // The offline icon receives the item token rather than a visibility, and gets null
            // when there is no model.
            this.offlineIcon.setItemToken(tokenValue);
            this.starIcon.setVisibility(secondaryIconVisibility);
            TextViewBindingAdapter.setText(this.nameText, detailValue);
            this.nameText.setVisibility(detailVisibility);
            this.tagsText.setVisibility(tagsVisibility);
            this.tagsText.setTags(tags);
            this.shareIcon.setVisibility(shareIconVisibility);
            // countText is filled from getName with nameVisibility, while nameText above takes
            // getDetailText with detailVisibility.
            TextViewBindingAdapter.setText(this.countText, name);
            this.countText.setVisibility(nameVisibility);
            this.timerText.setVisibility(timerVisibility);
            TallatiaTimerTextView.updateTimer(this.timerText, timerValue, false, false, false);
            this.rollImages.setVisibility(rollImagesVisibility);
            // With no roll image info, the roll view only gets its visibility and keeps whatever
            // images it showed before. Otherwise the new info is set, loading is cleared and the
            // placeholder is shown.
            if (rollImageInfo != null) {
                this.rollImages.setImageInfo(rollImageInfo);
                this.rollImages.setLoadingState(false);
                this.rollImages.showPlaceholder();
            }
        }
        // Listeners are attached only on a full rebind. The callback objects are final and read
        // the handlers at tap time, so later setter calls need no reattach.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.mediaFrame.setOnClickListener(this.clickCallbackDetails);
            this.commentsGroup.setOnClickListener(this.clickCallbackComments);
            this.reactionIcon.setOnClickListener(this.clickCallbackReaction);
            this.reactionIcon.setOnLongClickListener(this.longClickCallbackReaction);
            this.typeIcon.setOnClickListener(this.clickCallbackMenu);
            this.reactionsLayout.setOnClickListener(this.clickCallbackReactions);
            this.dateText.setOnClickListener(this.clickCallbackStatus);
            this.shareIcon.setOnClickListener(this.clickCallbackTags);
            this.footerLayout.setOnClickListener(this.clickCallbackSecond);
        }
        // Selection-dependent state is applied for any of bits 0x4, 0x10 or 0x20, using the values
        // computed in the first branch.
        if (stateOrItemChanged) {
            // The media frame's visibility comes from getFooterVisibility, so it follows selection
            // mode even without new item data.
            this.mediaFrame.setVisibility(footerVisibility);
            this.commentsGroup.setEnabled(interactionEnabled);
            this.reactionIcon.setEnabled(interactionEnabled);
            this.typeIcon.setEnabled(interactionEnabled);
            // The checkbox follows the host's isSelected; without a host it is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.selectCheck, itemSelected);
            this.selectCheck.setVisibility(selectionVisibility);
            // View.setAlpha exists from API level 11, hence the check on the build SDK level.
            if (getBuildSdkInt() >= 11) {
                this.footerLayout.setAlpha(contentAlpha);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding counts as pending while any dirty bit is set, including the 0x1 and 0x2
            // handler bits that change no view.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
