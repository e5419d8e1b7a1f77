/*
 * Binds one folder item to a card laid out as a list row, a wide row or a square grid tile. It
 * also turns taps, long presses and checkbox clicks into calls on the folder listener, the
 * selection consumer and the move listener. The constructor looks up the child views, sizes grid
 * tiles from GridSizing and installs the listeners once. bindItemContent runs on each bind: it
 * stores the item in currentItem and sets icons, text, visibility and sizes from the item, the
 * folder in userContext, displayMode and selectionState, and wide rows end with applyConstraints
 * rewiring the ConstraintLayout through a ConstraintSet. The folder must be set through setFolder
 * before binding, because most paths read it without a null check, and the other methods report
 * view bounds in window coordinates or refresh reactions, checkbox and favorite state of an
 * already bound item.
 */
package folderview;

import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.VideoInfo;
import com.tallatia.tallatia.mystuff.data.ActionType;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.GridSizing;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.permissions.PermissionLetters;

import app.mystuff.folder2.ThumbnailBoundsProvider;
import app.folderview.ui.CheckableItem;
import app.parcel.ActionRequest;
import app.cards.ItemActionListener;
import app.tasks.ChecklistData;
import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.account.ui2.ClickHandler;
import app.about.DispatchClickListener;
import app.zentavo.members.ViewTouchHandler;
import app.ui.listeners.SwitchClickListener;
import app.ui.common.ResourceUtils;
import app.util.DialogWindowUtils;
import app.util.ViewBounds;
import app.models.User;
import util.AppUtils;
import util.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * View holder holding card view.
 */
public final class ItemCardViewHolder extends ItemViewHolderBase implements ItemLayoutTarget, SelectableItem, ThumbnailBoundsProvider, CheckableItem {
    /**
     * Values of displayMode: the default card, the filtered mode that shows a checkbox and toggles
     * selection on click, and multi-select mode, where selected cards switch to selection mode and
     * unselected ones may show the sort border.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
    private static final int FILTERED_VIEW_TYPE = 1;
    private static final int MULTI_SELECT_VIEW_TYPE = 2;

    /**
     * Folder helper passed to trash and home-folder checks and to the overflow menu builder; the
     * constructor parameter is annotated non-null.
     */
    public final SpecialFoldersInfo permissionChecker;
    /**
     * Item of the last bindItemContent call; the listeners, the popup, openItem and
     * applyConstraints act on it, and it stays null until the first bind.
     */
    public MyStuffItem currentItem;
    /**
     * Receives actions through onRestoreState and supplies the current user through
     * getDisplayOptions; bindItemContent dereferences it without a check, so it must be set before
     * binding, while the click paths skip their work when it is null.
     */
    public LayoutAdapter.FolderListener itemListener;
    public boolean isBound;
    /**
     * True while the bound item is pending upload; set in bindItemContent and used to block
     * opening and the long-press path and to switch the card to its pending views.
     */
    public boolean isPending;
    /**
     * Fixed at construction and handed to the image view on every bind.
     */
    public final boolean offlineMode;
    public boolean showCreatorName;
    /**
     * Told about items added in filtered mode; without it a click on an unchecked card neither
     * adds the item nor checks the box.
     */
    public ItemChangeListener<MyStuffItem> selectionConsumer;

    public final boolean isTablet;
    /**
     * When false the action popup is never requested from the listener.
     */
    public final boolean showActionsEnabled;
    /**
     * Folder the card is shown in; bindItemContent, setSelected, shouldShowReactions and
     * applyConstraints read it without a null check.
     */
    public Folder2 userContext;
    /**
     * One of the three view-type constants; it decides which click, checkbox and menu behaviour
     * applies on the next bind and click.
     */
    public int displayMode;
    /**
     * Active selection action, or null. isSelectableAction blocks opening and popups, and canSave
     * decides whether a card dims, enters selection mode in multi-select, or may show the sort
     * border.
     */
    public ActionRequest selectionState;
    /**
     * Told which item was chosen: in filtered mode when the card is opened, in the other modes by
     * handleItemClick.
     */
    public ItemActionListener moveListener;
    /** Whether the card may be dragged to reorder (set by the adapter); the sort border shows only then. */
    public boolean canReorder;

    public Folder2 getFolder() {
        return userContext;
    }

    public void setFolder(Folder2 folder) {
        this.userContext = folder;
    }

    public SpecialFoldersInfo getSpecialFolders() {
        return permissionChecker;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ItemCardViewHolder(View itemView, Context context, @NonNull SpecialFoldersInfo permissionChecker, boolean isTablet, boolean showCreatorName, boolean showActionsEnabled, boolean singleColumn, boolean offlineMode) {
        super(itemView);
        // Default sizing comes first because the tile width below is read from it; on tablets it
        // is replaced further down before the grid height is set.
        this.gridSizing = new GridSizing();
        itemView.setTag("wm.b");

        this.context = context;
        timeStampView = itemView.findViewById(R.id.list_item_card_time_stamp);
        headerTextView = itemView.findViewById(R.id.list_item_card_header_text_view);
        pendingContentLayout = itemView.findViewById(R.id.list_item_card_pending_content);
        sortBorderLayout = itemView.findViewById(R.id.list_item_card_sort_border);
        detailsIcon = itemView.findViewById(R.id.list_item_card_details_icon);
        View dividerView = itemView.findViewById(R.id.list_item_card_divider_line);

        AppCompatTextView publishedDateView = itemView.findViewById(R.id.list_item_card_published_date_text_view);
        folderNameTextView = itemView.findViewById(R.id.list_item_card_folder_name_text_view);
        imageLayout = itemView.findViewById(R.id.list_view_item_image_layout);

        gridTypeImageView = itemView.findViewById(R.id.grid_view_item_type_image_view);
        creatorIconLayout = itemView.findViewById(R.id.list_item_creator_icon_layout);
        gridReactionsLayout = itemView.findViewById(R.id.grid_item_reactions_layout);
        AppCompatImageView suggestionAddIcon = itemView.findViewById(R.id.list_item_card_suggestion_add_icon);
        AppCompatImageView suggestionRemoveIcon = itemView.findViewById(R.id.list_item_card_remove_suggestion_icon);

        gradientView = itemView.findViewById(R.id.grid_view_item_gradient);
        videoDurationTextView = itemView.findViewById(R.id.list_item_card_video_duration_text_view);
        rootFrameLayout = itemView.findViewById(R.id.list_item_card_root_frame_layout);
        titleTextView = itemView.findViewById(R.id.list_item_card_title_text_view);
        descriptionTextView = itemView.findViewById(R.id.list_item_card_description_text_view);
        itemImageView = itemView.findViewById(R.id.list_item_card_image_image_view);
        typeImageView = itemView.findViewById(R.id.list_item_card_type_image_view);
        itemCheckBox = itemView.findViewById(R.id.list_item_card_item_check_box);
        cardLayout = itemView.findViewById(R.id.list_item_card_constraint_layout);
        pendingLoadingImage = itemView.findViewById(R.id.list_item_card_pending_content_loading_image);
        pendingStatusMessage = itemView.findViewById(R.id.list_item_card_pending_status_message);
        disabledView = itemView.findViewById(R.id.list_item_card_disabled_view);
        favoriteIconLayout = itemView.findViewById(R.id.list_item_card_favorite_icon_layout);
        reactionsLayout = itemView.findViewById(R.id.list_item_card_emojis_layout);
        likeIcon = itemView.findViewById(R.id.list_item_card_like_icon);
        newBanner = itemView.findViewById(R.id.list_item_new_banner_layout);
        menuButton = itemView.findViewById(R.id.list_item_card_menu_image_button);
        threeDotIcon = itemView.findViewById(R.id.list_item_three_dot_icon);
        creatorIcon = itemView.findViewById(R.id.list_item_creator_icon);
        contributorTextView = itemView.findViewById(R.id.list_item_contributor_text_view);
        commentViewGroup = itemView.findViewById(R.id.list_item_card_comment_view_group);
        offlineStatusImageView = itemView.findViewById(R.id.offline_status_image_view);
        menuButton.setOnClickListener(new ClickHandler(23, this));
        // Only the image view is clipped to its outline; the card layout itself draws unclipped.
        cardLayout.setClipToOutline(false);
        if (itemImageView != null) {
            itemImageView.setClipToOutline(true);
        }

        if (isGridLayout()) {
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new SquareHeightLayoutListener(itemView, showCreatorName));
        }
        float radius = itemView.getResources().getDimension(R.dimen.list_item_card_background_corner_radius);

        // Set whether to configure for single or dual column mode
        itemImageView.setSingleColumn(singleColumn);
        int itemWidth;
        if (singleColumn) {
            // Square tile: screen width minus margins on both sides
            float tileSize = (int) (gridSizing.screenWidth - (gridSizing.itemMargin * 2.0 + gridSizing.layoutMargin * 2.0));
            // Worked example: with a screen width of 1080.5 px, an item margin of 8 and a layout
            // margin of 16, the tile is (int)(1080.5 - 48) = 1032, stored as both tile width and
            // height and passed to the image view as its width.
            gridSizing.tileWidth = tileSize;
            gridSizing.tileHeight = tileSize;
            itemWidth = (int) tileSize;
        } else {
            // In two-column mode the width comes straight from the default GridSizing, truncated
            // to whole pixels.
            itemWidth = (int) gridSizing.tileWidth;
        }
        itemImageView.setItemWidth(itemWidth);

        // Set initial state
        displayMode = DEFAULT_VIEW_TYPE;
        isPending = false;
        isBound = false;
        this.permissionChecker = permissionChecker;
        this.showActionsEnabled = showActionsEnabled;
        this.showCreatorName = showCreatorName;
        this.offlineMode = offlineMode;

        // The replacement needs both the constructor flag and the tablet resource flag; it sizes
        // tiles from the dialog width and the column-count resource, and only the grid height
        // below sees it, since the image width was already set from the default sizing.
        if (isTablet && Tallatia.instance.getResources().getBoolean(R.bool.is_tablet_device)) {
            this.gridSizing = new GridSizing(DialogWindowUtils.getDialogWidth(itemView.getContext()), Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.column_count));
        }

