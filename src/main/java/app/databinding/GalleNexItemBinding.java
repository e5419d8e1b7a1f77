/*
 * Binds one feed card row to a FullCardModel and two listener objects. The constructor maps 25
 * slots from the row's root views, including the bubbling_up_more_info layout included at slot 19.
 * That included binding becomes authorInfo and is linked back to this binding as its container.
 * Each setter stores a model and sets one bit in mDirtyFlags; executeBindings snapshots those
 * bits, runs only the blocks whose masks match, then flushes authorInfo. Clicks and the single
 * long click on reactionImage arrive as numbered callbacks that read the current models at that
 * moment, so listeners are attached once per full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;
import callback.ClickListener;
import callback.LongClickCallback;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.trending.ui.customviews.GalleNexDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import app.folder.items.CardModel;
import app.folder.items.FullCardModel;
import app.folder.items.ItemSpacingHelper;
import util.AppUtils;
import util.ItemType;

@SuppressWarnings("unchecked")
public final class GalleNexItemBinding extends FeedItemBinding4 implements ClickListener.ClickHandler, LongClickCallback.LongClickHandler {

    /**
     * Sized to 25, the same slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mClickListener1;
    public final ClickListener mClickListener9;
    public final ClickListener mClickListener5;
    public final ClickListener mClickListener2;
    public final ClickListener mClickListener10;
    public final LongClickCallback mLongClickListener6;
    public final ClickListener mClickListener3;
    public final ClickListener mClickListener7;
    public final ClickListener mClickListener4;
    public final ClickListener mClickListener8;
    /**
     * Pending work bits, guarded by synchronized(this): 0x1 authorInfo changed, 0x2 userViewModel,
     * 0x4 postViewModel, 0x8 contentViewModel, 0x10 full invalidation.
     */
    public long mDirtyFlags;

    static {
        String[] includeLayouts = {"bubbling_up_more_info"};
        // Declares one include: slot 19, under root slot 0, is inflated from
        // R.layout.bubbling_up_more_info.
        sIncludes.setIncludes(0, new int[]{19}, new int[]{R.layout.bubbling_up_more_info}, includeLayouts);
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 20 to 24 of the 25-slot bindings array.
        sViewsWithIds.put(R.id.bubbling_up_item_content_barrier, 20);
        sViewsWithIds.put(R.id.list_item_divider_barrier, 21);
        sViewsWithIds.put(R.id.list_item_divider, 22);
        sViewsWithIds.put(R.id.list_item_non_clickable_view, 23);
        sViewsWithIds.put(R.id.list_item_domain_barrier, 24);
    }

    public GalleNexItemBinding(DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Takes every root view of the row; views[0] is passed on as the binding root.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 25, sIncludes, sViewsWithIds));
    }

    private GalleNexItemBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 19 holds the included layout's binding object rather than a plain view, which is
        // why it is cast to ReactionsItemBinding.
        super(bindingComponent, views[0]
                , (Barrier) bindings[20]
                , (View) bindings[5]
                , (View) bindings[10]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ReactionsItemBinding) bindings[19]
                , (CommentViewGroup) bindings[13]
                , (AppCompatImageView) bindings[18]
                , (TallatiaTimerTextView) bindings[9]
                , (AppCompatTextView) bindings[8]
                , (GalleNexDraweeView) bindings[2]
                , (ItemTypeImageDraweeView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (FrameLayout) bindings[1]
                , (ReactionImageView) bindings[14]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[16]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[3]);

        // Replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;

        this.dividerView.setTag(null);
        this.backgroundView.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        // Links the included binding back to this one as its container. This is skipped if slot 19
        // produced nothing.
        if (this.authorInfo != null) {
            this.authorInfo.mContainingBinding = this;
        }
        this.commentContainer.setTag(null);
        this.moreButton.setTag(null);
        this.timerText.setTag(null);
        this.titleText.setTag(null);
        this.bubbleImage.setTag(null);
        this.typeImage.setTag(null);
        this.dateText.setTag(null);
        this.mediaContainer.setTag(null);
        this.reactionImage.setTag(null);
        this.countText.setTag(null);
        this.shareButton.setTag(null);
        this.likeButton.setTag(null);
        this.commentButton.setTag(null);
        this.likeCountText.setTag(null);
        this.commentCountText.setTag(null);

        // Tags every root view with this binding, the multi-root counterpart of tagging a single
        // root.
        setRootTag(views);

        // Listeners
        this.mClickListener1 = new ClickListener(this, 1);
        this.mClickListener9 = new ClickListener(this, 9);
        this.mClickListener5 = new ClickListener(this, 5);
        this.mClickListener2 = new ClickListener(this, 2);
        this.mClickListener10 = new ClickListener(this, 10);
        // Number 6 is the only long-click callback, which is why onClick has no case 6.
        this.mLongClickListener6 = new LongClickCallback(this, 6);
        this.mClickListener3 = new ClickListener(this, 3);
        this.mClickListener7 = new ClickListener(this, 7);
        this.mClickListener4 = new ClickListener(this, 4);
        this.mClickListener8 = new ClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 matches all three masks in executeBindings (0x18, 0x10 and 0x12), so one full
            // pass redoes every block.
            this.mDirtyFlags = 16L;
        }
        // The included binding is invalidated as well, so it also has pending work.
        authorInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending only inside the included layout still counts, since executeBindings flushes
        // it at the end.
        return this.authorInfo.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int arg2,
                                 final Object msg) {
        // Local field id 0 is the included authorInfo binding, the only field observed here.
        switch (localFieldId) {
            case 0:
                return onChangeAuthorInfo((ReactionsItemBinding) msg, arg2);
            default:
                return false;
        }
    }

    private final boolean onChangeAuthorInfo(ReactionsItemBinding authorInfoParam, final int arg2) {
        // Only arg2 0 sets bit 0x1 and returns true. Any other value returns false, reporting the
        // change as not handled.
        switch (arg2) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setUserViewModel(ItemActionListener Listener) {
        this.userViewModel = Listener;
        synchronized (this) {
            // Bit 0x2 is caught by the 0x12 mask, which hands the listener to authorInfo.setMedia.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setContentViewModel(FullCardModel ContentModel) {
        this.contentViewModel = ContentModel;
        synchronized (this) {
            // Bit 0x8 is caught only by the 0x18 mask, so a new content model refreshes values
            // without reattaching listeners.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setPostViewModel(ItemTouchListener Listener) {
        this.postViewModel = Listener;
        synchronized (this) {
            // No mask in executeBindings covers bit 0x4; onLongClick reads postViewModel when the
            // long click happens.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so bits set by a setter afterwards
            // survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Models are read into locals once, so the blocks below all use the same objects even if a
        // setter runs meanwhile.
        ItemActionListener userModel = this.userViewModel;
        FullCardModel contentModel = this.contentViewModel;
        // These defaults remain when contentModel is null: texts and images null, counts and
        // maxLines 0, and every visibility 0, which is View.VISIBLE.
        Drawable ds = null;
        String description = null;
        boolean isTrending = false;
        int commentCount = 0;
        String timeText = null;
        ImageInfo imageInfo = null;
        String imageInfoToken = null;
        String tertiaryText = null;
        String emoji = null;
        String name = null;
        String dateValue = null;
        String commentCountValue = null;
        boolean isOffline = false;
        int imageVisibility = 0;
        int backgroundVisibility = 0;
        int avatarVisibility = 0;
        int commentVisibility = 0;
        int timerVisibility = 0;
        int titleVisibility = 0;
        int maxLines = 0;
        int itemType = 0;
        int reactionVisibility = 0;
        int countVisibility = 0;
        int likeVisibility = 0;
        int commentButtonVisibility = 0;
        int likeCountVisibility = 0;
        int commentCountVisibility = 0;

        // Worked case: after only setContentViewModel, dirtyFlags is 0x8. 0x8 & 0x18 is nonzero,
        // so values are recomputed and applied, while 0x8 & 0x10 and 0x8 & 0x12 are zero, so
        // listeners and setMedia are skipped.
        if ((dirtyFlags & 0x18L) != 0L) {
            MyStuffItem item = null;
            if (contentModel != null) {
                commentCount = contentModel.getCommentCount();
                timeText = contentModel.getCreatedAt();
                tertiaryText = contentModel.getTertiaryText();
                // The background drawable needs a Context, taken from the bubbleImage view.
                ds = contentModel.getCardBackground(bubbleImage.getContext());
                countVisibility = contentModel.getCountVisibility();
                commentVisibility = contentModel.getCommentVisibility();
                commentButtonVisibility = contentModel.getShareVisibility();
                likeCountVisibility = contentModel.getTagVisibility();
                isOffline = contentModel.isImageLoaded();
                imageInfo = contentModel.getSource();
                titleVisibility = contentModel.getTextVisibility();
                avatarVisibility = contentModel.getFolderBadgeVisibility();
                description = contentModel.getDescription();
                backgroundVisibility = contentModel.getHeaderVisibility();
                emoji = contentModel.getEmoji();
                timerVisibility = contentModel.getTimerVisibility();
                reactionVisibility = contentModel.getReactionVisibility();
                item = contentModel.getItem();
                name = contentModel.getName();
                imageVisibility = contentModel.getImageVisibility();
                commentCountValue = contentModel.getSourceUrl();
                likeVisibility = contentModel.getLikeVisibility();
                dateValue = contentModel.getFolderName();
                maxLines = contentModel.getMaxLines();
                itemType = contentModel.getTypeIndex();
                commentCountVisibility = contentModel.getAudioVisibility();
            }
            ItemType type = null;
            // A null item leaves type null, so isTrending is false and imageInfoToken stays null.
            if (item != null) {
                type = item.getItemType();
                imageInfoToken = item.getImageInfoToken();
            }
            isTrending = type == ItemType.TRENDING;
        }

        if ((dirtyFlags & 0x18L) != 0L) {
            // dividerView and bubbleImage both take imageVisibility, so they show and hide
            // together.
            dividerView.setVisibility(imageVisibility);
            backgroundView.setVisibility(backgroundVisibility);
            avatarImage.setVisibility(avatarVisibility);
            // authorInfo receives the whole content model, including null when none is set.
            authorInfo.setAuthor(contentModel);
            commentContainer.setVisibility(commentVisibility);
            commentContainer.setCommentCount(commentCount);
            timerText.setVisibility(timerVisibility);
            TallatiaTimerTextView.updateTimer(timerText, timeText, isTrending, isTrending, false);

            titleText.setMaxLines(maxLines);
            titleText.setVisibility(titleVisibility);
            // When the description is blank the title text is cleared, so a recycled row does not
            // keep the previous item's title.
            if (AppUtils.isNotBlank(description)) {
                // The description is parsed as HTML, so markup in it is shown as styled text.
                titleText.setText(Html.fromHtml(description));
            } else {
                titleText.setText(null);
            }
            bubbleImage.setBackground(ds);
            bubbleImage.setVisibility(imageVisibility);
            bubbleImage.setImageInfoToken(imageInfoToken);

            TileDraweeView.bind(bubbleImage, imageInfo, isOffline, false);

            ItemTypeImageDraweeView.setItemType(typeImage, itemType);
            BindingAdapters2.setText(dateText, dateValue);

            reactionImage.setVisibility(reactionVisibility);
            reactionImage.setEmoji(emoji);

            BindingAdapters2.setText(countText, tertiaryText);
            countText.setVisibility(countVisibility);
            likeButton.setVisibility(likeVisibility);

            commentButton.setVisibility(commentButtonVisibility);
            BindingAdapters2.setText(likeCountText, name);
            likeCountText.setVisibility(likeCountVisibility);

            BindingAdapters2.setText(commentCountText, commentCountValue);
            commentCountText.setVisibility(commentCountVisibility);
        }

        // Listener attachment and the setup below run only on a full invalidation. The handlers
        // read the current models at click time, so model changes need no reattachment.
        if ((dirtyFlags & 0x10L) != 0L) {
            rootLayout.setOnClickListener(mClickListener1);
            commentContainer.setOnClickListener(mClickListener4);
            moreButton.setOnClickListener(mClickListener10);

            bubbleImage.setSingleColumn(true);
            dateText.setOnClickListener(mClickListener3);
            mediaContainer.setOnClickListener(mClickListener2);
            reactionImage.setOnClickListener(mClickListener5);
            reactionImage.setOnLongClickListener(mLongClickListener6);
            shareButton.setOnClickListener(mClickListener9);
            likeButton.setOnClickListener(mClickListener7);
            commentButton.setOnClickListener(mClickListener8);

            ItemSpacingHelper.applyTextConstraints(commentCountText, rootLayout, actionBarrier, bubbleImage);
        }

        // Matches both a new userViewModel (0x2) and a full invalidation (0x10).
        if ((dirtyFlags & 0x12L) != 0L) {
            authorInfo.setMedia(userModel);
        }

        // Runs on every pass, whatever the bits, so values just passed to authorInfo are applied
        // now instead of on its own later rebind.
        authorInfo.executePendingBindings();
    }

    @Override
    public final void onClick(View view, int callbackID) {
        ItemActionListener userModel;
        CardModel folderModel;
        // The callback number selects which userViewModel method receives the current item. For
        // example, a tap on rootLayout, which holds mClickListener1, lands in case 1 and calls
        // onItemSelected. Each case does nothing unless both models are set.
        switch (callbackID) {
            case 1:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemSelected(folderModel.getItem());
                    }
                }
                break;
            case 2:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemOpened(folderModel.getItem());
                    }
                }
                break;
            case 3:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemStarred(folderModel.getItem());
                    }
                }
                break;
            case 4:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemDownloaded(folderModel.getItem());
                    }
                }
                break;
            case 5:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemDeleted(folderModel.getItem());
                    }
                }
                break;
            case 7:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        // The item must be a SuggestedLink here and in case 8; any other item type
                        // makes the cast throw ClassCastException.
                        userModel.onFolderDeleted(((SuggestedLink) folderModel.getItem()));
                    }
                }
                break;
            case 8:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onFolderShared(((SuggestedLink) folderModel.getItem()));
                    }
                }
                break;
            case 9:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemRenamed(folderModel.getItem());
                    }
                }
                break;
            case 10:

                userModel = this.userViewModel;
                folderModel = this.contentViewModel;

                if (userModel != null) {

                    if (folderModel != null) {
                        userModel.onItemShared(folderModel.getItem());
                    }
                }
                break;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean result = false;

        ItemTouchListener itemTouchListener = this.postViewModel;
        CardModel cardModel = this.contentViewModel;

        // Returns the listener's answer, so it decides whether the long click is consumed. With
        // either model missing the method returns false and the event is not consumed.
        if (itemTouchListener != null) {

            if (cardModel != null) {
                result = itemTouchListener.onItemTouched(view, cardModel.getItem());
            }
        }
        return result;
    }

}
