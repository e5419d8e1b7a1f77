/*
 * Binds one MyStuffItem from a folder to a tile card shown as a grid tile or a list row, and
 * routes taps, long presses and button clicks on that card to the adapter's FolderActionListener,
 * EmojiListener or SelectionListener. The adapter fills the public fields (folder, listener,
 * displayMode, selectionMode and so on) and then calls bindCard. bindCard sets text, images, tags,
 * sizes and the visibility of every part of the card, and on tablet layouts it finishes by calling
 * applyGridConstraints to rearrange the card with a ConstraintSet. The holder is reused for other
 * items, so each bind must set every view state it relies on. The item and folder fields, the
 * displayMode value and the isPending flag are shared by the binding code and every click handler.
 * folder and listener must be set before bindCard runs, because it dereferences both without null
 * checks.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.MediaLoadStatus;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.FolderViewAdapter.FolderActionListener;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.GridLayoutMetrics;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.GalveDexImage;
import com.tallatia.tallatia.mystuff.data.ItemAction;

import ja.ChecklistSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.format.DateTimeFormat;

import wj.AppUtils;
import wj.ContentType;

import xd.SelectableCard;
import lb.ItemCardSource;
import zk.CardItemProvider;
import zk.FolderTouchListener;
import zk.ItemWrapper;
import zk.SelectionListener;
import zk.FolderClickListener;
import zk.FolderLongClickListener;
import zk.HeaderLongClickListener;
import gy.Observable;
import gy.Observer;
import iy.AndroidSchedulers;
import jy.Disposable;
import az.Schedulers;
import a00.ValueUtils;
import oj.ViewBoundsUtils;
import oj.DisplayUtils;
import rk.AppResources;
import g3.ResourceHelper;
import f5.TransitionManager;
import ll.User;
import nk.FolderFilterParams;
import x00.DateTime;
import x00.DateTimeZone;
import d9.EmojiListener;

/**
 * Handles the viewing of tiles in a grid or list format.
 */
public class ItemTileViewHolder extends BaseItemTileViewHolder implements ItemWrapper, CardItemProvider, SelectableCard, ItemCardSource
{
    public static final int VIEW_TYPE_DEFAULT = 0;

    /**
     * The code also reads a third value, 2: bindCard dims the item with it, and when
     * selectionMode.sortEnabled is true it shows the sort border on unchecked items. Every click
     * handler branches on this value, so it must be set before bindCard and before any input
     * reaches the holder.
     */
    public int displayMode = 0;  // 0 = default, 1 = multi-select
    /**
     * handleTap calls this in multi-select when the tapped item's checkbox is still unchecked.
     * When it is null that tap changes nothing, but handleTap still returns true.
     */
    public SelectionListener<MyStuffItem> checkListener;

    /**
     * Set by bindCard and read by every handler at event time. scheduleDelayedOpen compares it by
     * reference with the item captured when the timer started. It is null until the first
     * bindCard, and getItem returns it as it is.
     */
    public MyStuffItem item;
    /**
     * Must be non-null before bindCard or handleTap runs. Both call its methods (isOfKind,
     * showsCreators, isReadOnly, getSortBy, getSettings) directly, and only some of those calls
     * are guarded.
     */
    public Folder folder;
    /**
     * Copied from the constructor argument. It decides whether a constructor-sized grid tile also
     * gets the reactions row height, and which of the compact or regular branches
     * applyGridConstraints takes.
     */
    public boolean isCompact;
    /**
     * When false, onThreeDotButtonClick never asks the listener for the action popup.
     */
    public final boolean canShowActions;
    public FolderActionListener listener;
    public EmojiListener emojiListener;
    /**
     * When isBusy() is true, openItem and onThreeDotButtonClick return early, and bindCard
     * disables clicks and dims the card unless sortEnabled is set. A null value is treated as not
     * busy.
     */
    public FolderFilterParams selectionMode;
    /**
     * Passed to folder.isOfKind, to item.getMenuOptions and to isRoll. The result of isOfKind
     * marks items as viewed and suppresses the favorite icon.
     */
    public final FolderKindChecker folderKindChecker;
    /**
     * bindCard copies this from item.isPendingUpload() before anything reads it. While it is true,
     * openItem and handleTap in non-multi-select mode refuse to act, and most of the card is
     * replaced by the loading views.
     */
    public boolean isPending = false; // i.e., the item is uploading
    /**
     * Read only by the timer callback in scheduleDelayedOpen. onItemSelected fires only if this is
     * true 500 ms after the tap, so clearing it within that window cancels the open.
     */
    public boolean isSelectPending;
    /**
     * Comes from the is_tablet_device resource, not the constructor's isTablet argument. It picks
     * the device branch in applyGridConstraints and shortens list title and description line
     * limits. isTabletLayoutActive() is a separate check used elsewhere for layout.
     */
    public final boolean isTablet;

    /**
     * The touch listener is set directly on itemView, which is why the accessibility lint warning
     * about click handling is suppressed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ItemTileViewHolder(
            Context context,
            View itemView,
            FolderKindChecker folderKindChecker,
            boolean isTablet,
            boolean isCompact,
            boolean canShowActions,
            boolean isNewFolder)
    {
        // The base constructor runs first and is expected to bind the view fields and tileMetrics
        // used below. mCardItemCheckBox, for example, is dereferenced without a null check.
        super(itemView, context, isCompact, isNewFolder);

        this.folderKindChecker = folderKindChecker;
        this.canShowActions = canShowActions;
        this.isCompact = isCompact;

        // Metrics are replaced only when the caller asks for tablet sizing and the device resource
        // also says tablet. The full screen width is split across the column_count resource, so a
        // phone call with isTablet true keeps the base metrics.
        if (isTablet && Tallatia.instance.getResources().getBoolean(R.bool.is_tablet_device))
        {
            int itemWidth = DisplayUtils.getScreenWidth(itemView.getContext());
            int columnCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.column_count);

            tileMetrics = new GridLayoutMetrics(itemWidth, columnCount);
        }

        if (isGridLayout())
        {
            ViewGroup.LayoutParams itemViewLayoutParams = itemView.getLayoutParams();
            itemViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // The cast truncates the fractional part. For example, an itemHeight of 300.7 becomes
            // 300, and in compact mode the reactions row dimension (say 40 px) is added for a
            // total of 340.
            int mHeight = (int) tileMetrics.itemHeight;

            if(isCompact) {
                itemViewLayoutParams.height = mHeight + AppResources.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout);
            } else {
                itemViewLayoutParams.height = mHeight;
            }

            itemView.setLayoutParams(itemViewLayoutParams);
        }

        // This untyped tag is stored separately from the keyed tags that bindCard and setChecked
        // write with setTag(int, Object), so those writes never replace it.
        itemView.setTag("com.tallatia.tallatia.mystuff.adapters.folderviewadapter.ItemTileViewHolder");
        // Each listener is given this holder rather than an item. Because the holder is rebound to
        // other items, anything the listeners read from it reflects the current binding at event
        // time.
        itemView.setOnTouchListener(new FolderTouchListener(1, this));
        itemView.setOnClickListener(new FolderClickListener(this));
        itemView.setOnLongClickListener(new FolderLongClickListener(this));

        mCardItemCheckBox.setOnClickListener(new CheckClickListener(this));


        // Some card layouts have no header text view, so its listeners are attached only when it
        // exists. bindCard applies the same null check before using it.
        if (mCardHeaderTextView != null)
        {
            mCardHeaderTextView.setOnClickListener(new HeaderClickListener(this));
            mCardHeaderTextView.setOnLongClickListener(new HeaderLongClickListener(this));
        }

        this.isTablet = itemView.getResources().getBoolean(R.bool.is_tablet_device);
    }

    /**
     * Static entry point for the holder's gesture listeners. It returns false without acting when
     * the folder is read-only or locked, or when the item is pending and multi-select is off. In
     * multi-select, a first tap on an unchecked item checks it and a tap on a checked item selects
     * it at once. Outside multi-select it gives haptic feedback, switches the listener into
     * multi-select, toggles the item through emojiListener and arms the delayed open. Every other
     * path returns true.
     */
    public static boolean handleTap(ItemTileViewHolder holder, View itemView)
    {
        // holder.folder must already be set. A null folder throws here before any mode check.
        if (holder.folder.isReadOnly() || holder.folder.isLocked())
            return false;

        if (holder.displayMode == 1)
        {
            // The checkbox, not item.checked, decides the branch. It is set to true right after
            // notifying checkListener, so the next tap takes the else branch and selects the item
            // immediately.
            if (holder.mCardItemCheckBox.isChecked() == false)
            {
                if (holder.checkListener != null)
                {
                    holder.checkListener.onItemChecked(holder.item);
                    holder.mCardItemCheckBox.setChecked(true);
                    holder.scheduleDelayedOpen();
                }
            } else {
                if (holder.listener != null)
                    holder.listener.onItemSelected(holder.item);
            }
        } else {
            // A pending upload cannot start multi-select. Returning false leaves the gesture
            // unconsumed.
            if (holder.isPending)
            {
                return false;
            }

            // A flags value of 0 keeps the platform's normal haptic feedback settings in effect.
            itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);

            if (holder.listener != null)
            {
                holder.listener.onStartMultiSelect();

                if (holder.emojiListener != null)
                {
                    holder.emojiListener.onItemToggled(holder.item);
                }

                // The delayed open is armed only when a listener exists, since the timer callback
                // delivers to that same listener.
                holder.scheduleDelayedOpen();
            }
        }