        // Grid cards fill the row width; the height is the tile height, plus the grid reactions
        // row when creator names are shown, e.g. a 500 px tile with a 40 px reactions dimension
        // gives 540 px.
        if (isGridLayout()) {
            View itemLayout = itemView;
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = showCreatorName ? (int) gridSizing.tileHeight + ResourceUtils.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout) : (int) gridSizing.tileHeight;
            itemLayout.setLayoutParams(params);
        }
        itemView.setTag("wm.v");

        // Handle interaction
        itemView.setOnTouchListener(new ViewTouchHandler(1, this));
        itemView.setOnClickListener(new ActionClickListener(this));
        itemView.setOnLongClickListener(new ItemLongClickListener(this));

        itemCheckBox.setOnClickListener(new CheckBoxClickListener(this));

        // Views checked for null here may be absent from a card layout, since findViewById returns
        // null for an id the inflated layout lacks; views used without a check must exist in every
        // layout this holder is built with.
        if (headerTextView != null) {
            headerTextView.setOnClickListener(new HeaderClickListener(this));
            headerTextView.setOnLongClickListener(new HeaderLongClickListener(this));
        }

        if (likeIcon != null) {
            likeIcon.setOnClickListener(new app.about.ActionClickListener(18, this));
            likeIcon.setOnLongClickListener(new LikeLongClickListener(this));
        }

        if (detailsIcon != null) {
            detailsIcon.setOnClickListener(new ClickRouter(20, this));
        }

        if (reactionsLayout != null){
            reactionsLayout.setOnClickListener(new SecondaryClickRouter(16, this));
        }

        if (creatorIcon != null) {
            creatorIcon.setOnClickListener(new DispatchClickListener(18, this));
        }


        if (commentViewGroup != null) {
            commentViewGroup.setOnClickListener(new ClickHandler(25, this));

        }

        if (folderNameTextView != null) {
            folderNameTextView.setOnClickListener(new SwitchClickListener(19, this));
        }

        // The field reflects only the tablet resource flag; the constructor argument of the same
        // name only gated the sizing replacement above.
        this.isTablet = itemView.getResources().getBoolean(R.bool.is_tablet_device);


    }


    /** Hands an action on the card's item to the folder listener; nothing happens without one. */
    final void sendAction(ActionType type) {
        if (itemListener != null && currentItem != null) {
            itemListener.onRestoreState(type, currentItem);
        }
    }

    /**
     * Returns whether the event was consumed: false in the recent and favorites folders and,
     * outside filtered mode, for pending items; true otherwise. In filtered mode an unchecked card
     * is added through selectionConsumer and checked, while a checked card is removed through
     * itemListener. The other modes vibrate, refresh the listener and select the item on
     * moveListener. The holder's folder must be set.
     */
    public static boolean handleItemClick(ItemCardViewHolder holder, View view) {
        // If the current location is recentlyViewed folder or favoritesFolder
        if (holder.userContext.isRecentFolder() || holder.userContext.isFavoritesFolder()) {
            return false;
        }


        if (holder.displayMode == FILTERED_VIEW_TYPE) {
            // Checking happens only when a selection consumer exists, so the box is never ticked
            // for an addition that nobody received.
            if (!holder.itemCheckBox.isChecked()) {
                if (holder.selectionConsumer != null) {
                    holder.selectionConsumer.onItemAdded(holder.currentItem);
                    holder.itemCheckBox.setChecked(true);

                    // Half a second later ItemUpdateCallback runs on the main thread with this
                    // holder; the wait is counted on the computation scheduler, so the UI thread
                    // is not held.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ItemUpdateCallback(holder));
                }
            } else {
                // Removal is reported to the folder listener, not the selection consumer, and the
                // checkbox is not changed here.
                if (holder.itemListener != null) {
                    holder.itemListener.onItemRemoved(holder.currentItem);
                }
            }

            return true;
        } else {
            if (holder.isPending) {
                return false;
            }

            // Feedback comes before the listener check, so the device vibrates even when no
            // listener will act on the press.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);

            // The moveListener call and the delayed callback both run only when itemListener is
            // present.
            if (holder.itemListener != null) {
                holder.itemListener.onRefresh();

                if (holder.moveListener != null) {
                    holder.moveListener.onItemSelected(holder.currentItem);
                }
                Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ItemUpdateCallback(holder));
            }

            return true;
        }
    }

    /**
     * Update option menu
     */
    public final void updateMenuOptions() {
        // Starts empty, so without an item, a listener or a current user the list stays empty.
        List<Integer> optionList = new ArrayList<>();
        if (currentItem != null && itemListener != null && itemListener.getDisplayOptions() != null) {
            // Build menu options
            optionList = currentItem.getOverflowMenuOptions(userContext,permissionChecker);
        }
        // Items of the home folder get no sync-to-roll option
        if (userContext != null && !PermissionLetters.canContribute(userContext.getPermissionOrEmpty()) && permissionChecker.isHomeFolder(userContext)) {
            // The option is dropped only when the user can't contribute to the folder and it is
            // the home folder. The cast to Integer selects List.remove(Object), which removes the
            // id value; remove(int) would treat the id as a position.
            optionList.remove((Integer) R.id.item_option_action_sync_item_to_roll);
        }
    }

    /**
     * Check whether we want to hide comment
     * Return true if we should hide, e.g. when the item is pending upload or in trash
     */
    public final boolean shouldHideCommentCount() {
        // Without a folder or item nothing is hidden. With both set, pending and trashed items
        // hide the count; otherwise it hides only when the count is zero or less in a group
        // membership root, for pinned items or in offline copies, e.g. 0 comments in an offline
        // copy hides, 2 comments there shows.
        if (userContext == null || currentItem == null) {
            return false;
        }

        if (currentItem.isPendingUpload() || currentItem.isInTrash()) {
            return true;
        }

        // Hide if there are no comments and the folder is a group membership root, the item is pinned or the folder is an offline copy
        return (currentItem.getRecursiveCommentCount() <= 0 &&
                (userContext.isGroupMembershipRoot() || currentItem.pinned || userContext.offlineCopy));
    }

    /**
     * Check whether we should hide Reaction button
     * Return true if we should hide, e.g. when the item is pending upload or in trash
     */
    public final boolean shouldHideReactionButton() {
        // Without a folder or item the button stays. With both set, pending and trashed items hide
        // it; otherwise it hides only when the user has no own reaction (no reactions object, or a
        // blank one) and isGroupFolderAdmin is true, the folder is an offline copy or the item is
        // pinned. A non-blank own reaction keeps it in all three cases.
        if (userContext == null || currentItem == null) {
            return false;
        }

        if (currentItem.isPendingUpload() || currentItem.isInTrash()) {
            return true;
        }

        // Hide if the user has no reaction and the folder is admin-only, an offline copy or the item is pinned
        return (currentItem.getReactions() == null || AppUtils.isBlank(currentItem.getReactions().getOwnReaction())) &&
                (userContext.isGroupFolderAdmin() || userContext.offlineCopy || currentItem.pinned);
    }

    /**
     * Show disabled overlay (triggered when item is pending)
     */
    public final void setDisabledViewVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the overlay takes no space when off.
        if (visible) {
            disabledView.setVisibility(View.VISIBLE);
        } else {
            disabledView.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the reactions layout should be shown for the item
     */
    public final boolean shouldShowReactions(MyStuffItem item) {
        // Wide rows without creator names never show reactions. Otherwise the item needs at least
        // one reaction count, a group folder and no pending upload, e.g. two counts in a group
        // folder show while the same item pending upload does not. The folder is read unchecked.
        if (isWideLayout() && !showCreatorName) {
            return false;
        }

        // If there's reaction emojis AND current is group folder AND it's not pending upload yet, then show
        return (item.getReactions() != null && item.getReactions().reactionCounts != null && item.getReactions().reactionCounts.size() > 0
                && userContext.isGroupFolder() && !item.isPendingUpload());
    }

    /**
     * Bounds of the folder name text view
     * @Return Rect - bounds in window, empty if there is no folder name view
     */
    @Override
    @NonNull
    public final Rect getThumbnailBounds() {
        Rect thumbnailBounds = new Rect();
        if (folderNameTextView != null) {
            thumbnailBounds = ViewBounds.getBoundsInWindow(folderNameTextView);
        }
        return thumbnailBounds;
    }

    @Override
    @NonNull
    public final Rect getCheckboxBounds() {
        // Non-empty only when the banner is visible and tagged as a first save by bindItemContent;
        // the tag is null-checked before the Boolean cast, and a false tag also yields the empty
        // Rect.
        Rect checkboxBounds = new Rect();

        if (newBanner.getVisibility() == View.VISIBLE && newBanner.getTag(R.id.is_first_save) != null
                && (Boolean) newBanner.getTag(R.id.is_first_save)) {
            checkboxBounds = ViewBounds.getBoundsInWindow(newBanner);
        }

        return checkboxBounds;
    }

    /**
     * Show or hide the favorite icon
     *
     * @param selected : show the icon, unless the folder is trashed
     */
    @Override
    public final void setSelected(boolean selected) {
        // The icon is removed from layout (GONE) rather than hidden; favorites in a trashed
        // folder, or under a trashed ancestor, stay removed. userContext is read without a null
        // check.
        if (selected && !userContext.isTrashedOrInAncestor(permissionChecker)) {
            favoriteIconLayout.setVisibility(View.VISIBLE);
        } else {
            favoriteIconLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final Object getItem() {
        return currentItem;
    }

    /**
     * Bounds of the like icon
     *
     * @Return Rect
     */
    @Override
    @NonNull
    public final Rect getHitRect() {
        return ViewBounds.getBoundsInWindow(likeIcon);
    }

    /**
     * Bounds of the details icon
     *
     * @Return Rect
     */
    @Override
    @NonNull
    public final Rect getPlayButtonBounds() {
        Rect playButtonBounds = new Rect();
        if (detailsIcon != null) {
            playButtonBounds = ViewBounds.getBoundsInWindow(detailsIcon);
        }
        return playButtonBounds;
    }

    /**
     * Refresh the reactions of the given item
     *
     * @param item
     */
    @Override
    public final void setItem(Object item) {
        // Only the reaction views are refreshed; title, image and the rest keep their last bound
        // values, and any object that isn't a MyStuffItem is ignored.
        if (item instanceof MyStuffItem) {
            MyStuffItem myStuffItem = (MyStuffItem) item;
            updateReactionEmoji(myStuffItem);
            updateReactionsLayout(myStuffItem);
        }
    }

    /**
     * show action pops
     */
    @Override
    public final void showActionPopup() {
        // If item click is not allowed
        if (selectionState != null && selectionState.isSelectableAction()) {
            return;
        }

        // Handle default view type
        if (displayMode == DEFAULT_VIEW_TYPE) {
            // Only the default mode opens the popup: menu options are rebuilt first, and the item
            // is stored on the menu button's tag before the listener is asked to show the popup.
            updateMenuOptions();
            if (showActionsEnabled && itemListener != null) {
                menuButton.setTag(R.id.key_item_tag, currentItem);
                itemListener.onRestoreState(ActionType.SHOW_ACTION_POPUP, currentItem);
            }
        }
    }

    /**
     * Get Badge Bounds
     * @Return Rect
     */
    @Override
    @NonNull
    public final Rect getBadgeBounds() {
        return ViewBounds.getBoundsInWindow(commentViewGroup);
    }

    @Override
    public final void onRecycle() {

    }

    /**
     * When user clicks on checkbox
     * @param isChecked - new checked state
     */
    @Override
    public final void setChecked(boolean isChecked) {
        // The view tag is written before the checkbox; it stores the opposite of the checked
        // state, as bindCard does, with true meaning unselected.
        itemView.setTag(R.id.key_multi_select_unselected, !isChecked);
        itemCheckBox.setChecked(isChecked);
    }

    /**
     * Issue bind view for new item card
     */
    public final void bindItemContent(final MyStuffItem item) {
        // The item token is written as the highlight tag of the card view on each bind.
        String itemId = item.getToken();
        itemView.setTag(R.id.should_highlight_item, itemId);

        // The trash state comes from the folder, not the item, and is written onto the item, so
        // the isInTrash checks later in this bind (reaction icon, comment count, constraints)
        // follow the folder.
        boolean isTrashed = userContext.isTrashedOrInAncestor(permissionChecker);
        item.setInTrash(isTrashed);

        // Persist current item
        currentItem = item;

        // Is pending?
        isPending = item.isPendingUpload();


        // Selection mode is on only in multi-select mode, and then only when there is no selection
        // action or it cannot save, e.g. multi-select with canSave true binds with selection mode
        // off.
        if (selectionState != null) {
            setSelectionMode(displayMode == MULTI_SELECT_VIEW_TYPE && !selectionState.canSave);
        } else {
            setSelectionMode(displayMode == MULTI_SELECT_VIEW_TYPE);
        }

        // Main icon
        int itemTypeImageResourceId = item.getIconResourceForItem();
        int tintColor;
        // Grid tiles draw the type icon white over the image; other layouts use the item's own
        // icon color.
        if (isGridLayout()) {
            tintColor = ContextCompat.getColor(typeImageView.getContext(), R.color.white);
        } else {
            tintColor = item.getIconColorForItem();
        }

        // Get content description
        String contentDescription = itemView.getResources().getString(R.string.content_description_item_type, item.getItemType().toString().toLowerCase());
        // Underscores become spaces across the whole description, so an item type of YOUTUBE_VIDEO
        // is read as youtube video.
        contentDescription = contentDescription.replace("_", " ");
        typeImageView.setContentDescription(contentDescription);

        AppUtils.setImageWithTint(typeImageView, itemTypeImageResourceId, tintColor);

        // Icon and color are read again because tintColor may have been forced to white for the
        // grid. The image view gets the icon tinted white, and the item color becomes the image
        // layout's background; wide rows swap the standard video icon for the circled play icon.
        itemTypeImageResourceId = item.getIconResourceForItem();
        tintColor = item.getIconColorForItem();
        if (isWideLayout()) {
            itemTypeImageResourceId = itemTypeImageResourceId == R.drawable.video_standard ? R.drawable.circle_play_standard : itemTypeImageResourceId;
        }
        AppUtils.setImageWithTint(itemImageView, itemTypeImageResourceId, ResourceUtils.getColor(R.color.white));

        if (imageLayout != null) {
            imageLayout.setBackgroundColor(tintColor);
        }


        // These calls only hide; a visible state is set later by the non-pending branch or by
        // applyConstraints, and pending cards hide both anyway.
        if (userContext != null) {
            if (shouldHideCommentCount()) {
                commentViewGroup.setVisibility(View.GONE);
            }
            if (shouldHideReactionButton()) {
                likeIcon.setVisibility(View.GONE);
            }
        }

        if (selectionState != null) {
            // On tablets, with a selection action present outside multi-select mode, the grid
            // sizing is recalculated on every bind.
            if (Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device) && displayMode != MULTI_SELECT_VIEW_TYPE) {
                gridSizing.recalculate();
            }

        }

        // The sort border starts hidden on every bind; only the multi-select branch near the end
        // can show it again.
        if (sortBorderLayout != null) {
            sortBorderLayout.setVisibility(View.GONE);
        }

        // Group folders show the creator: downloaded or pinned items use the local avatar
        // thumbnail, others the remote one, and items without creator info get the default user
        // icon.
        if (userContext.isGroupFolder()) {
            if (item.getCreatorInfo() != null) {
                if (!item.downloaded && !item.pinned) {
                    creatorIcon.setImageUrl(item.getCreatorInfo().getAvatarThumbUrl());
                } else {
                    creatorIcon.setImageUrl(item.getCreatorInfo().getLocalThumbUrl());
                }
            } else {
                creatorIcon.setImageResource(R.drawable.circle_user_standard_with_white_bg);
            }

            // In wide rows the creator name follows showCreatorName and the creator icon's
            // visibility is not changed here; other layouts show both.
            if (isWideLayout()) {
                if (showCreatorName) {
                    contributorTextView.setVisibility(View.VISIBLE);
                } else {
                    contributorTextView.setVisibility(View.GONE);
                }
            } else {
                contributorTextView.setVisibility(View.VISIBLE);
                creatorIcon.setVisibility(View.VISIBLE);
            }

            // Without creator info the former-user label is shown in either branch.
            if (item.getCreatorInfo() != null) {
                contributorTextView.setText(item.getCreatorInfo().getUsername());
            } else {
                if (userContext.isGroupFolder()) {
                    contributorTextView.setText(R.string.reactions_former_user_name);

                } else {
                    contributorTextView.setText(R.string.reactions_former_user_name);
                }
            }

        } else {
            // Outside group folders neither the creator name nor the icon is shown.
            contributorTextView.setVisibility(View.GONE);
            creatorIcon.setVisibility(View.GONE);
        }

        // Rebuilt on each bind so the options follow the newly bound item and folder.
        updateMenuOptions();

        // Visibility is reset to visible first because an earlier bind may have hidden the title;
        // a blank title hides it again.
        String itemTitle = item.getDisplayTitle();
        titleTextView.setVisibility(View.VISIBLE);
        if (AppUtils.isNotBlank(itemTitle)) {
            titleTextView.setText(itemTitle);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // Description
        if (!isWideLayout() && item.isChecklist()) {
            ChecklistData data = item.getSource().getChecklistData();
            if (data != null && data.getTotalCount() > 0) {
                String checklistTaskSummary = getChecklistSummary(data);
                setDescription(checklistTaskSummary, false);
            }
        } else {
            String itemDescription = item.getDescriptionOrEmpty().trim();
            setDescription(itemDescription, item.getItemType() == ItemType.NOTE);
        }

        // Maximum lines of description and title
        if (descriptionTextView != null) {
            if (!isGridLayout()) {
                int descriptionLines = ResourceUtils.getResources().getInteger(R.integer.list_item_description_max_lines);
                if (userContext.isGroupFolder() || isTablet) {
                    descriptionLines = ResourceUtils.getResources().getInteger(R.integer.list_item_description_min_lines);
                }
                descriptionTextView.setMaxLines(descriptionLines);
            } else if (isGridLayout()) {
                descriptionTextView.setMaxLines(Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.grid_item_card_description_max_lines));
            }
        }

        // Titles follow the same rule outside the grid; grid titles keep the limit they already
        // had.
        if (titleTextView != null && !isGridLayout()) {
            int titleLines = ResourceUtils.getResources().getInteger(R.integer.list_item_description_max_lines);
            if (userContext.isGroupFolder() || isTablet) {
                titleLines = ResourceUtils.getResources().getInteger(R.integer.list_item_description_min_lines);
            }
            titleTextView.setMaxLines(titleLines);
        }

        itemImageView.setOfflineMode(offlineMode);
        itemImageView.bindImageInfo(item.getImageInfo());

        // Set placeholder image visibility based on image present or not
        if (AppUtils.isNotBlank(itemImageView.getImageURL())) {
            itemImageView.setVisibility(View.VISIBLE);
        } else {
            itemImageView.setVisibility(View.GONE);
        }

        // Hide the background placeholder for youtube items
        boolean hideBackgroundPlaceholder = item.getItemType() == ItemType.YOUTUBE_VIDEO;

        if (hideBackgroundPlaceholder) {
            itemImageView.hidePlaceholder();
        } else {
            itemImageView.showPlaceholder();
        }

        if (isWideLayout()) {
            itemImageView.setVisibility(View.VISIBLE);
            if (imageLayout != null) {
                if (hideBackgroundPlaceholder) {
                    imageLayout.setBackgroundColor(Color.BLACK);
                } else {
                    imageLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only wide YouTube rows skip resetting the loading state.
        if (isWideLayout() && hideBackgroundPlaceholder) {
            itemImageView.setVisibility(View.VISIBLE);
        }
        else {
            itemImageView.setLoadingState(false);
        }

        // Notes use the note background. Other items need exactly three dominant color values:
        // when all three are at least 150 the grey background is used, otherwise white, e.g. [200,
        // 180, 160] gives grey and [200, 100, 200] gives white; absent data or another size also
        // gives white.
        if (item.getItemType() == ItemType.NOTE) {
            itemImageView.bindPosition(R.drawable.list_item_card_image_view_note_bg);
        } else {
            ImageInfo imageInfo = item.getImageInfo();
            if (imageInfo != null && imageInfo.getRgbDominant() != null && imageInfo.getRgbDominant().size() == 3) {
                List<Integer> rgb = imageInfo.getRgbDominant();
                if (rgb.get(0) >= 150 && rgb.get(1) >= 150 && rgb.get(2) >= 150) {
                    itemImageView.bindPosition(R.drawable.list_item_card_image_view_grey_bg);
                } else {
                    itemImageView.bindPosition(R.drawable.list_item_card_image_view_white_bg);
                }
            } else {
                itemImageView.bindPosition(R.drawable.list_item_card_image_view_white_bg);
            }
        }

        // Check if item is video do we have to show video timer and text
        if (videoDurationTextView != null) {
            // Hidden first on every bind; only a VIDEO item with a positive duration and a
            // non-blank formatted duration shows it.
            videoDurationTextView.setVisibility(View.GONE);
            if (item.getItemType() == ItemType.VIDEO) {
                final VideoInfo video = item.getVideoInfo();
                if (video != null) {
                    String videoDurationText = video.formatDuration();
                    if (video.getDuration() > 0 && AppUtils.isNotBlank(videoDurationText)) {
                        videoDurationTextView.setVisibility(View.VISIBLE);
                        videoDurationTextView.setText(videoDurationText);
                    }
                }
            }
        }

        // With a selection action that cannot save, the card and its menu stop taking clicks and
        // are dimmed: the banner and list cards take alpha values, grid cards a transparent
        // background. Otherwise clicks are turned back on, since the same views may have been
        // disabled on an earlier bind.
        if (selectionState != null && selectionState.isSelectableAction() && !selectionState.canSave) {
            // Disable interaction while a selection action is active
            itemView.setClickable(false);
            menuButton.setClickable(false);

            final TypedValue alphaValue = new TypedValue();
            // getValue with resolveRefs true follows resource references to the stored value, and
            // getFloat reads it, so these dimensions must be defined as float values.
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.item_card_alpha_value, alphaValue, true);

            final TypedValue newBannerAlphaValue = new TypedValue();
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.item_card_new_banner_alpha_value, newBannerAlphaValue, true);

            newBanner.setAlpha(newBannerAlphaValue.getFloat());
            if (!isGridLayout()) {
                cardLayout.setAlpha(alphaValue.getFloat());
            } else {
                cardLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

        } else {
            menuButton.setClickable(true);
            itemView.setClickable(true);
        }
        // A pending card shows its status message and loading image and hides the image, title,
        // menu, comments, header, like, timestamp, creator and details views, plus the image
        // layout and type icon in list rows.
        if (isPending) {
            if (pendingContentLayout != null) {
                pendingContentLayout.setVisibility(View.VISIBLE);
            }
            pendingStatusMessage.setText(item.getStatusMessage());
            pendingStatusMessage.setVisibility(View.VISIBLE);
            pendingLoadingImage.setVisibility(View.VISIBLE);
            itemImageView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
            commentViewGroup.setVisibility(View.GONE);

            if (headerTextView != null) {
                headerTextView.setVisibility(View.GONE);
            }

            if (likeIcon != null) {
                likeIcon.setVisibility(View.GONE);
            }

            if (timeStampView != null) {
                timeStampView.setVisibility(View.GONE);
            }

            creatorIcon.setVisibility(View.GONE);
            contributorTextView.setVisibility(View.GONE);

            if (detailsIcon != null) {
                detailsIcon.setVisibility(View.GONE);
            }

            if (likeIcon != null) {
                likeIcon.setVisibility(View.GONE);
            }

            // Hide other Views if this card is in List layout
            if (!isGridLayout()) {

                if (imageLayout != null) {
                    imageLayout.setVisibility(View.GONE);
                }

                if (typeImageView != null) {
                    typeImageView.setVisibility(View.GONE);
                }

            }

            reactionsLayout.setVisibility(View.GONE);
        } else {
            // Not pending: the pending views go away and the regular ones are restored; filtered
            // mode keeps the menu button's space but hides it.
            if (pendingContentLayout != null) {
                pendingContentLayout.setVisibility(View.GONE);
            }
            pendingStatusMessage.setVisibility(View.GONE);
            pendingLoadingImage.setVisibility(View.GONE);

            if (displayMode == FILTERED_VIEW_TYPE) {
                menuButton.setVisibility(View.INVISIBLE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
            }

            // No need to anything in wide list view mode
            if (!isWideLayout()) {
                // Set comment count visibility
                if (shouldHideCommentCount()) {
                    commentViewGroup.setVisibility(View.INVISIBLE);
                } else {
                    commentViewGroup.setVisibility(View.VISIBLE);
                }

                // Set reaction button visibility
                if (likeIcon != null) {
                    if (shouldHideReactionButton()) {
                        likeIcon.setVisibility(View.INVISIBLE);
                    } else {
                        likeIcon.setVisibility(View.VISIBLE);
                    }
                }

            }

            if (timeStampView != null) {
                timeStampView.setVisibility(View.VISIBLE);
            }

            if (detailsIcon != null) {
                detailsIcon.setVisibility(View.VISIBLE);
            }

            // This header state is provisional: the header block below hides and clears the
            // header, then sets it again from the item type.
            if (headerTextView != null && AppUtils.isNotBlank((String) headerTextView.getText())) {
                headerTextView.setVisibility(View.VISIBLE);
            }

            if (!isGridLayout()) {
                if (imageLayout != null) {
                    imageLayout.setVisibility(View.VISIBLE);
                }

                if (typeImageView != null) {
                    // Items whose isGm() is true show no type icon in list rows.
                    if (item.isGm()) {
                        typeImageView.setVisibility(View.GONE);
                    } else {
                        typeImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Cleared on each bind so header text from an earlier item can't remain; the switch then
        // sets it from the item's source.
        if (headerTextView != null) {
            headerTextView.setVisibility(View.GONE);
            headerTextView.setText("");

            /* Set header text view; cases are ItemType ordinals */
            switch (item.getItemType().ordinal()) {
                // Because the cases are ordinals, inserting or reordering ItemType constants
                // changes which items reach each branch. In this group the host name of the source
                // URL is shown only for sources whose type is the string link.
                case 3:
                case 5:
                case 7:
                case 6:
                case 8:
                case 4:
                case 9:
                case 11:
                    if (item.getSource() != null && "link".equals(item.getSource().getType())) {
                        headerTextView.setVisibility(View.VISIBLE);
                        headerTextView.setText(AppUtils.getHostName(item.getSource().getUrl()));
                    }
                    break;
                // Wide rows show the host name whenever it is non-blank, then a link source sets
                // it again; this case needs a non-null source, since the wide path reads it
                // unchecked.
                case 10:
                    if (isWideLayout()) {
                        String hostName = AppUtils.getHostName(item.getSource().getUrl());
                        if (AppUtils.isNotBlank(hostName)) {
                            headerTextView.setVisibility(View.VISIBLE);
                            headerTextView.setText(hostName);
                        }
                    }

                    if (item.getSource() != null && "link".equals(item.getSource().getType())) {
                        headerTextView.setVisibility(View.VISIBLE);
                        headerTextView.setText(AppUtils.getHostName(item.getSource().getUrl()));
                    }

                    break;
                // The host name is set even for pending items, but the header stays hidden while
                // pending; a blank host name leaves the header hidden and empty. The source must
                // be non-null.
                case 1:
                    String hostName = AppUtils.getHostName(item.getSource().getUrl());
                    if (AppUtils.isNotBlank(hostName)) {
                        if (isPending) {
                            headerTextView.setVisibility(View.GONE);
                        } else {
                            headerTextView.setVisibility(View.VISIBLE);
                        }
                        headerTextView.setText(hostName);
                    }
                    break;
                default:
                    break;
            }

            // Bold is applied on every bind because the wide checklist path below may switch the
            // title to the regular face.
            Typeface boldTypeface = AppUtils.getTypeface(ResourceUtils.getResources().getString(R.string.roboto_condensed_bold));
            titleTextView.setTypeface(boldTypeface);
            // Wide checklist rows with tasks put the summary in the header under a visible title;
            // with no visible title the summary becomes the title in the regular face and the
            // description is hidden.
            if (isWideLayout()) {
                if (item.isChecklist()) {
                    ChecklistData data = item.getSource().getChecklistData();
                    if (data != null && data.getTotalCount() > 0) {
                        String checklistTaskSummary = getChecklistSummary(data);
                        if (titleTextView.getVisibility() == View.VISIBLE) {
                            headerTextView.setVisibility(View.VISIBLE);
                            headerTextView.setText(checklistTaskSummary);
                        } else {
                            descriptionTextView.setVisibility(View.GONE);

                            Typeface regularTypeface = AppUtils.getTypeface(ResourceUtils.getResources().getString(R.string.roboto_regular));
                            titleTextView.setTypeface(regularTypeface);

                            titleTextView.setVisibility(View.VISIBLE);
                            titleTextView.setText(checklistTaskSummary);
                        }
                    }
                }
            }


            if (timeStampView != null) {
                // Reset to one line first, since the date-taken path may have allowed two on an
                // earlier bind.
                timeStampView.setMaxLines(1);

                // The timestamp follows the folder's sort key: no folder uses the creation time,
                // date_picture_taken shows the date-taken label, updated_at shows the update time
                // or removes the view when blank, and any other key uses the creation time. equals
                // is called on getSortBy(), so the key must be non-null.
                if (userContext == null) {
                    timeStampView.setTextAndTimer(item.getCreatedAt());
                } else if (userContext.getSortBy().equals("date_picture_taken")) {
                    // A blank value makes the view INVISIBLE, keeping its space. Otherwise the
                    // value is parsed as milliseconds since the epoch and printed in UTC as MMM d,
                    // yyyy, e.g. 0 becomes Jan 1, 1970 in an English locale; a value that isn't a
                    // decimal long throws NumberFormatException.
                    if (AppUtils.isBlank(item.getVideoSourceUrl())) {
                        timeStampView.setVisibility(View.INVISIBLE);
                    } else {
                        String textString = itemView.getContext().getResources().getString(R.string.card_date_taken);
                        String dateTakenString = item.getVideoSourceUrl();
                        DateTime dateTime = new DateTime(Long.parseLong(dateTakenString), DateTimeZone.UTC);
                        String time = org.joda.time.format.DateTimeFormat.forPattern("MMM d, yyyy").print(dateTime);
                        StringBuilder datumLabel = new StringBuilder(textString);
                        // Wide rows put the date on its own line after the label, centre it and
                        // allow two lines; on phones the top margin comes from the date-taken
                        // dimension.
                        if (isWideLayout()) {
                            datumLabel.append("\n");
                        }
                        datumLabel.append(time);
                        timeStampView.setText(datumLabel.toString());

                        if (isWideLayout()) {
                            timeStampView.setMaxLines(2);
                            timeStampView.setGravity(Gravity.CENTER);
                            if (!isTablet) {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) timeStampView.getLayoutParams();
                                params.topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.list_view_time_stamp_top_margin_date_taken);
                                timeStampView.setLayoutParams(params);
                            }
                        }
                    }
                } else if (userContext.getSortBy().equals("updated_at")) {
                    if (AppUtils.isBlank(item.getUpdatedAt())) {
                        timeStampView.setVisibility(View.GONE);
                    } else {
                        timeStampView.setTextAndTimer(item.getUpdatedAt());
                    }
                } else {
                    timeStampView.setTextAndTimer(item.getCreatedAt());
                }
            }
        }

        // Title and description are exclusive: the description shows only when the title is
        // hidden. Pending cards keep both as set above.
        if (!isPending && descriptionTextView != null) {
            if (titleTextView.getVisibility() == View.VISIBLE) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setVisibility(View.VISIBLE);
            }
        }

        // Refreshes the own-reaction icon; trashed items lose it.
        updateReactionEmoji(item);

        if (isGridLayout()) {
            if (isGridLayout()) {
                // Pending grid tiles only lose the type icon; the rest of the grid styling is
                // skipped for them.
                if (item.isPendingUpload()) {
                    typeImageView.setVisibility(View.GONE);
                } else {
                    gridTypeImageView.setVisibility(View.GONE);
                    typeImageView.setVisibility(View.VISIBLE);
                    gradientView.setVisibility(View.VISIBLE);
                    /*
                     * In grid mode show the image with at most one of title and description:
                     * both blank - hide title, description and gradient;
                     * title present - hide description;
                     * only description present - hide title.
                     */
                    if (isGridLayout()) {
                        // IMAGE tiles show neither title nor description, only the picture.
                        if (item.getItemType() == ItemType.IMAGE) {
                            titleTextView.setVisibility(View.GONE);
                            descriptionTextView.setVisibility(View.GONE);

                        } else {
                            // Checklists with checklist data count the task summary as their
                            // description here, even when the list has no tasks.
                            String itemDescription = item.getDescriptionOrEmpty();
                            if (item.isChecklist() && item.getSource() != null && item.getSource().getChecklistData() != null) {
                                itemDescription = getChecklistSummary(item.getSource().getChecklistData());
                            }
                            /* Both blank */
                            if (AppUtils.isBlank(item.getDisplayTitle()) && AppUtils.isBlank(itemDescription)) {
                                titleTextView.setVisibility(View.GONE);
                                descriptionTextView.setVisibility(View.GONE);
                                gradientView.setVisibility(View.GONE);

                            }

                            /* Title present */
                            else if (AppUtils.isNotBlank(item.getDisplayTitle())) {
                                descriptionTextView.setVisibility(View.GONE);
                                gradientView.setVisibility(View.VISIBLE);
                            }

                            /* Only description present */
                            else if (AppUtils.isNotBlank(itemDescription)) {
                                titleTextView.setVisibility(View.GONE);
                                gradientView.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    if (isGridLayout()) {
                        /* Youtube */
                        if (item.getItemType() == ItemType.YOUTUBE_VIDEO) {
                            // YouTube tiles swap the small type icon for a large play button,
                            // raised by the normal margin as elevation and sized from
                            // YouTube-specific dimensions.
                            typeImageView.setVisibility(View.GONE);
                            gridTypeImageView.setVisibility(View.VISIBLE);
                            gridTypeImageView.setElevation(gridTypeImageView.getResources().getDimensionPixelOffset(R.dimen.margin_normal));
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) gridTypeImageView.getLayoutParams();
                            layoutParams.width = itemView.getResources().getDimensionPixelOffset(R.dimen.youtube_video_play_button_width);
                            layoutParams.height = itemView.getResources().getDimensionPixelOffset(R.dimen.youtube_video_play_button_height);
                            gridTypeImageView.setImageResource(R.drawable.youtube_icon_size_38);
                        }
                        /* Video (not Youtube) */
                        else if (item.getItemType() == ItemType.VIDEO) {
                            typeImageView.setVisibility(View.GONE);
                            gridTypeImageView.setVisibility(View.VISIBLE);
                            gridTypeImageView.setElevation(gridTypeImageView.getResources().getDimensionPixelOffset(R.dimen.margin_normal));
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) gridTypeImageView.getLayoutParams();
                            layoutParams.width = itemView.getResources().getDimensionPixelOffset(R.dimen.grid_view_item_non_image_icon_size);
                            layoutParams.height = itemView.getResources().getDimensionPixelOffset(R.dimen.grid_view_item_non_image_icon_size);
                            // The play icon is padded inside a black circle and tinted white.
                            int padding = gridTypeImageView.getResources().getDimensionPixelOffset(R.dimen.grid_view_video_icon_padding);
                            gridTypeImageView.setPadding(padding, padding, padding, padding);
                            gridTypeImageView.setImageResource(R.drawable.circle_play_standard);
                            AppUtils.tintDrawable(gridTypeImageView.getDrawable(), ContextCompat.getColor(gridTypeImageView.getContext(), R.color.white));
                            gridTypeImageView.setBackgroundResource(R.drawable.shape_circle_solid_black);
                        } else if (item.getItemType() == ItemType.IMAGE) {
                            gridTypeImageView.setVisibility(View.GONE);
                            typeImageView.setVisibility(View.GONE);
                        } else {
                            // Other types with a thumbnail keep the small type icon tinted white.
                            // Without one, the large icon shows the item's own icon tinted gray,
                            // with elevation, padding and background cleared because the video
                            // branch may have set them on this view during an earlier bind.
                            if (item.getImageInfo() != null && !AppUtils.isBlank(item.getImageInfo().getThumbUrl())) {
                                typeImageView.setVisibility(View.VISIBLE);
                                gridTypeImageView.setVisibility(View.GONE);

                                typeImageView.setItemType(item.getItemType());
                                AppUtils.tintDrawable(typeImageView.getDrawable(), ContextCompat.getColor(typeImageView.getContext(), R.color.white));
                            } else {
                                typeImageView.setVisibility(View.GONE);
                                gridTypeImageView.setVisibility(View.VISIBLE);
                                gridTypeImageView.setElevation(0);
                                gridTypeImageView.setPadding(0, 0, 0, 0);
                                gridTypeImageView.setImageResource(item.getIconResourceForItem());
                                gridTypeImageView.setBackgroundResource(0);
                                AppUtils.tintDrawable(gridTypeImageView.getDrawable(), ContextCompat.getColor(gridTypeImageView.getContext(), R.color.nickle_gray));
                            }
                        }
                    }
                    // No gradient for images or YouTube tiles, overriding the choices above.
                    if (item.getItemType() == ItemType.IMAGE || item.getItemType() == ItemType.YOUTUBE_VIDEO) {
                        gradientView.setVisibility(View.GONE);
                    }

                    // The folder's reactions display setting, compared case-insensitively with
                    // show, adds the reactions row to the height, e.g. a 500.7 px tile and a 40 px
                    // row give (int) 540.7 = 540; otherwise the tile height alone is used. The
                    // folder's view settings must be non-null.
                    if (isGridLayout()) {
                        contributorTextView.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params = itemView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        String showReactions = userContext.getViewSettings().getReactionsDisplay();
                        if (AppUtils.isNotBlank(showReactions) && showReactions.equalsIgnoreCase("show")) {
                            gridReactionsLayout.setVisibility(View.VISIBLE);
                            params.height = (int) (gridSizing.tileHeight + itemView.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout));
                        } else {
                            gridReactionsLayout.setVisibility(View.GONE);
                            params.height = (int) gridSizing.tileHeight;
                        }
                        itemView.setLayoutParams(params);
                    }

                    // YouTube tiles tint the card background medium dark grey and use a
                    // YouTube-specific title bottom padding; others tint it black and use the grid
                    // title padding.
                    if (item.getItemType() == ItemType.YOUTUBE_VIDEO) {
                        // Set background for youtube items
                        AppUtils.tintDrawable(cardLayout.getBackground(), ContextCompat.getColor(context, R.color.medium_dark_grey));
                        // Override bottom padding of the title
                        titleTextView.setPadding(titleTextView.getPaddingLeft(), titleTextView.getPaddingTop(), titleTextView.getPaddingRight(), itemView.getResources().getDimensionPixelOffset(R.dimen.adjusted_grid_view_title_bottom_padding_for_youtube_items));
                    } else {
                        //Set background for images and others
                        AppUtils.tintDrawable(cardLayout.getBackground(), ContextCompat.getColor(context, R.color.black));
                        // Override bottom padding of the title
                        titleTextView.setPadding(titleTextView.getPaddingLeft(), titleTextView.getPaddingTop(), titleTextView.getPaddingRight(), itemView.getResources().getDimensionPixelOffset(R.dimen.grid_item_title_padding));

                        // Decided after the height block, which set the reactions row visibility;
                        // the rounded-corner gradient is used when the row is hidden.
                        if (gridReactionsLayout.getVisibility() == View.VISIBLE) {
                            gradientView.setBackgroundResource(R.drawable.gradient_grid_view);
                        } else {
                            gradientView.setBackgroundResource(R.drawable.gradient_grid_view_rounded_corners);
                        }
                    }
                }
            }
        }

        // In filtered mode pending items get the disabled overlay and others lose it; in other
        // modes the overlay is left as it was.
        if (displayMode == FILTERED_VIEW_TYPE) {
            setDisabledViewVisible(isPending);
        }

        // new banner
        if (item.isRecentlyCreated() && !item.isExampleEntity()) {
            // Recently created items that aren't examples keep the banner's current visibility;
            // grid tiles in filtered mode remove it, and other grid tiles move its top margin to
            // the grid dimension.
            if (isGridLayout()) {
                if (displayMode == FILTERED_VIEW_TYPE) {
                    newBanner.setVisibility(View.GONE);
                } else {
                    int newBannerMarginTop = itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_grid_view_margin_top);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) newBanner.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, newBannerMarginTop, layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                }
            }
        } else {
            // Items that aren't recent, or are examples, remove the banner.
            newBanner.setVisibility(View.GONE);
        }

        // comment count
        if (item.isInTrash()) {
            // Trashed items drop the comment group; others get the recursive count set.
            commentViewGroup.setVisibility(View.GONE);
        } else {
            commentViewGroup.setCommentCount(item.getRecursiveCommentCount());
        }

        // Show favorite icon or not
        this.setSelected(item.isFavorite());

        if (isWideLayout() && !isPending) {
            // Wide non-pending rows rebuild constraints near the end so they see the visibility
            // chosen above; applyConstraints reads currentItem, which is already this item.
            applyConstraints();
        }

        // Reaction visibility set here comes after the constraint set was applied. Recent and
        // favorites folders then hide reactions, creator, like, details and comments, overriding
        // all earlier choices.
        updateReactionsLayout(item);
        if (userContext.isRecentFolder() || userContext.isFavoritesFolder()) {

            /* In the recently viewed or favorites folder hide reactions, creator info and comments */
            if (gridReactionsLayout != null) {
                gridReactionsLayout.setVisibility(View.GONE);
            }
            if (creatorIcon != null) {
                creatorIcon.setVisibility(View.GONE);
            }
            if (likeIcon != null) {
                likeIcon.setVisibility(View.GONE);
            }

            if (gridReactionsLayout != null) {
                gridReactionsLayout.setVisibility(View.GONE);
            }

            if (reactionsLayout != null) {
                reactionsLayout.setVisibility(View.GONE);
            }

            if (contributorTextView != null) {
                contributorTextView.setVisibility(View.GONE);
            }

            if (detailsIcon != null) {
                detailsIcon.setVisibility(View.GONE);
            }

            commentViewGroup.setVisibility(View.GONE);

        }

        // Filtered mode shows the checkbox from the item's isSelected flag, with the unselected
        // tag as its inverse; other modes hide and uncheck it and tag the card as not unselected.
        if (displayMode == FILTERED_VIEW_TYPE) {
            menuButton.setVisibility(View.INVISIBLE);
            itemCheckBox.setVisibility(View.VISIBLE);

            if (item.isSelected) {
                itemCheckBox.setChecked(true);
                itemView.setTag(R.id.key_multi_select_unselected, false);
            } else {
                itemCheckBox.setChecked(false);
                itemView.setTag(R.id.key_multi_select_unselected, true);
            }
        } else {
            itemCheckBox.setVisibility(View.GONE);
            itemView.setTag(R.id.key_multi_select_unselected, false);
            itemCheckBox.setChecked(false);

            // Multi-select: a selected item enters selection mode; an unselected one shows the
            // sort border only when the selection action can save and reordering is allowed.
            if (displayMode == MULTI_SELECT_VIEW_TYPE) {
                if (currentItem.isSelected) {
                    setSelectionMode(true);
                } else {
                    if (sortBorderLayout != null) {
                        if (selectionState != null && selectionState.canSave && canReorder) {
                            sortBorderLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }


        // itemListener must be non-null here. The 1st-save banner needs an item saved once and
        // created by the current user, compared by token, so getCreatorToken() must be non-null
        // when the user is known; otherwise the banner gets the plain background and the new
        // label.
        User currentUser = itemListener.getDisplayOptions();
        if (item.isSavedOnce() && currentUser!= null && item.getCreatorToken().equals(currentUser.getToken())) {
            newBanner.setTag(R.id.is_first_save, true);
            newBanner.setText(R.string.label_1st_save);
            newBanner.setBackgroundResource(R.drawable.nth_banner);
        } else {
            newBanner.setBackgroundResource(R.drawable.new_banner);
            newBanner.setText(R.string.label_new);
        }

        // The offline status view is pointed at this item's token on each bind.
        offlineStatusImageView.setItemToken(item.getToken());
    }



    public final String getChecklistSummary(@NonNull ChecklistData data) {
        // The checked-task count and the total are the two format arguments, e.g. 2 and 5 for a
        // list with two of five tasks done.
        return itemView.getResources().getString(R.string.label_checklist_task_summary, data.getCheckedTasks(), data.getTotalCount());
    }

    /**
     * Get bounds of the "..." icon that opens the pop up menu options
     *
     * @Return Rect - bounds in window
     */
    @Override
    @NonNull
    public final Rect getShadowBounds() {
        return ViewBounds.getBoundsInWindow(threeDotIcon);
    }

    /**
     * Open the item according to its type
     */
    public final void openItem() {
        // If item click is not allowed
        if (selectionState != null && selectionState.isSelectableAction()) {
            return;
        }

        // Filtered mode only reports the item to moveListener, skipping pending items. The other
        // modes need itemListener and a non-pending item, then map the item type to an open
        // action.
        if (displayMode == FILTERED_VIEW_TYPE) {
            if (isPending) {
                return;
            }

            if (moveListener != null) {
                moveListener.onItemSelected(currentItem);
            }
        } else {
            if (itemListener == null || isPending) {
                return;
            }

            // Document types share one action, links go to the in-app browser action, and types
            // not listed fall back to ITEM_CLICK.
            switch (currentItem.getItemType()) {
                case PDF:
                case WORD:
                case EXCEL:
                case POWERPOINT:
                case OTHER_DOCUMENT:
                    itemListener.onRestoreState(ActionType.ITEM_OPEN_DOCUMENT, currentItem);
                    break;
                case LINK:
                    itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, currentItem);
                    break;
                case NOTE:
                    itemListener.onRestoreState(ActionType.ITEM_NOTE, currentItem);
                    break;
                case CHECKLIST:
                    itemListener.onRestoreState(ActionType.ITEM_CHECKLIST, currentItem);
                    break;
                case IMAGE:
                    itemListener.onRestoreState(ActionType.ITEM_IMAGE_OPEN, currentItem);
                    break;
                case VIDEO:
                    // Videos with a video MIME type get the video-open action; others get the
                    // in-app browser action.
                    if (currentItem.hasVideoMimeType()) {
                        itemListener.onRestoreState(ActionType.ITEM_VIDEO_OPEN, currentItem);
                    } else {
                        itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, currentItem);

                    }
                    break;
                case YOUTUBE_VIDEO:
                    if (AppUtils.isNotBlank(currentItem.getVideoEmbeddedUrl())) {
                        /* The item has an embedded URL: open it as a web video */
                        itemListener.onRestoreState(ActionType.ITEM_VIDEO_WEB_OPEN, currentItem);
                    } else {
                        /* Otherwise open it in the external browser */
                        itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_EXTERNAL_BROWSER, currentItem);
                    }
                    break;
                case AUDIO:
                    itemListener.onRestoreState(ActionType.ITEM_AUDIO_OPEN, currentItem);
                    break;
                default:
                    itemListener.onRestoreState(ActionType.ITEM_CLICK, currentItem);
                    break;
            }

        }
    }


    /**
     * Update current user's reaction emojis for the selected item.
     */
    public final void updateReactionEmoji(final MyStuffItem item) {
        // Without a like icon nothing happens; trashed items hide it and keep the previous emoji.
        // A null reactions object or own reaction sets the string default, while a blank own
        // reaction is passed on unchanged.
        if (likeIcon == null) {
            return;
        }
        if (item.isInTrash()) {
            likeIcon.setVisibility(View.GONE);
            return;
        }

        if (item.getReactions() != null && item.getReactions().getOwnReaction() != null) {
            final String reactionEmoji = item.getReactions().getOwnReaction();
            likeIcon.setEmoji(reactionEmoji);
        } else {
            likeIcon.setEmoji("default");
        }
    }

    /**
     * Set reaction layout and all emojis reacted by users
     *
     * @param item - the item whose reactions are shown
     */
    public final void updateReactionsLayout(MyStuffItem item) {
        // Visibility follows shouldShowReactions alone; the reactions are handed to the layout
        // only when it is shown.
        if (reactionsLayout == null) {
            return;
        }

        // If it satisfied condition, show and set Reaction layout
        if (shouldShowReactions(item)) {
            reactionsLayout.setReactions(item.getReactions());
            reactionsLayout.setVisibility(View.VISIBLE);
        } else {
            reactionsLayout.setVisibility(View.GONE);
        }
    }

    /*
       Change Constraints (also known as ConstraintSets)
       on the sizing layout of items and cards
    */
    public final void applyConstraints() {
        // Based on device type and creator info setting set constraints, margins and visibility
        final boolean isTabletDevice = isTablet;
        boolean showCreatorInfo = showCreatorName;
        if (isTabletDevice) {
            showCreatorInfo = showCreatorName;
            ConstraintSet set = new ConstraintSet();
            set.clone(cardLayout);

            // If this folder is not group folder, show pattern like My Stuff page
            if (!userContext.isGroupFolder()) {

                contributorTextView.setVisibility(View.GONE);
                creatorIconLayout.setVisibility(View.GONE);
                reactionsLayout.setVisibility(View.GONE);

                // Display comment count and reply view
                commentViewGroup.setVisibility(View.VISIBLE);
                set.clear(commentViewGroup.getId(), ConstraintSet.END);
                set.connect(commentViewGroup.getId(), ConstraintSet.END, timeStampView.getId(), ConstraintSet.START);

                // Set visible for Reaction button
                likeIcon.setVisibility(View.VISIBLE);

                // check we should display favorite button
                if (!currentItem.isFavorite() || currentItem.isInTrash()) {
                    favoriteIconLayout.setVisibility(View.INVISIBLE);
                } else {
                    favoriteIconLayout.setVisibility(View.VISIBLE);
                }

                set.clear(titleTextView.getId(), ConstraintSet.END);
                set.connect(titleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);

                set.clear(descriptionTextView.getId(), ConstraintSet.END);
                set.connect(descriptionTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);

                // favorite button ends at the reaction button
                set.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                set.connect(favoriteIconLayout.getId(), ConstraintSet.END, likeIcon.getId(), ConstraintSet.START);

                // Set bottom margin of the type icon
                set.setMargin(typeImageView.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));
            }
            else /*Show Creator info*/ if (showCreatorInfo) {
                // Logic when we should display creator information

                set.clear(titleTextView.getId(), ConstraintSet.END);
                set.connect(titleTextView.getId(), ConstraintSet.END, menuButton.getId(), ConstraintSet.START);
                titleTextView.setMaxLines(1);

                // If description text view is not blank
                if (descriptionTextView.getVisibility() == View.VISIBLE) {

                    set.clear(descriptionTextView.getId(), ConstraintSet.END);
                    set.connect(descriptionTextView.getId(), ConstraintSet.END, menuButton.getId(), ConstraintSet.START);
                    descriptionTextView.setMaxLines(1);
                }

                // set creator view constraints
                if (creatorIconLayout != null) {
                    set.clear(creatorIconLayout.getId(), ConstraintSet.TOP);
                    set.setMargin(creatorIconLayout.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_creator_icon_padding));
                }

                set.setVisibility(contributorTextView.getId(), View.VISIBLE);
                set.clear(timeStampView.getId(), ConstraintSet.TOP);

                if (shouldHideCommentCount()) {
                    set.setVisibility(commentViewGroup.getId(), View.INVISIBLE);
                } else {
                    set.setVisibility(commentViewGroup.getId(), View.VISIBLE);
                }
                set.clear(commentViewGroup.getId(), ConstraintSet.TOP);

                if (shouldHideReactionButton()) {
                    set.setVisibility(likeIcon.getId(), View.INVISIBLE);
                } else {
                    set.setVisibility(likeIcon.getId(), View.VISIBLE);
                }
                set.clear(likeIcon.getId(), ConstraintSet.TOP);
                set.setVisibility(reactionsLayout.getId(), View.VISIBLE);

                if (!currentItem.isFavorite() || currentItem.isInTrash()) {
                    set.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
                } else {
                    // A visible favorite moves before the contributor name, and title and
                    // description are connected to the menu button again.
                    set.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);
                    set.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);

                    set.clear(titleTextView.getId(), ConstraintSet.END);
                    set.connect(titleTextView.getId(), ConstraintSet.END, menuButton.getId(), ConstraintSet.START);


                    set.clear(descriptionTextView.getId(), ConstraintSet.END);
                    set.connect(descriptionTextView.getId(), ConstraintSet.END, menuButton.getId(), ConstraintSet.START);

                    set.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                    set.connect(favoriteIconLayout.getId(), ConstraintSet.END, contributorTextView.getId(), ConstraintSet.START);
                }

                // The type icon aligns its top with the like button and sits on the parent bottom
                // with no margin.
                set.clear(typeImageView.getId(), ConstraintSet.TOP);
                set.connect(typeImageView.getId(), ConstraintSet.TOP, likeIcon.getId(), ConstraintSet.TOP);


                set.connect(typeImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.setMargin(typeImageView.getId(), ConstraintSet.BOTTOM, 0);

                set.clear(headerTextView.getId(), ConstraintSet.END);
                set.connect(headerTextView.getId(), ConstraintSet.END, reactionsLayout.getId(), ConstraintSet.START);

                // Set the root frame height
                rootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(74);
                if (currentItem.getCreatorInfo() == null) {
                    contributorTextView.setText(R.string.reactions_former_user_name);
                }

            }
            else {
                // Tablet group rows without creator names end one-line title and description at
                // the favorite icon, remove contributor, comments, like and reactions in both the
                // set and the views, end the header at the like button, and stand 60 dp high.
                set.clear(titleTextView.getId(), ConstraintSet.END);
                set.connect(titleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                titleTextView.setMaxLines(1);

                // If description text view is not blank
                if (descriptionTextView.getVisibility() == View.VISIBLE) {

                    set.connect(descriptionTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    descriptionTextView.setMaxLines(1);
                }
                // set creator view constraints
                if (creatorIconLayout != null) {
                    set.connect(creatorIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.setMargin(creatorIconLayout.getId(), ConstraintSet.BOTTOM, 0);
                }
                set.setVisibility(contributorTextView.getId(), View.GONE);
                contributorTextView.setVisibility(View.GONE);

                set.connect(timeStampView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                set.setVisibility(commentViewGroup.getId(), View.GONE);
                commentViewGroup.setVisibility(View.GONE);
                set.connect(commentViewGroup.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                set.setVisibility(likeIcon.getId(), View.GONE);
                likeIcon.setVisibility(View.GONE);
                set.connect(likeIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                set.setVisibility(reactionsLayout.getId(), View.GONE);
                reactionsLayout.setVisibility(View.GONE);


                if (!currentItem.isFavorite() || currentItem.isInTrash()) {
                    set.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
                } else {
                    set.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);

                    set.clear(titleTextView.getId(), ConstraintSet.END);
                    set.connect(titleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);


                    set.clear(descriptionTextView.getId(), ConstraintSet.END);
                    set.connect(descriptionTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);

                    set.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                    // In this arrangement a visible favorite ends at the creator icon layout.
                    set.connect(favoriteIconLayout.getId(), ConstraintSet.END, creatorIconLayout.getId(), ConstraintSet.START);

                }
                set.clear(typeImageView.getId(), ConstraintSet.TOP);
                set.setMargin(typeImageView.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));

                set.clear(headerTextView.getId(), ConstraintSet.END);
                set.connect(headerTextView.getId(), ConstraintSet.END, likeIcon.getId(), ConstraintSet.START);
                rootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(60);
                if (currentItem.getCreatorInfo() == null) {
                    // Without creator info this arrangement uses the not-in-folder label, unlike
                    // the former-user label of the creator arrangement.
                    contributorTextView.setText(R.string.label_creator_not_in_folder);
                }
            }

            // Begin transition
            TransitionManager.beginDelayedTransition(cardLayout, null);
            // Set the all constraints on the constraint layout
            set.applyTo(cardLayout);
        } else {
            showCreatorInfo = showCreatorName;
            ConstraintSet set = new ConstraintSet();
            set.clone(cardLayout);

            // Phone wide rows with creator names show the creator icon after the image layout for
            // group folders (INVISIBLE otherwise) with the contributor name beside it, give title
            // and description one line under the type icon or header, end the text at the
            // timestamp, and stand 84 dp high.
            if (showCreatorInfo) {
                /** BEGIN set creator_view_icon related constraints */
                set.clear(creatorIcon.getId(), ConstraintSet.END);
                if (userContext != null && userContext.isGroupFolder()) {
                    set.setVisibility(creatorIcon.getId(), View.VISIBLE);
                } else {
                    set.setVisibility(creatorIcon.getId(), View.INVISIBLE);
                }
                set.connect(creatorIcon.getId(), ConstraintSet.START, imageLayout.getId(), ConstraintSet.END);
                /** END set creator_view_icon related constraints */

                /** BEGIN set creator_view_text_view constraints */
                if (userContext.isGroupFolder()) {
                    set.clear(contributorTextView.getId(), ConstraintSet.TOP);
                    set.clear(contributorTextView.getId(), ConstraintSet.START);

                    set.connect(contributorTextView.getId(), ConstraintSet.TOP, creatorIcon.getId(), ConstraintSet.TOP);
                    set.connect(contributorTextView.getId(), ConstraintSet.BOTTOM, creatorIcon.getId(), ConstraintSet.BOTTOM);
                    set.connect(contributorTextView.getId(), ConstraintSet.START, creatorIcon.getId(), ConstraintSet.END);
                    set.connect(contributorTextView.getId(), ConstraintSet.END, reactionsLayout.getId(), ConstraintSet.START);

                    set.setVisibility(contributorTextView.getId(), View.VISIBLE);
                    set.setMargin(contributorTextView.getId(), ConstraintSet.LEFT, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.list_item_card_type_image_left_margin));

                    if (currentItem.getCreatorInfo() == null) {
                        contributorTextView.setText(R.string.reactions_former_user_name);
                    }
                } else {
                    set.setVisibility(contributorTextView.getId(), View.GONE);
                }
                /** END set creator_view_text_view constraints */

                /** BEGIN handle description related constraints */
                titleTextView.setMaxLines(1);
                // The top anchor depends on the type icon's current visibility, which
                // bindItemContent set before calling here.
                if (typeImageView.getVisibility() == View.VISIBLE) {
                    set.connect(titleTextView.getId(), ConstraintSet.TOP, typeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    set.connect(titleTextView.getId(), ConstraintSet.TOP, headerTextView.getId(), ConstraintSet.BOTTOM);
                }
                descriptionTextView.setMaxLines(1);
                if (typeImageView.getVisibility() == View.VISIBLE) {
                    set.connect(descriptionTextView.getId(), ConstraintSet.TOP, typeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    set.connect(descriptionTextView.getId(), ConstraintSet.TOP, headerTextView.getId(), ConstraintSet.BOTTOM);
                }
                /** END handle description related constraints */

                /** BEGIN handle favorite constraints */
                set.clear(headerTextView.getId(), ConstraintSet.END);
                set.clear(titleTextView.getId(), ConstraintSet.END);
                set.clear(descriptionTextView.getId(), ConstraintSet.END);
                set.connect(headerTextView.getId(), ConstraintSet.END, timeStampView.getId(), ConstraintSet.START);
                set.connect(titleTextView.getId(), ConstraintSet.END, timeStampView.getId(), ConstraintSet.START);
                set.connect(descriptionTextView.getId(), ConstraintSet.END, timeStampView.getId(), ConstraintSet.START);
                set.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                set.clear(favoriteIconLayout.getId(), ConstraintSet.BOTTOM);
                set.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);
                set.connect(favoriteIconLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, timeStampView.getId(), ConstraintSet.BOTTOM);
                set.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                // Non-trashed favorites get a 44 dp square slot below the timestamp at the parent
                // end; others keep the slot INVISIBLE.
                if (currentItem.isFavorite() && !currentItem.isInTrash()) {
                    set.setMargin(favoriteIconLayout.getId(), ConstraintSet.TOP, 0);
                    set.getConstraint(favoriteIconLayout.getId()).layout.mWidth = AppUtils.dpToPx(44);
                    set.getConstraint(favoriteIconLayout.getId()).layout.mHeight = AppUtils.dpToPx(44);
                    set.setMargin(favoriteIconLayout.getId(), ConstraintSet.END, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.list_item_card_favorite_icon_layout_right_margin));

                    // Show Favorite button layers
                    set.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
                } else {
                    // Hide Favorite button layers
                    set.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
                }
                /** END handle favorite constraints */

                /** BEGIN handle Reaction button constraints */
                // handle comment count layout visibility
                if (shouldHideCommentCount()) {
                    set.setVisibility(commentViewGroup.getId(), View.GONE);
                } else {
                    set.setVisibility(commentViewGroup.getId(), View.VISIBLE);
                }
                // handle reaction button layout visibility
                if (shouldHideReactionButton()) {
                    set.setVisibility(likeIcon.getId(), View.GONE);
                } else {
                    // With comments hidden, the like button moves up beside the favorite slot,
                    // matching its top and bottom.
                    if (shouldHideCommentCount()) {
                        // make like count relocated to the first row
                        set.clear(likeIcon.getId(), ConstraintSet.TOP);
                        set.clear(likeIcon.getId(), ConstraintSet.END);
                        set.clear(likeIcon.getId(), ConstraintSet.BOTTOM);

                        set.connect(likeIcon.getId(), ConstraintSet.TOP, favoriteIconLayout.getId(), ConstraintSet.TOP);
                        set.connect(likeIcon.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                        set.connect(likeIcon.getId(), ConstraintSet.BOTTOM, favoriteIconLayout.getId(), ConstraintSet.BOTTOM);
                    }
                    set.setVisibility(likeIcon.getId(), View.VISIBLE);
                }
                // handle reaction view layout visibility
                set.setVisibility(reactionsLayout.getId(), View.VISIBLE);
                /** END handle Reaction button constraints */

                /** BEGIN handle offline status icon constraints */
                set.clear(offlineStatusImageView.getId(), ConstraintSet.TOP);
                set.clear(offlineStatusImageView.getId(), ConstraintSet.END);
                set.clear(offlineStatusImageView.getId(), ConstraintSet.BOTTOM);

                // The icon sits next to the last visible view of the row, or at the parent end
                int destViewId = 0;
                if (currentItem.isFavorite()) {
                    destViewId = favoriteIconLayout.getId();
                }

                if (!shouldHideCommentCount()) {
                    destViewId = commentViewGroup.getId();
                }

                if (!shouldHideReactionButton()) {
                    destViewId = likeIcon.getId();
                }

                if (shouldShowReactions(currentItem)) {
                    destViewId = reactionsLayout.getId();
                }

                set.connect(offlineStatusImageView.getId(), ConstraintSet.BOTTOM, destViewId, ConstraintSet.BOTTOM);
                // A destination of 0 equals ConstraintSet.PARENT_ID, so with none of those views
                // the icon's bottom and end attach to the parent and its top goes below the
                // timestamp.
                if (destViewId == 0) {
                    set.connect(offlineStatusImageView.getId(), ConstraintSet.TOP, timeStampView.getId(), ConstraintSet.BOTTOM);
                    set.connect(offlineStatusImageView.getId(), ConstraintSet.END, destViewId, ConstraintSet.END);
                } else {
                    set.connect(offlineStatusImageView.getId(), ConstraintSet.TOP, destViewId, ConstraintSet.TOP);
                    set.connect(offlineStatusImageView.getId(), ConstraintSet.END, destViewId, ConstraintSet.START);
                }
                /** END handle offline status icon constraints */

                /** BEGIN update root frame height */
                rootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(84);
                /** END update root frame height */
            } else {
                /** BEGIN set creator_view_icon related constraints */
                set.clear(creatorIcon.getId(), ConstraintSet.TOP);
                set.clear(creatorIcon.getId(), ConstraintSet.START);
                set.connect(creatorIcon.getId(), ConstraintSet.END, imageLayout.getId(), ConstraintSet.END);
                creatorIcon.setVisibility(View.GONE);
                /** END set creator_view_icon related constraints */

                /** BEGIN set creator_view_text_view related constraints */
                if (userContext.isGroupFolder()) {
                    set.clear(contributorTextView.getId(), ConstraintSet.TOP);
                    set.clear(contributorTextView.getId(), ConstraintSet.BOTTOM);
                    set.clear(contributorTextView.getId(), ConstraintSet.START);
                    set.clear(contributorTextView.getId(), ConstraintSet.END);

                    if (titleTextView.getVisibility() == View.VISIBLE) {
                        set.connect(contributorTextView.getId(), ConstraintSet.TOP, titleTextView.getId(), ConstraintSet.BOTTOM);
                        set.connect(contributorTextView.getId(), ConstraintSet.START, titleTextView.getId(), ConstraintSet.START);
                    } else if (descriptionTextView.getVisibility() == View.VISIBLE) {
                        set.connect(contributorTextView.getId(), ConstraintSet.TOP, descriptionTextView.getId(), ConstraintSet.BOTTOM);
                        set.connect(contributorTextView.getId(), ConstraintSet.START, descriptionTextView.getId(), ConstraintSet.START);
                    } else {
                        set.connect(contributorTextView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    }

                    set.setVisibility(contributorTextView.getId(), View.VISIBLE);
                    set.setMargin(contributorTextView.getId(), ConstraintSet.LEFT, 0);

                    if (currentItem.getCreatorInfo() == null) {
                        contributorTextView.setText(R.string.label_creator_not_in_folder);
                    }
                } else {
                    set.setVisibility(contributorTextView.getId(), View.GONE);
                    contributorTextView.setVisibility(View.GONE);
                }
                /** END set creator_view_text_view related constraints */

                /** BEGIN handle title constraints */
                if (typeImageView.getVisibility() == View.VISIBLE) {
                    set.connect(titleTextView.getId(), ConstraintSet.TOP, typeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    set.connect(titleTextView.getId(), ConstraintSet.TOP, headerTextView.getId(), ConstraintSet.BOTTOM);
                }
                if (userContext.isGroupFolder()) {
                    titleTextView.setMaxLines(1);
                } else {
                    titleTextView.setMaxLines(2);
                }
                /** END handle title constraints */

                /** BEGIN handle description constraints */
                if (typeImageView.getVisibility() == View.VISIBLE) {
                    set.connect(descriptionTextView.getId(), ConstraintSet.TOP, typeImageView.getId(), ConstraintSet.BOTTOM);
                } else {
                    set.connect(descriptionTextView.getId(), ConstraintSet.TOP, headerTextView.getId(), ConstraintSet.BOTTOM);
                }
                if (userContext.isGroupFolder()) {
                    descriptionTextView.setMaxLines(1);
                } else {
                    descriptionTextView.setMaxLines(2);
                }
                /** END handle description constraints */

                /** BEGIN handle Reaction constraints */
                set.setVisibility(likeIcon.getId(), View.GONE);
                // Like, reactions and comments are removed in both the set and the views.
                likeIcon.setVisibility(View.GONE);

                set.setVisibility(reactionsLayout.getId(), View.GONE);
                reactionsLayout.setVisibility(View.GONE);

                set.setVisibility(commentViewGroup.getId(), View.GONE);
                commentViewGroup.setVisibility(View.GONE);
                /** END handle Reaction constraints */

                /** BEGIN handle Favorite constraints */
                if (!currentItem.isFavorite() || currentItem.isInTrash()) {
                    // A non-trashed favorite gets an 18 dp wide slot before the timestamp, and
                    // header, title and description end at it; otherwise the slot is GONE.
                    set.setVisibility(favoriteIconLayout.getId(), View.GONE);
                } else {
                    set.clear(favoriteIconLayout.getId(), ConstraintSet.END);
                    set.clear(favoriteIconLayout.getId(), ConstraintSet.BOTTOM);
                    set.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);

                    set.clear(headerTextView.getId(), ConstraintSet.END);
                    set.clear(titleTextView.getId(), ConstraintSet.END);
                    set.clear(descriptionTextView.getId(), ConstraintSet.END);

                    set.connect(headerTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    set.connect(titleTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
                    set.connect(descriptionTextView.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);

                    set.connect(favoriteIconLayout.getId(), ConstraintSet.END, timeStampView.getId(), ConstraintSet.START);
                    set.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                    set.getConstraint(favoriteIconLayout.getId()).layout.mWidth = AppUtils.dpToPx(18);
                    set.setMargin(favoriteIconLayout.getId(), ConstraintSet.END, 0);

                    set.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
                }
                /** END handle Favorite constraints */

                /** BEGIN handle offline status icon constraints */
                set.clear(offlineStatusImageView.getId(), ConstraintSet.TOP);
                set.clear(offlineStatusImageView.getId(), ConstraintSet.END);
                set.clear(offlineStatusImageView.getId(), ConstraintSet.BOTTOM);

                // The offline icon sits before the favorite slot for favorites and before the
                // timestamp otherwise.
                int destViewId = favoriteIconLayout.getId();
                if (!currentItem.isFavorite()) {
                    destViewId = timeStampView.getId();
                }
                set.connect(offlineStatusImageView.getId(), ConstraintSet.TOP, destViewId, ConstraintSet.TOP);
                set.connect(offlineStatusImageView.getId(), ConstraintSet.END, destViewId, ConstraintSet.START);
                set.connect(offlineStatusImageView.getId(), ConstraintSet.BOTTOM, destViewId, ConstraintSet.BOTTOM);
                /** END handle offline status icon constraints */

                /** BEGIN update root frame height */
                rootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(62);
                /** END update root frame height */
            }
            // Begin transition
            TransitionManager.beginDelayedTransition(cardLayout, null);
            // Set the all constraints on the constraint layout
            set.applyTo(cardLayout);
        }
    }
}