        return true;
    }

    public final void setDisabledState(boolean disable)
    {
        if (disable)
        {
            mDisabledView.setVisibility(View.VISIBLE);
        } else {
            mDisabledView.setVisibility(View.GONE);
        }
    }

    /**
     * Waits 500 ms off the main thread, then delivers onItemSelected on the main thread. It does
     * so only when isSelectPending is still set, so a later gesture can cancel the open by
     * clearing the flag. The subscription is never disposed, so the timer still completes after
     * the holder is rebound, but it opens nothing once a different item is bound.
     */
    public final void scheduleDelayedOpen()
    {
        final MyStuffItem tappedItem = item;
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Object data)
                    {

                    }

                    @Override
                    public void onComplete()
                    {
                        // The flag and listener are read when the timer completes, not when it
                        // starts, so changes made during the 500 ms count. The item check is a
                        // reference comparison, so a rebind to the very same MyStuffItem instance
                        // still opens it.
                        if (isSelectPending && listener != null && item == tappedItem)
                        {
                            listener.onItemSelected(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });
    }


    @Override
    public final void showItemMenu()
    {

    }


    public final void filterMenuOptions()
    {
        // The list starts empty, so without an item, a listener or a current user no options are
        // gathered, and the roll removal below has nothing to remove.
        List<Integer> menuOptions = new ArrayList<>();

        if (item != null && listener != null && listener.getCurrentUser() != null)
        {
            menuOptions = item.getMenuOptions(folder, folderKindChecker);
        }

        if (folder != null)
        {
            // The sync-to-roll option is dropped only when the folder has a non-empty roll id and
            // the checker classifies it as a roll. Both conditions must hold.
            if (!ValueUtils.isEmpty(folder.getRollId()))
            {
                if (folderKindChecker.isRoll(folder))
                {
                    // Boxing with Integer.valueOf makes List.remove(Object) run, which removes the
                    // matching id. A plain int would call remove(int) and remove by position
                    // instead.
                    menuOptions.remove(Integer.valueOf(R.id.item_option_action_sync_item_to_roll));
                }
            }
        }
    }


    @Override
    public final void setChecked(boolean isChecked)
    {
        // The tag stores the opposite of the checked state, as bindCard does, with true meaning
        // unselected.
        itemView.setTag(R.id.key_multi_select_unselected, !isChecked);
        mCardItemCheckBox.setChecked(isChecked);
    }


    /**
     * Returns true only when the folder hides empty comments and the bound item has a comment
     * count of zero or less. For example, a count of 0 gives true and a count of 3 gives false. A
     * null folder or item always gives false.
     */
    public final boolean shouldHideComments()
    {
        if (folder != null)
        {
            if (folder.hidesEmptyComments())
            {
                if (item != null)
                {
                    return (item.getCommentCount() <= 0);
                }
            }
        }

        return false;
    }


    /**
     * Returns true only when the folder hides empty likes and the item has no reactions object or
     * an empty own emoji. An item whose own emoji is "heart" gives false. A null folder or item
     * gives false.
     */
    public final boolean shouldHideLikeIcon()
    {
        if (folder != null)
        {
            if (folder.hidesEmptyLikes())
            {
                if (item != null)
                {
                    return (item.getLikeReactions() == null || AppUtils.isEmpty(item.getLikeReactions().getMyEmoji()));
                }
            }
        }

        return false;
    }

    /**
     * Opens the bound item by turning its content type into one ItemAction for the listener, or
     * toggles it in multi-select. Busy selection and pending uploads block both paths. In mode 0 a
     * null listener means nothing happens, and mode 2 falls through to the same opening logic as
     * mode 0.
     */
    public final void openItem()
    {
        if (selectionMode != null && selectionMode.isBusy())
        {
            return;
        }

        if (displayMode == 1)
        {
            if (isPending)
            {
                return;
            }

            if (emojiListener != null)
                emojiListener.onItemToggled(item);
        } else {
            if (listener != null)
            {
                if (isPending)
                    return;

                // item.getType() must not be null here, because a switch on a null enum throws
                // NullPointerException.
                switch (item.getType())
                {
                    case NOTE:
                    {
                        listener.onItemAction(ItemAction.ITEM_NOTE, item);
                        break;
                    }

                    case CHECKLIST:
                    {
                        listener.onItemAction(ItemAction.ITEM_CHECKLIST, item);
                        break;
                    }

                    case AUDIO:
                    {
                        listener.onItemAction(ItemAction.ITEM_AUDIO_OPEN, item);
                        break;
                    }

                    case VIDEO:
                    {
                        // Videos the item reports as playable in-app open in the player. Any other
                        // video opens in the in-app browser.
                        if (item.isPlayableInApp())
                        {
                            listener.onItemAction(ItemAction.ITEM_VIDEO_OPEN, item);
                        } else {
                            listener.onItemAction(ItemAction.ITEM_OPEN_IN_TALLATIA_BROWSER, item);
                        }
                        break;
                    }

                    case YOUTUBE_VIDEO: {
                        // A YouTube item with a non-empty video URL opens in the web player. One
                        // without a URL goes to the external browser instead.
                        if(AppUtils.isNotEmpty(item.getVideoUrl())) {
                            listener.onItemAction(ItemAction.ITEM_VIDEO_WEB_OPEN, item);
                        } else {
                            listener.onItemAction(ItemAction.ITEM_OPEN_IN_EXTERNAL_BROWSER, item);
                        }
                        break;
                    }

                    case WORD:
                    case PDF:
                    case OTHER_DOCUMENT:
                    case POWERPOINT:
                    case EXCEL:
                    {
                        listener.onItemAction(ItemAction.ITEM_OPEN_DOCUMENT, item);
                        break;
                    }

                    case LINK:
                    {
                        listener.onItemAction(ItemAction.ITEM_OPEN_IN_TALLATIA_BROWSER, item);
                        break;
                    }

                    case IMAGE:
                    {
                        listener.onItemAction(ItemAction.ITEM_IMAGE_OPEN, item);
                        break;
                    }

                    // Every content type not listed above, including any type added later, is sent
                    // as a plain ITEM_CLICK.
                    default:
                    {
                        listener.onItemAction(ItemAction.ITEM_CLICK, item);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Sets the like icon's emoji for the given item, or hides the icon for hidden items. It never
     * makes the icon visible again; bindCard and applyGridConstraints control that. Layouts
     * without the icon are skipped.
     */
    public final void updateLikeIcon(MyStuffItem item)
    {
        if (mLikeIcon == null)
        {
            return;
        }

        if (item.isHidden())
        {
            mLikeIcon.setVisibility(View.GONE);
        } else {

            // Only null falls back to "default". An empty emoji string is passed to setEmoji
            // unchanged.
            if(item.getLikeReactions() != null && item.getLikeReactions().getMyEmoji() != null) {
                String likeEmoji = item.getLikeReactions().getMyEmoji();
                mLikeIcon.setEmoji(likeEmoji);
            } else {
                mLikeIcon.setEmoji("default");
            }
        }
    }


    public final void updateReactions(MyStuffItem item)
    {
        if(mEmojisLayout != null) {
            // Reactions show only when all of these hold: not a non-compact tablet layout, a
            // non-empty reactions list, a folder that shows creators, and an item that is not
            // uploading. For example, a compact phone card with two reactions in a creator-showing
            // folder shows them, while the same card on a non-compact tablet layout hides them.
            // folder is read only after the reaction checks pass.
            boolean shouldShowReactions = !(isTabletLayoutActive() && !isCompact) && item.getLikeReactions() != null && item.getLikeReactions().getReactions() != null && item.getLikeReactions().getReactions().size() > 0 && folder.showsCreators() && !item.isPendingUpload();

            if (shouldShowReactions) {
                mEmojisLayout.setReactions(item.getLikeReactions());
                mEmojisLayout.setVisibility(View.VISIBLE);
            } else {
                mEmojisLayout.setVisibility(View.GONE);
            }
        }
    }

    // Handles setting tags and visibility
    public final void bindCard(MyStuffItem item)
    {
        // Many views are given a visibility several times below, and the last write wins. Moving a
        // block changes the result, especially the pending, grid, read-only and displayMode blocks
        // near the end.
        String itemId = item.getId();

        // The item id, not the item, is stored under should_highlight_item, so any code reading
        // the tag gets a String.
        itemView.setTag(R.id.should_highlight_item, itemId);

        // The viewed flag is written onto the item model from the folder kind before the item
        // becomes the bound one.
        item.setViewed(folder.isOfKind(folderKindChecker));
        this.item = item;

        isPending = item.isPendingUpload();
        if(selectionMode != null) {
            // Items are dimmed only in mode 2. When a selectionMode exists, they are dimmed only
            // while sorting is disabled.
            applyItemAlpha(displayMode == 2
                    && selectionMode != null && !selectionMode.sortEnabled);
        } else {
            applyItemAlpha(displayMode == 2);
        }

        int iconResId = item.getIconRes();
        int iconColor;
        // Grid tiles draw the type icon in white over the image area. List rows use the item's own
        // tint colour.
        if (isGridLayout()) {
            iconColor = ResourceHelper.getColor(mCardTypeImageView.getContext(), R.color.white);
        } else {
            iconColor = item.getIconTint();
        }
        // Set content description
        String contentDesc = itemView.getResources().getString(R.string.content_description_item_type,
                item.getType().toString().toLowerCase());

        // Remove underscores for readability
        contentDesc = contentDesc.replace("_", " ");
        // The formatted string has its underscores replaced as a whole. A type such as
        // YOUTUBE_VIDEO becomes "youtube_video" through toLowerCase and then "youtube video"
        // inside the template.
        mCardTypeImageView.setContentDescription(contentDesc);
        AppUtils.setTintedImage(mCardTypeImageView, iconResId, iconColor);

        // Set image res
        iconResId = item.getIconRes();
        int backgroundColor = item.getIconTint();

        // Use the play icon instead of the video icon
        if (isTabletLayoutActive() && iconResId == R.drawable.video_standard)
        {
            iconResId = R.drawable.circle_play_standard;
        }

        AppUtils.setTintedImage(mCardImageView, iconResId, AppResources.getColor(R.color.white));

        if (mImageLayout != null)
        {
            mImageLayout.setBackgroundColor(backgroundColor);
        }

        // These early hides are later overwritten on non-tablet layouts by the non-pending branch,
        // which uses INVISIBLE so the row keeps its space. mLikeIcon is dereferenced here without
        // the null check used further down.
        if (this.folder != null)
        {
            if (shouldHideComments())
            {
                commentViewGroup.setVisibility(View.GONE);
            }

            if (shouldHideLikeIcon())
            {
                mLikeIcon.setVisibility(View.GONE);
            }
        }

        // Tile metrics are recalculated only on tablet devices, only when a selectionMode exists
        // and only outside mode 2.
        if (selectionMode != null
                && Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device)
                && displayMode != 2)
        {
            tileMetrics.recalculate();
        }

        if (mSortBorder != null)
        {
            mSortBorder.setVisibility(View.GONE);
        }

        // Show or hide item creator container
        if (folder.showsCreators())
        {
            // Show the avatar and display name
            if (item.getCreator() != null) {
                mItemCreatorImageView.loadImage(item.getCreator().getAvatarUrl());
            } else {
                mItemCreatorImageView.setImageResource(R.drawable.circle_user_standard_with_white_bg);
            }

            // On tablet layouts the avatar's visibility is not set here and only the name is
            // decided, shown in compact mode and gone otherwise. applyGridConstraints later places
            // both.
            if (!isTabletLayoutActive())
            {
                mItemCreatorNameTextView.setVisibility(View.VISIBLE);
                mItemCreatorImageView.setVisibility(View.VISIBLE);
            } else {
                if(isCompact) {
                    mItemCreatorNameTextView.setVisibility(View.VISIBLE);
                } else {
                    mItemCreatorNameTextView.setVisibility(View.GONE);
                }
            }

            if (item.getCreator() != null) {
                mItemCreatorNameTextView.setText(item.getCreator().getDisplayName());
            } else {
                // A missing creator gets the former-user label whether or not the folder is
                // shared.
                if(folder.isShared()) {
                    mItemCreatorNameTextView.setText(R.string.reactions_former_user_name);
                } else {
                    mItemCreatorNameTextView.setText(R.string.reactions_former_user_name);
                }
            }
        } else {
            mItemCreatorNameTextView.setVisibility(View.GONE);
            mItemCreatorImageView.setVisibility(View.GONE);
        }

        filterMenuOptions();

        // Update the title
        String title = item.getTitle();
        mCardTitleTextView.setVisibility(View.VISIBLE);

        // An empty or null title hides the title view. Later steps rely on that visibility to
        // choose between title and description.
        if (AppUtils.isNotEmpty(title))
        {
            mCardTitleTextView.setText(title);
        } else {
            mCardTitleTextView.setVisibility(View.GONE);
        }

        // Update the description
        if (!isTabletLayoutActive() && item.isChecklist())
        {
            ChecklistSummary checklistSummary = item.getDetails().getChecklistSummary();

            if (checklistSummary != null && checklistSummary.getTotalCount() > 0)
            {
                // Checklists show their task summary as the description
                setDescription(formatChecklistSummary(checklistSummary), false);
            }
        } else {
            // getDescription() must not return null here, because it is trimmed directly. Notes
            // pass true as the second argument to setDescription.
            String description = item.getDescription().trim();
            setDescription(description, item.getType() == ContentType.NOTE);
        }

        // Handle the description text view max lines
        if (mCardDescTextView != null)
        {
            int mMaxLines;

            // List rows use the larger line limit unless the folder shows creators or the device
            // is a tablet, in which case the smaller limit leaves room for the creator row. Grid
            // tiles use their own resource.
            if (!isGridLayout())
            {
                mMaxLines = AppResources.getResources().getInteger(R.integer.list_item_description_max_lines);

                if (folder.showsCreators() || isTablet) { // creator display name and avatar
                    mMaxLines = AppResources.getResources().getInteger(R.integer.list_item_description_min_lines);
                }

                mCardDescTextView.setMaxLines(mMaxLines);
            } else {
                if (isGridLayout())
                {
                    mCardDescTextView.setMaxLines(Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.grid_item_card_description_max_lines));
                }
            }
        }

        if (mCardTitleTextView != null && !isGridLayout())
        {
            int mMaxLines = AppResources.getResources().getInteger(R.integer.list_item_description_max_lines);

            if (folder.showsCreators() || isTablet) { // creator display name and avatar
                mMaxLines = AppResources.getResources().getInteger(R.integer.list_item_description_min_lines);
            }

            mCardTitleTextView.setMaxLines(mMaxLines);
        }

        // Show the image, if any
        mCardImageView.setCoverImage(item.getCoverImage());
        String imageUrl = mCardImageView.getImageURL();

        if (AppUtils.isNotEmpty(imageUrl))
        {
            mCardImageView.setVisibility(View.VISIBLE);
        } else {
            mCardImageView.setVisibility(View.GONE);
        }

        ContentType contentType = item.getType();
        boolean isYouTubeVideo = contentType == ContentType.YOUTUBE_VIDEO;

        if (isYouTubeVideo)
        {
            mCardImageView.enableYouTubeStyle();
        } else {
            mCardImageView.disableYouTubeStyle();
        }

        // Tablet layouts always show the image view, even with no URL. YouTube items get a black
        // background behind the thumbnail, and other items make the image layout visible.
        if (isTabletLayoutActive())
        {
            mCardImageView.setVisibility(View.VISIBLE);

            if (mImageLayout != null)
            {
                if (isYouTubeVideo)
                {
                    mImageLayout.setBackgroundColor(Color.BLACK);
                } else {
                    mImageLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        if (isTabletLayoutActive() && isYouTubeVideo)
        {
            mCardImageView.setVisibility(View.VISIBLE);
        } else {
            mCardImageView.resetImageStyle();
        }

        if (item.getType() == ContentType.NOTE)
        {
            mCardImageView.setImageBackground(R.drawable.list_item_card_image_view_note_bg);
        } else {
            GalveDexImage coverImage = item.getCoverImage();

            boolean whiteIcon = false;
            // Only a colour list of exactly three parts is used. For example, [200, 180, 160] has
            // every channel at least 150 and gets the grey background, while [200, 100, 200] gets
            // the white one. Notes never reach this check.
            if (coverImage != null && coverImage.getColor() != null && coverImage.getColor().size() == 3)
            {
                List<Integer> colorParts = coverImage.getColor();
                int r = colorParts.get(0);
                int g = colorParts.get(1);
                int b = colorParts.get(2);

                whiteIcon = (r >= 150 && g >= 150 && b >= 150);
            }

            if (whiteIcon)
            {
                // Light images get a grey background
                mCardImageView.setImageBackground(R.drawable.list_item_card_image_view_grey_bg);
            } else {
                mCardImageView.setImageBackground(R.drawable.list_item_card_image_view_white_bg);
            }
        }

        Context context = this.context;

        // The duration label is hidden first, so a recycled card loses an earlier video's
        // duration. It reappears only for videos whose metadata has a positive duration and
        // non-empty duration text.
        if (videoDurationTextView != null)
        {
            videoDurationTextView.setVisibility(View.GONE);

            if (item.getType() == ContentType.VIDEO)
            {
                // Show the video duration text
                MediaLoadStatus mediaMetadata = item.getMediaInfo();

                if (mediaMetadata != null)
                {
                    String playDuration = mediaMetadata.getDurationText();
                    if (mediaMetadata.getDuration() > 0 && AppUtils.isNotEmpty(playDuration))
                    {
                        videoDurationTextView.setVisibility(View.VISIBLE);
                        videoDurationTextView.setText(playDuration);
                    }
                }
            }
        }

        // While a busy selection is not sorting, the card and its menu button stop taking clicks
        // and the card is dimmed. The else branch turns clicks back on, because a recycled holder
        // may still be disabled from an earlier bind.
        if (selectionMode != null && selectionMode.isBusy() && selectionMode.sortEnabled == false)
        {
            itemView.setClickable(false);
            mThreeDotImageButton.setClickable(false);

            TypedValue alphaValue = new TypedValue();
            // getValue resolves references because of the true argument. getFloat is meaningful
            // only if these dimen resources hold float values.
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.item_card_alpha_value, alphaValue, true);

            TypedValue alphaBannerValue = new TypedValue();
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.item_card_new_banner_alpha_value, alphaBannerValue, true);

            bannerTextView.setAlpha(alphaBannerValue.getFloat());

            if (!isGridLayout())
            {
                staggeredGridRootLayout.setAlpha(alphaValue.getFloat());
            } else {
                staggeredGridRootLayout.setBackgroundColor(ResourceHelper.getColor(context, android.R.color.transparent));
            }
        } else {
            mThreeDotImageButton.setClickable(true);
            itemView.setClickable(true);
        }

        // A pending upload shows the status message and loading image and hides the content,
        // creator, social and menu views. On list rows the icon area is hidden too.
        if (isPending) {
            if(mPendingContent != null) {
                mPendingContent.setVisibility(View.VISIBLE);
            }
            mPendingStatusMessage.setText(item.getPendingStatusMessage());
            mPendingStatusMessage.setVisibility(View.VISIBLE);
            mLoadingImage.setVisibility(View.VISIBLE);
            mCardImageView.setVisibility(View.GONE);
            mCardTitleTextView.setVisibility(View.GONE);
            mThreeDotImageButton.setVisibility(View.GONE);
            commentViewGroup.setVisibility(View.GONE);

            if(mCardHeaderTextView != null) {
                mCardHeaderTextView.setVisibility(View.GONE);
            }

            if (mLikeIcon != null)
            {
                mLikeIcon.setVisibility(View.GONE);
            }

            if (mTimeStampTextView != null)
            {
                mTimeStampTextView.setVisibility(View.GONE);
            }

            mItemCreatorImageView.setVisibility(View.GONE);
            mItemCreatorNameTextView.setVisibility(View.GONE);

            if (mDetailsIcon != null)
            {
                mDetailsIcon.setVisibility(View.GONE);
            }

            if (mLikeIcon != null)
            {
                mLikeIcon.setVisibility(View.GONE);
            }

            if (!isGridLayout())
            {
                if (mImageLayout != null) {
                    mImageLayout.setVisibility(View.GONE);
                }
                if (mCardTypeImageView != null)
                {
                    mCardTypeImageView.setVisibility(View.GONE);
                }
            }

            mEmojisLayout.setVisibility(View.GONE);
        } else {
            if(mPendingContent != null) {
                mPendingContent.setVisibility(View.GONE);
            }
            mPendingStatusMessage.setVisibility(View.GONE);
            mLoadingImage.setVisibility(View.GONE);
            if(displayMode == 1)
            {
                mThreeDotImageButton.setVisibility(View.INVISIBLE);
            } else {
                mThreeDotImageButton .setVisibility(View.VISIBLE);
            }

            // On tablet layouts the comment and like views are left to applyGridConstraints, which
            // runs later in this method.
            if (!isTabletLayoutActive())
            {
                if (shouldHideComments())
                {
                    commentViewGroup.setVisibility(View.INVISIBLE);
                } else {
                    commentViewGroup.setVisibility(View.VISIBLE);
                }

                if (mLikeIcon != null)
                {
                    if (shouldHideLikeIcon())
                    {
                        mLikeIcon.setVisibility(View.INVISIBLE);
                    } else {
                        mLikeIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (mTimeStampTextView != null)
            {
                mTimeStampTextView.setVisibility(View.VISIBLE);
            }

            if (mDetailsIcon != null)
            {
                mDetailsIcon.setVisibility(View.VISIBLE);
            }

            if(mCardHeaderTextView != null && AppUtils.isNotEmpty((String) mCardHeaderTextView.getText())) {
                mCardHeaderTextView.setVisibility(View.VISIBLE);
            }

            if (!isGridLayout())
            {
                if (mImageLayout != null) {
                    mImageLayout.setVisibility(View.VISIBLE);
                }
                if (mCardTypeImageView != null)
                {
                    if(item.isTypeIconHidden()) {
                        mCardTypeImageView.setVisibility(View.GONE);
                    } else {
                        mCardTypeImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The header is cleared and hidden here and rebuilt from the item type, so any visibility
        // the earlier branches gave it is replaced whenever the view exists. The typeface,
        // checklist and timestamp steps below also run only when this header view exists.
        if (mCardHeaderTextView != null)
        {
            mCardHeaderTextView.setVisibility(View.GONE);
            mCardHeaderTextView.setText("");

            // LINK has no break, so after the tablet-only source header it continues into the next
            // case. There the source header is set again when the details kind is "link".
            // getDetails() must be non-null for LINK and CHECKLIST.
            switch (item.getType())
            {
                case LINK:
                {
                    if (isTabletLayoutActive())
                    {
                        String linkTitle = AppUtils.formatSource(item.getDetails().getSource());

                        if (AppUtils.isNotEmpty(linkTitle))
                        {
                            mCardHeaderTextView.setVisibility(View.VISIBLE);
                            mCardHeaderTextView.setText(linkTitle);
                        }
                    }
                }
                case OTHER_DOCUMENT:
                case PDF:
                case WORD:
                case POWERPOINT:
                case EXCEL:
                case AUDIO:
                case VIDEO:
                case YOUTUBE_VIDEO:
                {
                    // getKind() must not be null here, because equals is called on its result.
                    if (item.getDetails() != null && item.getDetails().getKind().equals("link"))
                    {
                        mCardHeaderTextView.setVisibility(View.VISIBLE);
                        mCardHeaderTextView.setText(AppUtils.formatSource(item.getDetails().getSource()));
                    }

                    break;
                }

                case CHECKLIST:
                {
                    String listTitle = AppUtils.formatSource(item.getDetails().getSource());

                    if (AppUtils.isNotEmpty(listTitle))
                    {
                        if(isPending) {
                            mCardHeaderTextView.setVisibility(View.GONE);
                        } else {
                            mCardHeaderTextView.setVisibility(View.VISIBLE);
                        }
                        mCardHeaderTextView.setText(listTitle);
                    }

                    break;
                }
            }

            // Titles default to the condensed bold typeface. A tablet checklist whose title is
            // hidden switches to the regular typeface below and shows its task summary as the
            // title.
            String titleTypeFaceValue = AppResources.getResources().getString(R.string.roboto_condensed_bold);
            Typeface typeface = AppUtils.getTypeface(titleTypeFaceValue);
            mCardTitleTextView.setTypeface(typeface);

            if (isTabletLayoutActive() && item.isChecklist())
            {
                ChecklistSummary checklistSummary = item.getDetails().getChecklistSummary();

                if (checklistSummary != null && checklistSummary.getTotalCount() > 0)
                {
                    // If the title is showing, the summary goes into the header. Otherwise it
                    // takes the title's place and the description is hidden.
                    if (mCardTitleTextView.getVisibility() == View.VISIBLE)
                    {
                        mCardHeaderTextView.setVisibility(View.VISIBLE);

                        mCardHeaderTextView.setText(formatChecklistSummary(checklistSummary));
                    } else {
                        mCardDescTextView.setVisibility(View.GONE);

                        titleTypeFaceValue = AppResources.getResources().getString(R.string.roboto_regular);
                        typeface = AppUtils.getTypeface(titleTypeFaceValue);
                        mCardTitleTextView.setTypeface(typeface);

                        mCardTitleTextView.setVisibility(View.VISIBLE);
                        mCardTitleTextView.setText(formatChecklistSummary(checklistSummary));
                    }
                }
            }

            if (mTimeStampTextView != null)
            {
                mTimeStampTextView.setMaxLines(1);

                // The timestamp depends on the folder's sort field. date_picture_taken shows a
                // "date taken" label with the date, updated_at shows the update time, and anything
                // else shows the creation time. getSortBy() must not be null.
                if(folder == null) {
                    mTimeStampTextView.setTextAndTimer(item.getCreatedAt());
                } else if(folder.getSortBy().equals("date_picture_taken")) {

                    // No date taken leaves the view INVISIBLE and keeping its space. An empty
                    // update time, in contrast, makes it GONE.
                    if(AppUtils.isEmpty(item.getDateTaken())) {
                        mTimeStampTextView.setVisibility(View.INVISIBLE);
                    } else {
                        String dateTaken = itemView.getContext().getResources().getString(R.string.card_date_taken);
                        String dateTakenValue = item.getDateTaken();
                        // The stored value is parsed as epoch milliseconds in UTC, so a
                        // non-numeric string throws NumberFormatException. It is printed with the
                        // "MMM d, yyyy" pattern.
                        DateTime postedAtDateTime = new DateTime(Long.parseLong(dateTakenValue), DateTimeZone.UTC);
                        String date = DateTimeFormat.forPattern("MMM d, yyyy").print(postedAtDateTime);
                        StringBuilder displayTimeStampProperValue = new StringBuilder(dateTaken);

                        // Tablet layouts put the date on its own line, allow two centred lines
                        // and, on non-tablet devices, add a top margin for the taller text.
                        if(isTabletLayoutActive()) {
                            displayTimeStampProperValue.append("\n");
                        }

                        displayTimeStampProperValue.append(date);

                        mTimeStampTextView.setText(displayTimeStampProperValue.toString());

                        if(isTabletLayoutActive()) {
                            mTimeStampTextView.setMaxLines(2);
                            mTimeStampTextView.setGravity(Gravity.CENTER);

                            if(!isTablet) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTimeStampTextView.getLayoutParams();
                                marginLayoutParams.topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.list_view_time_stamp_top_margin_date_taken);
                                mTimeStampTextView.setLayoutParams(marginLayoutParams);
                            }
                        }
                    }
                } else if(folder.getSortBy().equals("updated_at")) {

                    if(AppUtils.isEmpty(item.getUpdatedAt())) {
                        mTimeStampTextView.setVisibility(View.GONE);
                    } else {
                        mTimeStampTextView.setTextAndTimer(item.getUpdatedAt());
                    }
                } else {
                    mTimeStampTextView.setTextAndTimer(item.getCreatedAt());
                }
            }
        }

        if (!isPending)
        {
            if (mCardDescTextView != null)
            {
                // Outside uploads the description shows only when the title is hidden. The title
                // and description are not shown together here.
                if(mCardTitleTextView.getVisibility() == View.VISIBLE) {
                    mCardDescTextView.setVisibility(View.GONE);
                } else {
                    mCardDescTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        updateLikeIcon(item);

        // Grid-only adjustments for items that are not uploading: type icon choice, title or
        // description selection, the gradient, tile height and the background tint.
        if(isGridLayout() && isGridLayout()) {

            if(item.isPendingUpload()) {
                mCardTypeImageView.setVisibility(View.GONE);
            } else {
                mGridCardTypeImageView.setVisibility(View.GONE);
                mCardTypeImageView.setVisibility(View.VISIBLE);
                gradientForGridView.setVisibility(View.VISIBLE);

                /*
                 * Grid view title and description: images show neither,
                 * other items show the title if present, otherwise the description.
                 */

                if(isGridLayout()) {

                    // Images show no text on the grid. Other items show the title if there is one,
                    // otherwise the description, using the checklist summary for checklists. If
                    // both are empty the gradient is hidden as well.
                    if(item.getType() == ContentType.IMAGE) {
                        mCardTitleTextView.setVisibility(View.GONE);
                        mCardDescTextView.setVisibility(View.GONE);
                    } else {

                        String description = item.getDescription();

                        if (item.isChecklist() && item.getDetails() != null && item.getDetails().getChecklistSummary() != null)
                        {
                            description =  formatChecklistSummary(item.getDetails().getChecklistSummary());
                        }

                        if(AppUtils.isEmpty(item.getTitle()) && AppUtils.isEmpty(description)) {
                            mCardTitleTextView.setVisibility(View.GONE);
                            mCardDescTextView.setVisibility(View.GONE);
                            gradientForGridView.setVisibility(View.GONE);
                        } else {
                            if(AppUtils.isNotEmpty(item.getTitle())) {
                                mCardDescTextView.setVisibility(View.GONE);
                                gradientForGridView.setVisibility(View.VISIBLE);
                            } else if(AppUtils.isNotEmpty(description)) {
                                mCardTitleTextView.setVisibility(View.GONE);
                                gradientForGridView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Set the appropriate thumbnail (YT or video) for the youtube and video type item
                if(isGridLayout()) {
                    ContentType type = item.getType();

                    // YouTube items get the YouTube icon at its own button size. Videos get a
                    // white play icon on a black circle with extra padding. Images get no icon at
                    // all.
                    if(type == ContentType.YOUTUBE_VIDEO) {
                        mCardTypeImageView.setVisibility(View.GONE);
                        mGridCardTypeImageView.setVisibility(View.VISIBLE);
                        mGridCardTypeImageView.setElevation(mGridCardTypeImageView.getResources().getDimensionPixelOffset(R.dimen.margin_normal));

                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGridCardTypeImageView.getLayoutParams();
                        layoutParams.width = itemView.getResources().getDimensionPixelOffset(R.dimen.youtube_video_play_button_width);
                        layoutParams.height = itemView.getResources().getDimensionPixelOffset(R.dimen.youtube_video_play_button_height);

                        mGridCardTypeImageView.setImageResource(R.drawable.youtube_icon_size_38);
                    } else if(type == ContentType.VIDEO) {
                        mCardTypeImageView.setVisibility(View.GONE);
                        mGridCardTypeImageView.setVisibility(View.VISIBLE);
                        mGridCardTypeImageView.setElevation(mGridCardTypeImageView.getResources().getDimensionPixelOffset(R.dimen.margin_normal));

                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGridCardTypeImageView.getLayoutParams();
                        layoutParams.width = itemView.getResources().getDimensionPixelOffset(R.dimen.grid_view_item_non_image_icon_size);
                        layoutParams.height = itemView.getResources().getDimensionPixelOffset(R.dimen.grid_view_item_non_image_icon_size);

                        int padding = mGridCardTypeImageView.getResources().getDimensionPixelOffset(R.dimen.grid_view_video_icon_padding);
                        mGridCardTypeImageView.setPadding(padding, padding, padding, padding);// custom padding for video type

                        mGridCardTypeImageView.setImageResource(R.drawable.circle_play_standard);
                        AppUtils.tintDrawable(mGridCardTypeImageView.getDrawable(), ResourceHelper.getColor(mGridCardTypeImageView.getContext(), R.color.white));

                        mGridCardTypeImageView.setBackgroundResource(R.drawable.shape_circle_solid_black);
                    } else if(type == ContentType.IMAGE) {
                        mGridCardTypeImageView.setVisibility(View.GONE);
                        mCardTypeImageView.setVisibility(View.GONE);
                    } else {

                        // A non-media item with a cover image shows the small white type icon.
                        // Without a cover it shows the large icon tinted nickle_gray with no
                        // padding, elevation or background. Resource 0 clears the background left
                        // by an earlier video or YouTube bind.
                        if(item.getCoverImage() != null && !AppUtils.isEmpty(item.getCoverImage().getUrl())) {
                            mCardTypeImageView.setVisibility(View.VISIBLE);
                            mGridCardTypeImageView.setVisibility(View.GONE);
                            mCardTypeImageView.setItemType(item.getType());
                            AppUtils.tintDrawable(mCardTypeImageView.getDrawable(), ResourceHelper.getColor(mCardTypeImageView.getContext(), R.color.white));
                        } else {
                            mCardTypeImageView.setVisibility(View.GONE);
                            mGridCardTypeImageView.setVisibility(View.VISIBLE);
                            mGridCardTypeImageView.setElevation(0f);
                            mGridCardTypeImageView.setPadding(0, 0, 0, 0); // make sure to reset padding
                            mGridCardTypeImageView.setImageResource(item.getIconRes()); // other icons

                            // No background for the other icons
                            mGridCardTypeImageView.setBackgroundResource(0);
                            int iconTint = ResourceHelper.getColor(mGridCardTypeImageView.getContext(),R.color.nickle_gray);
                            AppUtils.tintDrawable(mGridCardTypeImageView.getDrawable(), iconTint);
                        }
                    }
                }

                if(item.getType() == ContentType.IMAGE || item.getType() == ContentType.YOUTUBE_VIDEO) {
                    gradientForGridView.setVisibility(View.GONE);
                }

                // Hide the creator name and size the card for the reactions row
                if(isGridLayout()) {
                    mItemCreatorNameTextView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams itemViewLayoutParams = itemView.getLayoutParams();
                    itemViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    String reactionVisibility = folder.getSettings().getReactionsVisibility();

                    // The setting is compared case-insensitively with "show". When it matches, the
                    // tile grows by the reactions row. For example, an itemHeight of 300 with a 40
                    // px row gives 340, and otherwise the tile stays 300. folder.getSettings()
                    // must be non-null here.
                    if(AppUtils.isNotEmpty(reactionVisibility) && reactionVisibility.equalsIgnoreCase("show")) {
                        gridItemReactionsLayout.setVisibility(View.VISIBLE);
                        itemViewLayoutParams.height = (int) (tileMetrics.itemHeight + itemView.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout));
                    } else {
                        gridItemReactionsLayout.setVisibility(View.GONE);
                        itemViewLayoutParams.height = (int) tileMetrics.itemHeight;
                    }

                    itemView.setLayoutParams(itemViewLayoutParams);
                }

                if(item.getType() == ContentType.YOUTUBE_VIDEO) {
                    AppUtils.tintDrawable(staggeredGridRootLayout.getBackground(), ResourceHelper.getColor(context, R.color.medium_dark_grey));
                    mCardTitleTextView.setPadding(mCardTitleTextView.getPaddingLeft(), mCardTitleTextView.getPaddingTop(),
                            mCardTitleTextView.getPaddingRight(),
                            itemView.getResources().getDimensionPixelOffset(R.dimen.adjusted_grid_view_title_bottom_padding_for_youtube_items));
                } else {
                    AppUtils.tintDrawable(staggeredGridRootLayout.getBackground(), ResourceHelper.getColor(context, R.color.black));
                    mCardTitleTextView.setPadding(mCardTitleTextView.getPaddingLeft(), mCardTitleTextView.getPaddingTop(),
                            mCardTitleTextView.getPaddingRight(),
                            itemView.getResources().getDimensionPixelOffset(R.dimen.grid_item_title_padding));

                    // When the reactions row sits below the tile, the gradient uses the
                    // square-cornered drawable. Otherwise it uses the rounded one so the tile's
                    // bottom corners stay rounded.
                    if(gridItemReactionsLayout.getVisibility() == View.VISIBLE) {
                        gradientForGridView.setBackgroundResource(R.drawable.gradient_grid_view);
                    } else {
                        gradientForGridView.setBackgroundResource(R.drawable.gradient_grid_view_rounded_corners);
                    }
                }
            }
        }

        // The disabled overlay shows only for uploading items in multi-select, and is cleared for
        // every other combination.
        setDisabledState(displayMode == 1 && isPending);

        // The banner shows for new items whose banner has not been dismissed. Its text and
        // background are chosen at the end of bindCard regardless of visibility.
        if(item.isNew() && !item.isBannerDismissed()) {
            bannerTextView.setVisibility(View.VISIBLE);
            // Check if it is grid view
            if(isGridLayout()) {

                // In multi-select the grid banner is hidden.
                if(displayMode == 1) {
                    bannerTextView.setVisibility(View.GONE);
                } else {
                    // set appropriate margin top
                    int marginTop = itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_grid_view_margin_top);
                    FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) bannerTextView.getLayoutParams();
                    bannerLayoutParams.setMargins(bannerLayoutParams.leftMargin, marginTop, bannerLayoutParams.rightMargin, bannerLayoutParams.bottomMargin);
                }
            }
        } else {
            bannerTextView.setVisibility(View.GONE);
        }

        // Check if not commentable, then hide it
        if(item.isHidden()) {
            commentViewGroup.setVisibility(View.GONE);
        } else {
            commentViewGroup.setCommentCount(item.getCommentCount());
        }

        setFavoriteVisible(item.isFavorite());

        // Tablet constraints are applied only for items that are not uploading, so an uploading
        // card keeps the pending layout set above.
        if (isTabletLayoutActive() && isPending == false)
        {
            applyGridConstraints();
        }

        // Runs after applyGridConstraints, so the reactions visibility it sets replaces the one
        // the constraint set applied.
        updateReactions(item);

        // Read-only and locked folders hide every social and creator view last, so nothing earlier
        // can show them again.
        if(folder.isReadOnly() || folder.isLocked()) {

            if(gridItemReactionsLayout != null) {
                gridItemReactionsLayout.setVisibility(View.GONE);
            }

            if(mItemCreatorImageView != null) {
                mItemCreatorImageView.setVisibility(View.GONE);
            }

            if(mLikeIcon != null) {
                mLikeIcon.setVisibility(View.GONE);
            }

            if(gridItemReactionsLayout != null) {
                gridItemReactionsLayout.setVisibility(View.GONE);
            }

            if(mEmojisLayout != null) {
                mEmojisLayout.setVisibility(View.GONE);
            }

            if(mItemCreatorNameTextView != null) {
                mItemCreatorNameTextView.setVisibility(View.GONE);
            }

            if(mDetailsIcon != null) {
                mDetailsIcon.setVisibility(View.GONE);
            }

            commentViewGroup.setVisibility(View.GONE);
        }

        // In multi-select the checkbox and the inverted unselected tag follow item.checked. In
        // other modes the box is hidden and cleared. In mode 2 a checked item is dimmed, while an
        // unchecked one shows the sort border only when sorting is enabled.
        if (displayMode == 1)
        {
            mThreeDotImageButton.setVisibility(View.INVISIBLE);
            mCardItemCheckBox.setVisibility(View.VISIBLE);
            // Update item check state

            if (item.checked)
            {
                mCardItemCheckBox.setChecked(true);
                itemView.setTag(R.id.key_multi_select_unselected, false);
            } else {
                mCardItemCheckBox.setChecked(false);
                itemView.setTag(R.id.key_multi_select_unselected, true);
            }
        } else {
            mCardItemCheckBox.setVisibility(View.GONE);
            itemView.setTag(R.id.key_multi_select_unselected, false);
            mCardItemCheckBox.setChecked(false);

            if (displayMode == 2)
            {
                if (this.item.checked)
                {
                    applyItemAlpha(true);
                } else {

                    if(mSortBorder != null) {
                        if(selectionMode != null && selectionMode.sortEnabled == true) {
                            mSortBorder.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // listener must be non-null here, because it is dereferenced directly. A first save by the
        // current user gets the first-save banner and the is_first_save tag, which getBannerBounds
        // reads. getCreatorId() must be non-null when the item is a first save and a user exists.
        User user = this.listener.getCurrentUser();
        if (item.isFirstSave() && user != null && item.getCreatorId().equals(user.getId()))
        {
            bannerTextView.setTag(R.id.is_first_save, true);
            bannerTextView.setText(R.string.label_1st_save);
            bannerTextView.setBackgroundResource(R.drawable.nth_banner);
        } else {
            bannerTextView.setTag(R.id.is_first_save, false);
            bannerTextView.setBackgroundResource(R.drawable.new_banner);
            bannerTextView.setText(R.string.label_new);
        }
    }


    /**
     * Rearranges the card on tablet layouts by editing a ConstraintSet cloned from the root
     * layout. The device's tablet flag picks between two variants, and the compact flag and
     * whether the folder shows creators pick the placement within each. Each path also sets the
     * card frame height: 74 or 60 dp on tablet devices, 84 or 62 dp on other devices.
     */
    public final void applyGridConstraints()
    {
        if (isTablet)
        {
            final boolean isCompact = this.isCompact;
            ConstraintSet constraintSet = new ConstraintSet();
            // clone copies each child's constraints and current visibility, and applyTo writes
            // that visibility back. A view whose visibility is changed only directly after the
            // clone is therefore reset by applyTo, which is why several branches set visibility in
            // both the set and the view. clone also requires every child of the root to have an
            // id.
            constraintSet.clone(staggeredGridRootLayout);

            if(folder.showsCreators()) {
                if(isCompact) {

                    constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, mThreeDotImageButton.getId(), ConstraintSet.START);
                    mCardTitleTextView.setMaxLines(1);

                    if (mCardDescTextView.getVisibility() == View.VISIBLE)
                    {
                        constraintSet.clear(mCardDescTextView.getId(), ConstraintSet.END);
                        constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, mThreeDotImageButton.getId(), ConstraintSet.START);
                        mCardDescTextView.setMaxLines(1);
                    }

                    if (mItemCreatorImageViewLayout != null)
                    {
                        constraintSet.clear(mItemCreatorImageViewLayout.getId(), ConstraintSet.TOP);
                        constraintSet.setMargin(mItemCreatorImageViewLayout.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_creator_icon_padding));
                    }

                    constraintSet.setVisibility(mItemCreatorNameTextView.getId(), View.VISIBLE);
                    constraintSet.clear(mTimeStampTextView.getId(), ConstraintSet.TOP);

                    if (shouldHideComments())
                    {
                        // ConstraintSet.INVISIBLE and View.INVISIBLE are the same value, so either
                        // constant works here.
                        constraintSet.setVisibility(commentViewGroup.getId(), ConstraintSet.INVISIBLE);
                    } else {
                        constraintSet.setVisibility(commentViewGroup.getId(), View.VISIBLE);
                    }

                    constraintSet.clear(commentViewGroup.getId(), ConstraintSet.TOP);

                    if (shouldHideLikeIcon())
                    {
                        constraintSet.setVisibility(mLikeIcon.getId(), ConstraintSet.INVISIBLE);
                    } else {
                        constraintSet.setVisibility(mLikeIcon.getId(), View.VISIBLE);
                    }

                    constraintSet.clear(mLikeIcon.getId(), ConstraintSet.TOP);
                    constraintSet.setVisibility(mEmojisLayout.getId(), View.VISIBLE);

                    if (item.isFavorite() && !item.isHidden())
                    {
                        constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);
                        constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);

                        constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                        constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, mThreeDotImageButton.getId(), ConstraintSet.START);

                        constraintSet.clear(mCardDescTextView.getId(), ConstraintSet.END);
                        constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, mThreeDotImageButton.getId(), ConstraintSet.START);

                        constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                        constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, mItemCreatorNameTextView.getId(), ConstraintSet.START);
                    } else {
                        constraintSet.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
                    }

                    constraintSet.clear(mCardTypeImageView.getId(), ConstraintSet.TOP);
                    constraintSet.connect(mCardTypeImageView.getId(),ConstraintSet.TOP, mLikeIcon.getId(), ConstraintSet.TOP);
                    constraintSet.connect(mCardTypeImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.setMargin(mCardTypeImageView.getId(), ConstraintSet.BOTTOM, 0);
                    constraintSet.clear(mCardHeaderTextView.getId(), ConstraintSet.END);
                    constraintSet.connect(mCardHeaderTextView.getId(), ConstraintSet.END, mEmojisLayout.getId(), ConstraintSet.START);
                    // Tablet compact cards with creators are 74 dp tall to fit the creator name
                    // row beneath the title.
                    mCardFrameLayout.getLayoutParams().height = AppUtils.dpToPx(74f);

                    // Fall back to the former user label when the creator is unknown
                    if (item.getCreator() == null)
                    {
                        mItemCreatorNameTextView.setText(R.string.reactions_former_user_name);
                    }
                } else {
                    constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    mCardTitleTextView.setMaxLines(1);

                    if (mCardDescTextView.getVisibility() == View.VISIBLE) {
                        constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                        mCardDescTextView.setMaxLines(1);
                    }

                    if (mItemCreatorImageViewLayout != null) {
                        constraintSet.connect(mItemCreatorImageViewLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                        constraintSet.setMargin(mItemCreatorImageViewLayout.getId(), ConstraintSet.BOTTOM, 0);
                    }

                    constraintSet.setVisibility(mItemCreatorNameTextView.getId(), View.GONE);
                    mItemCreatorNameTextView.setVisibility(View.GONE);

                    constraintSet.connect(mTimeStampTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.setVisibility(commentViewGroup.getId(), View.GONE);
                    commentViewGroup.setVisibility(View.GONE);
                    constraintSet.connect(commentViewGroup.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                    constraintSet.setVisibility(mLikeIcon.getId(), View.GONE);
                    mLikeIcon.setVisibility(View.GONE);
                    constraintSet.connect(mLikeIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                    constraintSet.setVisibility(mEmojisLayout.getId(), View.GONE);
                    mEmojisLayout.setVisibility(View.GONE);

                    if (item.isFavorite() && !item.isHidden())
                    {
                        constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                        constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);

                        constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                        constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);

                        constraintSet.clear(mCardDescTextView.getId(), ConstraintSet.END);
                        constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);

                        constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                        constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, mItemCreatorImageViewLayout.getId(), ConstraintSet.START);
                    } else {
                        constraintSet.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
                    }

                    constraintSet.clear(mCardTypeImageView.getId(), ConstraintSet.TOP);
                    constraintSet.setMargin(mCardTypeImageView.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));
                    constraintSet.clear(mCardHeaderTextView.getId(), ConstraintSet.END);
                    constraintSet.connect(mCardHeaderTextView.getId(), ConstraintSet.END,mLikeIcon.getId(), ConstraintSet.START);
                    mCardFrameLayout.getLayoutParams().height = AppUtils.dpToPx(60f);

                    // Fall back to the "not in folder" label when the creator is unknown
                    if (item.getCreator() == null)
                    {
                        // In this non-compact placement a missing creator reads as not in the
                        // folder, while the compact placement uses the former-user label.
                        mItemCreatorNameTextView.setText(R.string.label_creator_not_in_folder);
                    }
                }
            } else {
                // Tablet cards in folders without creators drop the avatar, name and reactions and
                // show the comments and like icon. The favorite icon sits between the text and the
                // like icon.
                mItemCreatorNameTextView.setVisibility(View.GONE);
                mItemCreatorImageViewLayout.setVisibility(View.GONE);
                mEmojisLayout.setVisibility(View.GONE);
                commentViewGroup.setVisibility(View.VISIBLE);
                constraintSet.clear(commentViewGroup.getId(), ConstraintSet.END);
                constraintSet.connect(commentViewGroup.getId(), ConstraintSet.END, mTimeStampTextView.getId(), ConstraintSet.START);
                mLikeIcon.setVisibility(View.VISIBLE);

                if (item.isFavorite() && !item.isHidden())
                {
                    favoriteIconLayout.setVisibility(View.VISIBLE);
                } else {
                    favoriteIconLayout.setVisibility(View.INVISIBLE);
                }

                constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                constraintSet.clear(mCardDescTextView.getId(), ConstraintSet.END);
                constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, mLikeIcon.getId(), ConstraintSet.START);
                constraintSet.setMargin(mCardTypeImageView.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));
            }

            // The transition is started before applyTo, because the constraint change it should
            // cover happens in that call.
            TransitionManager.beginDelayedTransition(staggeredGridRootLayout, null);
            constraintSet.applyTo(staggeredGridRootLayout);
        } else {
            // The hide decisions are computed once before the set is edited, since they depend
            // only on folder and item.
            boolean shouldHideComments = shouldHideComments();
            boolean shouldHideLikeIcon = shouldHideLikeIcon();
            final boolean isCompact = this.isCompact;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(staggeredGridRootLayout);

            if (isCompact)
            {
                constraintSet.clear(mItemCreatorImageView.getId(), ConstraintSet.END);

                // In the compact variant the avatar stays INVISIBLE rather than GONE when creators
                // are not shown, so the name and text anchored to it keep their positions.
                if (folder != null && folder.showsCreators())
                {
                    constraintSet.setVisibility(mItemCreatorImageView.getId(), View.VISIBLE);
                } else {
                    constraintSet.setVisibility(mItemCreatorImageView.getId(), View.INVISIBLE);
                }

                constraintSet.connect(mItemCreatorImageView.getId(), ConstraintSet.START,mImageLayout.getId(), ConstraintSet.END);

                if(folder.showsCreators()) {
                    constraintSet.clear(mItemCreatorNameTextView.getId(), ConstraintSet.TOP);
                    constraintSet.clear(mItemCreatorNameTextView.getId(), ConstraintSet.START);
                    constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.TOP, mItemCreatorImageView.getId(), ConstraintSet.TOP);
                    constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.BOTTOM, mItemCreatorImageView.getId(), ConstraintSet.BOTTOM);
                    constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.START, mItemCreatorImageView.getId(), ConstraintSet.END);
                    constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.END, mEmojisLayout.getId(), ConstraintSet.START);

                    constraintSet.setVisibility(mItemCreatorNameTextView.getId(), View.VISIBLE);
                    constraintSet.setMargin(mItemCreatorNameTextView.getId(), ConstraintSet.LEFT,AppResources.getResources().getDimensionPixelOffset(R.dimen.list_item_card_type_image_left_margin));

                    if (item.getCreator() == null)
                    {
                        mItemCreatorNameTextView.setText(R.string.reactions_former_user_name);
                    }
                } else {
                    constraintSet.setVisibility(mItemCreatorNameTextView.getId(), View.GONE);
                }

                mCardTitleTextView.setMaxLines(1);
                // The title and description hang below the type icon when it is visible, and below
                // the header otherwise, because a GONE anchor would collapse the spacing.
                if(mCardTypeImageView.getVisibility() == View.VISIBLE) {
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.TOP, mCardTypeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.TOP, mCardHeaderTextView.getId(), ConstraintSet.BOTTOM);
                }

                mCardDescTextView.setMaxLines(1);
                if(mCardTypeImageView.getVisibility() == View.VISIBLE) {
                    constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.TOP, mCardTypeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.TOP, mCardHeaderTextView.getId(), ConstraintSet.BOTTOM);
                }

                if (shouldHideLikeIcon)
                {
                    constraintSet.setVisibility(mLikeIcon.getId(), View.INVISIBLE);
                } else {
                    constraintSet.setVisibility(mLikeIcon.getId(), View.VISIBLE);
                }

                constraintSet.setVisibility(mEmojisLayout.getId(), View.VISIBLE);

                if (shouldHideComments)
                {
                    constraintSet.setVisibility(commentViewGroup.getId(), View.INVISIBLE);
                } else {
                    constraintSet.setVisibility(commentViewGroup.getId(), View.VISIBLE);
                }

                // A favorite in compact mode is a 44 dp square pinned to the bottom-right corner.
                // The header, title and description then end at the timestamp instead.
                if (item.isFavorite() && !item.isHidden())
                {
                    constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                    constraintSet.clear(mCardHeaderTextView.getId(), ConstraintSet.END);
                    constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.clear(mCardDescTextView.getId(), ConstraintSet.END);
                    constraintSet.connect(mCardHeaderTextView.getId(), ConstraintSet.END, mTimeStampTextView.getId(), ConstraintSet.START);
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, mTimeStampTextView.getId(), ConstraintSet.START);
                    constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, mTimeStampTextView.getId(), ConstraintSet.START);
                    constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);
                    constraintSet.setMargin(favoriteIconLayout.getId(), ConstraintSet.TOP, 0);
                    constraintSet.getConstraint(favoriteIconLayout.getId()).layout.mWidth = AppUtils.dpToPx(44f);
                    constraintSet.getConstraint(favoriteIconLayout.getId()).layout.mHeight = AppUtils.dpToPx(44f);
                    constraintSet.setMargin(favoriteIconLayout.getId(), ConstraintSet.END, AppResources.getResources().getDimensionPixelOffset(R.dimen.list_item_card_favorite_icon_layout_right_margin));
                    constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
                } else {
                    constraintSet.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
                }

                mCardFrameLayout.getLayoutParams().height = AppUtils.dpToPx(84f);
            } else {
                constraintSet.clear(mItemCreatorImageView.getId(), ConstraintSet.TOP);
                constraintSet.clear(mItemCreatorImageView.getId(), ConstraintSet.START);
                constraintSet.connect(mItemCreatorImageView.getId(), ConstraintSet.END,mImageLayout.getId(), ConstraintSet.END);
                mItemCreatorImageView.setVisibility(View.GONE);

                if(folder.showsCreators()) {
                    constraintSet.clear(mItemCreatorNameTextView.getId(), ConstraintSet.TOP);
                    constraintSet.clear(mItemCreatorNameTextView.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(mItemCreatorNameTextView.getId(), ConstraintSet.START);
                    constraintSet.clear(mItemCreatorNameTextView.getId(), ConstraintSet.END);

                    if(mCardTitleTextView.getVisibility() == View.VISIBLE) {
                        constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.TOP, mCardTitleTextView.getId(), ConstraintSet.BOTTOM);
                        constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.START, mCardTitleTextView.getId(), ConstraintSet.START);
                    } else if(mCardDescTextView.getVisibility() == View.VISIBLE) {
                        constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.TOP, mCardDescTextView.getId(), ConstraintSet.BOTTOM);
                        constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.START, mCardDescTextView.getId(), ConstraintSet.START);
                    } else {
                        constraintSet.connect(mItemCreatorNameTextView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    }

                    constraintSet.setVisibility(mItemCreatorNameTextView.getId(), View.VISIBLE);
                    constraintSet.setMargin(mItemCreatorNameTextView.getId(), ConstraintSet.LEFT, 0);

                    if (item.getCreator() == null)
                    {
                        mItemCreatorNameTextView.setText(R.string.label_creator_not_in_folder);
                    }
                } else {
                    constraintSet.setVisibility(mItemCreatorNameTextView.getId(), View.GONE);
                    mItemCreatorNameTextView.setVisibility(View.GONE);
                }

                if(mCardTypeImageView.getVisibility() == View.VISIBLE) {
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.TOP, mCardTypeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.TOP, mCardHeaderTextView.getId(), ConstraintSet.BOTTOM);
                }

                // With a creator row the title and description get one line each; without it they
                // get two.
                if (folder.showsCreators())
                {
                    mCardTitleTextView.setMaxLines(1);
                } else {
                    mCardTitleTextView.setMaxLines(2);
                }

                if(mCardTypeImageView.getVisibility() == View.VISIBLE) {
                    constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.TOP, mCardTypeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.TOP, mCardHeaderTextView.getId(), ConstraintSet.BOTTOM);
                }

                if (folder.showsCreators())
                {
                    mCardDescTextView.setMaxLines(1);
                } else {
                    mCardDescTextView.setMaxLines(2);
                }

                constraintSet.setVisibility(mLikeIcon.getId(), View.GONE);
                mLikeIcon.setVisibility(View.GONE);

                constraintSet.setVisibility(mEmojisLayout.getId(), View.GONE);
                mEmojisLayout.setVisibility(View.GONE);

                constraintSet.setVisibility(commentViewGroup.getId(), View.GONE);
                commentViewGroup.setVisibility(View.GONE);

                if (item.isFavorite() && !item.isHidden())
                {
                    constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                    constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(mCardHeaderTextView.getId(), ConstraintSet.END);
                    constraintSet.clear(mCardTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.clear(mCardDescTextView.getId(), ConstraintSet.END);
                    constraintSet.connect(mCardHeaderTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    constraintSet.connect(mCardTitleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    constraintSet.connect(mCardDescTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, mTimeStampTextView.getId(), ConstraintSet.START);
                    constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    // The non-compact favorite is narrowed to 18 dp and placed between the text
                    // and the timestamp, vertically centred in the card.
                    constraintSet.getConstraint(favoriteIconLayout.getId()).layout.mWidth = AppUtils.dpToPx(18f);
                    constraintSet.setMargin(favoriteIconLayout.getId(),ConstraintSet.END, 0);
                    constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
                } else {
                    constraintSet.setVisibility(favoriteIconLayout.getId(), View.GONE);
                    favoriteIconLayout.setVisibility(View.GONE);
                }

                mCardFrameLayout.getLayoutParams().height = AppUtils.dpToPx(62f);
            }

            TransitionManager.beginDelayedTransition(staggeredGridRootLayout, null);
            constraintSet.applyTo(staggeredGridRootLayout);
        }
    }


    @OnClick({R.id.item_creator_layout, R.id.item_creator_image_view})
    @Optional
    public void onAvatarClick(View v)
    {
        if (displayMode == 1)
        {
            openItem();
        } else {
            listener.onCreatorClick(item, v);
        }
    }


    /**
     * Returns the bound item, or null before the first bindCard.
     */
    @Override
    public final Object getItem() {
        return item;
    }


    /**
     * Only mode 0 opens the action popup, and only when a listener exists and actions are allowed.
     * The item is stored on the button under key_item_tag before the listener is told to show the
     * popup.
     */
    @Override
    public final void onThreeDotButtonClick()
    {
        if (selectionMode != null && selectionMode.isBusy())
        {
            return;
        }

        if (displayMode == 0)
        {
            filterMenuOptions();

            if (canShowActions && listener != null)
            {
                mThreeDotImageButton.setTag(R.id.key_item_tag, item);
                listener.onItemAction(ItemAction.SHOW_ACTION_POPUP, item);
            }
        }
    }


    /**
     * Long presses on the reaction view reach the listener only in mode 0 for items that are not
     * hidden. Returning true consumes the press, so no click follows it.
     */
    @OnLongClick(R.id.event_my_reaction_large)
    @Optional
    public boolean onLongClickMyReaction(View v)
    {
        if (displayMode == 0)
        {
            if (item.isHidden())
            {
                return false;
            }

            listener.onItemLongClick(item, v, ItemTileViewHolder.this.isGridLayout(), false);
            return true;
        }

        return false;
    }


    /**
     * Outside multi-select this flips the like locally before telling the listener. Any own emoji,
     * not only "heart", is cleared to null, and no emoji becomes "heart". For example, an item
     * showing "smile" ends up with no like.
     */
    @OnClick(R.id.event_my_reaction_large)
    @Optional
    public void onLikeImageClick()
    {
        if (item.isHidden())
        {
            return;
        }

        if (displayMode == 1)
        {
            openItem();
        } else {
            if (item.getLikeReactions() != null && item.getLikeReactions().getMyEmoji() != null)
            {
                item.setLikeEmoji(null);
            } else {
                item.setLikeEmoji("heart");
            }

            listener.onItemAction(ItemAction.ITEM_LIKE, item);
        }
    }


    @OnClick(R.id.item_comment_header)
    public void onCommentClick()
    {
        if (displayMode != 0)
        {
            return;
        }

        if (listener != null) {
            listener.onItemCommentClick(item);
        }
    }


    @OnClick(R.id.item_details_icon)
    @Optional
    public void onDetailsIconClick()
    {
        // In multi-select the details icon toggles the item like other card taps do. Otherwise it
        // opens the details view.
        if (listener != null)
        {
            if (displayMode == 1)
            {
                openItem();
            } else {
                listener.onItemAction(ItemAction.DETAILS_VIEW, item);
            }
        }
    }


    /**
     * In multi-select this toggles the item through emojiListener. Otherwise listener must be
     * non-null to open the reactions.
     */
    @OnClick({R.id.emoji_layout, R.id.my_reaction_layout})
    @Optional
    public void onEmojisLayoutClick()
    {
        if (displayMode == 1)
        {
            if (emojiListener != null)
                emojiListener.onItemToggled(item);
        } else {
            listener.onItemAction(ItemAction.ITEM_OPEN_REACTIONS, item);
        }
    }


    @OnClick({R.id.details_document_title_text_view, R.id.details_document_header_text_view})
    @Optional
    public void onHighlightInFolder()
    {
        // Taps on the document title or header highlight the item in its folder only in mode 0.
        if (listener != null && displayMode == 0)
        {
            listener.onItemAction(ItemAction.ITEM_HIGHLIGHT_IN_FOLDER, item);
        }
    }


    @Override
    public final Rect getThreeDotIconBounds()
    {
        return ViewBoundsUtils.getViewBounds(threeDotImageIcon);
    }


    @Override
    public final Rect getDetailsIconBounds()
    {
        // Layouts without the details icon return an empty Rect (all zeros) instead of null, so
        // callers always get a rectangle.
        Rect details = new Rect();

        if (mDetailsIcon != null)
        {
            return ViewBoundsUtils.getViewBounds(mDetailsIcon);
        }

        return details;
    }


    @Override
    public final Rect getLikeIconBounds()
    {
        return ViewBoundsUtils.getViewBounds(mLikeIcon);
    }


    @Override
    public final Rect getCommentBounds()
    {
        return ViewBoundsUtils.getViewBounds(commentViewGroup);
    }


    @Override
    public final Rect getFolderNameBounds()
    {
        Rect folderNameBounds = new Rect();

        if (folderNameTextView != null)
        {
            return ViewBoundsUtils.getViewBounds(folderNameTextView);
        }

        return folderNameBounds;
    }


    @Override
    public final Rect getBannerBounds()
    {
        // Only a visible banner tagged as a first save reports its bounds. A "new" banner or a
        // hidden one returns an empty Rect.
        Rect bounds = new Rect();

        // Only the visible first-save banner has bounds
        if(bannerTextView.getVisibility() == View.VISIBLE
                && bannerTextView.getTag(R.id.is_first_save) != null
                && (Boolean) bannerTextView.getTag(R.id.is_first_save)) {
            return ViewBoundsUtils.getViewBounds(bannerTextView);
        }

        return bounds;
    }

    /**
     * Refreshes only the like icon and reactions for an updated item, without a full rebind. Other
     * object types are ignored. updateReactions still reads this holder's folder.
     */
    @Override
    public final void bindItem(Object item) {
        if(item instanceof MyStuffItem) {
            MyStuffItem stuffItem = (MyStuffItem) item;
            updateLikeIcon(stuffItem);
            updateReactions(stuffItem);
        }
    }

    /**
     * The favorite icon shows only when requested and the folder is not of the kind
     * folderKindChecker identifies. For example, a favorite in such a folder stays GONE.
     */
    @Override
    public final void setFavoriteVisible(boolean becomeVisible)
    {
        if (!becomeVisible || folder.isOfKind(folderKindChecker))
        {
            favoriteIconLayout.setVisibility(View.GONE);
        } else {
            favoriteIconLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The completed and total counts are passed to the summary string in that order, for example 3
     * and 5 for three of five tasks done. The summary must be non-null.
     */
    public final String formatChecklistSummary(ChecklistSummary checklistSummary)
    {
        int completed = checklistSummary.getCompletedCount();
        int total = checklistSummary.getTotalCount();
        String description = itemView.getResources().getString(R.string.label_checklist_task_summary, completed, total);

        return description;
    }

}
