/*
 * Binds one folder card, in list or grid form, to either a BubbleItem or a MyStuffItem. It fills
 * in the title, subtitle, date, banner, cover image, contributor avatar, like icon, emojis,
 * comment count and favorite ribbon, and it wires the click, long-click and selection handlers.
 * The owner sets settings, viewMode, itemViewState, highlighted and the listeners, then calls
 * bindRollItem or bindMyStuffItem. Each bind records the live item in itemKind, and the later
 * handlers, toggleSelection and onOptionsMenuClick all read that field. When isRedesigned() holds,
 * applyLayoutConstraints reshapes the ConstraintLayout for the device and folder, and it sets
 * showEmojis, which bindEmojis reads next.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BubbleItem;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.FolderActions;
import com.tallatia.tallatia.mystuff.data.ContributorInfo;
import com.tallatia.tallatia.mystuff.data.CreatorInfo;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.GalveDexImage;
import com.tallatia.tallatia.mystuff.data.GridLayoutMetrics;
import com.tallatia.tallatia.mystuff.data.ItemAction;
import com.tallatia.tallatia.mystuff.data.ItemSubtitle;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import cardimages.ItemCardImageView;

import cardholders.BaseCardViewHolder;

import transitions.LayoutTransitionHelper;

import imagerounding.CornerRadii;
import imagerounding.ImageHierarchy;

import observables.DelayedObservable;

import mainschedulers.MainThreadScheduler;

import ioschedulers.IoScheduler;

import java.util.concurrent.TimeUnit;

import itemsources.ItemCardSource;

import uiutils.DisplayUtils;
import uiutils.ViewBoundsUtils;

import appresources.AppResources;

import appcommon.AppUtils;
import appcommon.ContentType;

import selectables.SelectableCard;

import refreshers.RefreshObserver;

import itemcards.CardItemProvider;
import itemcards.ItemWrapper;
import itemcards.SelectionListener;

import colorcompat.ResourceHelper;

import touchlisteners.ZoomTouchListener;

import viewstates.ItemViewState;

public class RollViewHolder extends BaseCardViewHolder implements ItemWrapper, CardItemProvider, SelectableCard, ItemCardSource {

    public static final int DEFAULT_ID = 0;

    @BindView(R.id.list_item_card_root_frame_layout)
    FrameLayout mRootFrameLayout;

    @BindView(R.id.list_item_card_sort_border)
    FrameLayout mSortBorder;

    @BindView(R.id.list_view_roll_item_three_dot_menu)
    ImageButton threeDotMenu;

    /**
     * Declared as an ImageView. Like several optional views here, it is null-checked before each
     * use, so layouts without it still bind.
     */
    @BindView(R.id.list_item_wrap_details_text_view)
    ImageView mItemDetailsIcon;

    @BindView(R.id.wrap_constraint_layout)
    ConstraintLayout constraintRootLayout;

    @BindView(R.id.title_text_view)
    AppCompatTextView titleTextView;

    @BindView(R.id.sub_title_text_view)
    AppCompatTextView subTitleTextView;

    @BindView(R.id.list_item_contributor_text_view)
    AutoShrinkTextView contributorNameTextView;

    @BindView(R.id.author_title_text_view)
    AppCompatTextView authorTitleTextView;

    @BindView(R.id.wrap_image_view_layout)
    ConstraintLayout imageViewLayout;

    @BindView(R.id.wrap_image_view)
    ItemCardImageView wrapImageView;

    @BindView(R.id.roll_view_holder_icon_image_view)
    ImageView mRollIconHeaderImageView;

    @BindView(R.id.grid_view_item_gradient)
    View gradientForGridView;

    @BindView(R.id.grid_view_roll_item_type_image_view)
    AppCompatImageView mGridViewItemTypeImageView;

    @BindView(R.id.list_item_card_comment_view_group)
    CommentViewGroup commentViewGroup;

    @BindView(R.id.list_item_new_banner_layout)
    BannerTextView mBannerTextView;

    /**
     * Shows the selected reaction through setEmoji, or "default" when there is none. A tap toggles
     * a "heart" reaction and a long press goes to onItemLongClick.
     */
    @BindView(R.id.list_item_roll_card_like_icon)
    ReactionImageView mLikeIcon;

    @BindView(R.id.list_item_wrap_emojis_layout)
    ReactionsLayout mEmojisLayout;

    @BindView(R.id.grid_view_roll_reactions_layout)
    ConstraintLayout reactionsLayout;

    @BindView(R.id.avatar_icon_image_view_layout)
    FrameLayout avatarIconImageLayout;

    @BindView(R.id.avatar_icon_image_view)
    ImageDraweeView avatarIconImageView;

    @BindView(R.id.list_item_wrap_avatar_name)
    AppCompatTextView mItemContributorNameTextView;

    @BindView(R.id.list_item_roll_card_favorite_icon_layout)
    FrameLayout favoriteIconLayout;

    @BindView(R.id.wrap_date_text_view)
    TallatiaTimerTextView mWrapDateTextView;

    @BindView(R.id.list_item_wrap_folder_name_text_view)
    AppCompatTextView folderNameTextView;

    /**
     * Runs onOptionsMenuClick on click. It is INVISIBLE in multi-select and VISIBLE otherwise, and
     * it receives the bound item as a tag just before the popup is requested.
     */
    @BindView(R.id.dot_dot_dot_menu)
    View mThreeDotMenuImageView;

    /**
     * Visible only when viewMode is 1. Its checked state is what toggleSelection reads to decide
     * between select and deselect, so it must match the item's selected flag after each bind.
     */
    @BindView(R.id.list_item_wrap_item_check_box)
    AppCompatCheckBox mCardItemCheckBox;

    public final Context context;
    public final boolean isTablet;
    /**
     * Card sizing. It is built from the screen width and column count only when the caller passes
     * forTabletDevice and the is_tablet_device resource is also true; otherwise default metrics
     * are used. cardHeight sizes grid cards and cardWidth sizes the cover image.
     */
    public final GridLayoutMetrics gridMetrics;
    /**
     * Passed to settings.isRestrictedFor, which decides whether the favorite ribbon and emojis may
     * appear.
     */
    public final FolderKindChecker viewOptions;
    /**
     * Consulted only in the redesigned, non-multi-select path, to pick a black background or a
     * white stroke border.
     */
    public final FolderViewSettings themeHelper;

    /**
     * Options of the folder being shown. Many bind steps call it without a null check, so it must
     * be assigned before bindRollItem, bindMyStuffItem, bindTitle or the click handlers run.
     */
    public Folder settings;

    /**
     * After either bind exactly one of these two fields is non-null, because each bind assigns its
     * own field and clears the other.
     */
    public BubbleItem rollItem;
    public MyStuffItem myStuffItem;

    /** Determines if whether {@link #rollItem} (0) or {@link #myStuffItem} (1) is being used. */
    public int itemKind = -1;

    /**
     * Receives item click, details, comment, like, popup and selection-start events.
     * onEmojisLayoutClick, onHeartIconClick and onLongClickMyReaction call it without a null
     * check, so it must be set before those views are tapped.
     */
    public FolderActions.FolderActionListener folderActionListener;

    /** Listens for BubbleItem Selection Events. */
    public SelectionListener<BubbleItem> selectionListener;

    /** Listens for MyStuffItem Selection Events. */
    public SelectionListener<MyStuffItem> folderSelectionListener;

    /** 0: default, 1: multi-select, 2: sorting. */
    public int viewMode = 0;

    public boolean isPinned = false;

    /**
     * Optional per-item state. When present, its locked flag keeps sorting alpha off in
     * bindMyStuffItem, its new and locked state drives applyNewBannerStyle, and it allows
     * bindImage to recalculate tablet grid metrics.
     */
    public ItemViewState itemViewState;

    /**
     * Copied into the item by each bind through setHighlight. In bindRollItem's long-press
     * handler, a highlighted card in a selection-locked folder refuses to start selection.
     */
    public boolean highlighted;

    /**
     * Written by applyLayoutConstraints and read by bindEmojis. Both binds call
     * applyLayoutConstraints before bindEmojis, so the value matches the current item;
     * bindItemData reuses whatever value was last written.
     */
    public boolean showEmojis = false;

    /**
     * The lint suppression covers setting a touch listener on the root without a matching
     * performClick. The constructor binds the views, computes gridMetrics and, in grid layout,
     * fixes the card height. Example: with a cardHeight of 300 px and a reactions dimension of 40
     * px, apiHasEmojis gives a 340 px root, otherwise 300 px.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RollViewHolder(
        final Context context,
        View root,
        FolderKindChecker viewOptions,
        FolderViewSettings themeHelper,
        boolean forTabletDevice,
        boolean apiHasEmojis,
        boolean isFloatingItem
    ) {
        super(root);
        this.context = context;
        this.viewOptions = viewOptions;
        this.themeHelper = themeHelper;
        // Must run before any @BindView field is touched; constraintRootLayout is used on the next
        // lines.
        ButterKnife.bind(this, root);
        root.setOnTouchListener(new ZoomTouchListener(1, this));

        // Turning outline clipping off lets child views draw outside the background's outline
        // shape instead of being cut to it.
        constraintRootLayout.setClipToOutline(false);

        // Both the caller's flag and the app-level is_tablet_device resource must be true for
        // screen-based metrics; a false flag on a tablet still gets default metrics.
        if (forTabletDevice && Tallatia.instance.getResources().getBoolean(R.bool.is_tablet_device)) {
            int displayWidth = DisplayUtils.getScreenWidth(root.getContext());
            int columnCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.column_count);
            gridMetrics = new GridLayoutMetrics(displayWidth, columnCount);
        } else {
            gridMetrics = new GridLayoutMetrics();
        }

        // The height fixed here only holds until bindMyStuffItem, which recomputes it per item
        // from the folder's reactions setting.
        if (isGridLayout()) {
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // The cast truncates any fraction, so a cardHeight of 300.8 becomes 300 px.
            int cardHeight = (int) gridMetrics.cardHeight;
            if (apiHasEmojis) {
                layoutParams.height = cardHeight + AppResources.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout);
                root.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = cardHeight;
                root.setLayoutParams(layoutParams);
            }

        }

        // Read from the root's resources independently of forTabletDevice. On a tablet, isTablet
        // can therefore be true while gridMetrics is still the default.
        isTablet = root.getResources().getBoolean(R.bool.is_tablet_device);

        // isFloatingItem is forwarded so the cover image lays itself out as a single column.
        wrapImageView.setSingleColumn(isFloatingItem);
    }

    /**
     * Bind the contents of the data that is coded to the corresponding model.
     */
    public final void bindRollItem(final BubbleItem item) {
        // The item id is stored on the root view under should_highlight_item so it can be read
        // back from the view later.
        final String itemId = item.getId();
        itemView.setTag(R.id.should_highlight_item, itemId);

        // Kind 0 makes toggleSelection and onOptionsMenuClick use rollItem and selectionListener.
        itemKind = 0;
        item.setHighlight(highlighted);

        this.rollItem = item;
        this.myStuffItem = null;
        // Sorting mode (2) reads the dragging alpha; every other mode reads the active alpha.
        // applyNewBannerStyle, called below, can still override the root alpha.
        this.applyActiveAlpha(viewMode == 2);

        final String rollTitle = item.getTitle();
        bindTitle(rollTitle);

        // Roll cards never show the sort border; only bindMyStuffItem turns it on, for unselected
        // items while sorting.
        if (mSortBorder != null) {
            mSortBorder.setVisibility(View.GONE);
        }

        // The date is hidden first and shown only for a non-empty label, so a recycled holder
        // never keeps the previous item's date.
        final String dateLabel = item.getDateLabel();
        if (mWrapDateTextView != null) {
            mWrapDateTextView.setVisibility(View.GONE);
            if (AppUtils.isNotEmpty(dateLabel)) {
                mWrapDateTextView.setVisibility(View.VISIBLE);
                mWrapDateTextView.setTextAndTimer(dateLabel);
            }
        }

        // Runs before the listeners are assigned further down. Any listeners it clears are
        // replaced later: on the card in every viewMode, and on the three-dot menu outside
        // multi-select.
        applyNewBannerStyle();

        final String subtitleText = item.getSummary();
        if (subTitleTextView != null) {
            subTitleTextView.setVisibility(View.GONE);

            if (AppUtils.isNotEmpty(subtitleText)) {
                subTitleTextView.setVisibility(View.VISIBLE);
                subTitleTextView.setText(subtitleText);
            }
        }

        // showBanner is only consulted when the item does not hide its banner. A visible banner
        // then gets its grid top margin. The draft check at the end of this method can still force
        // the banner visible.
        if (item.isBannerHidden() || !mBannerTextView.showBanner(item.getDateLabel())) {
            mBannerTextView.setVisibility(View.GONE);
        } else {
            applyBannerMargin();
        }

        // myStuffItem was cleared above, so bindImage builds the content description from the ROLL
        // type.
        final GalveDexImage coverImage = item.getCoverImage();
        bindImage(coverImage);

        // With myStuffItem null, bindAuthorTitle takes the rollItem contributor branch.
        bindAuthorTitle();

        if (settings.showsContributors()) {
            final ContributorInfo contributor = item.getContributor();
            // Contributors with an account get their avatar URL and name. Others get the
            // placeholder avatar and the former-user string.
            if (contributor.hasAccount()) {
                if (avatarIconImageView != null) {
                    bindAvatar(contributor.getAvatarUrl());
                    avatarIconImageView.setVisibility(View.VISIBLE);
                }

                if (mItemContributorNameTextView != null) {
                    // The name line is shown on phones in any layout, and on tablets only in grid
                    // layout.
                    if ((!isTablet) || (isGridLayout())) {
                        mItemContributorNameTextView.setText(contributor.getName());
                        mItemContributorNameTextView.setVisibility(View.VISIBLE);

                        if (avatarIconImageView != null) {
                            avatarIconImageView.setImageUrl(contributor.getAvatarUrl());
                        }
                    }
                }
            } else {
                if (avatarIconImageView != null) {
                    avatarIconImageView.setVisibility(View.VISIBLE);
                    avatarIconImageView.setImageResource(R.drawable.circle_user_standard_with_white_bg);
                }

                if (mItemContributorNameTextView != null) {
                    if ((!isTablet) || (isGridLayout())) {
                        mItemContributorNameTextView.setVisibility(View.VISIBLE);
                        mItemContributorNameTextView.setText(mItemContributorNameTextView.getResources().getString(R.string.reactions_former_user_name));

                        if (avatarIconImageView != null) {
                            avatarIconImageView.setImageResource(R.drawable.circle_user_standard_with_white_bg);
                        }
                    }
                }
            }
        } else {
            if (mItemContributorNameTextView != null) {
                mItemContributorNameTextView.setVisibility(View.GONE);
            }

            if (avatarIconImageView != null) {
                avatarIconImageView.setVisibility(View.GONE);
            }
        }

        // The BubbleItem instance routes bindLikeIcon through its rollItem branch.
        bindLikeIcon(item);
        setFavoriteVisible(item.isFavorite());
        // Runs after the views above are set, so in selection or read-only folders it can hide the
        // like icon, reactions, author, name, comments and details icon again.
        applySelectionModeVisibility();

        bindFolderName(item.getFolderName());

        // Locked items never show comments. Unlocked items set the count and show the group,
        // except in selection or read-only folders, where it stays hidden.
        if (item.isLocked() || shouldHideComments(item)) {
            commentViewGroup.setVisibility(View.GONE);
        } else {
            commentViewGroup.setCommentCount(item.getCommentCount());
            if (!settings.isSelectionMode() && !settings.isReadOnly()) {
                commentViewGroup.setVisibility(View.VISIBLE);
            }
        }

        // applyLayoutConstraints can reset the comment, like, emoji and favorite visibility chosen
        // above, so it has to come after them.
        if (isRedesigned()) {
            applyLayoutConstraints(settings, item);
        }

        bindEmojis(item);

        // The listener reads viewMode when tapped, not when bound. A change of mode without a
        // rebind switches it between toggling selection and opening DETAILS_VIEW.
        if (mItemDetailsIcon != null) {
            mItemDetailsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewMode == 1) {
                        toggleSelection();
                    } else if (folderActionListener != null) {
                        folderActionListener.onItemAction(ItemAction.DETAILS_VIEW, item);
                    }
                }
            });
        }

        if (viewMode == 1) {
            mThreeDotMenuImageView.setVisibility(View.INVISIBLE);

            mCardItemCheckBox.setVisibility(View.VISIBLE);

            // The tag key_multi_select_unselected always holds the inverse of the checkbox state,
            // the same pairing toggleSelection maintains.
            if (item.selected) {
                mCardItemCheckBox.setChecked(true);
                itemView.setTag(R.id.key_multi_select_unselected, false);
            } else {
                mCardItemCheckBox.setChecked(false);
                itemView.setTag(R.id.key_multi_select_unselected, true);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection();
                }
            });

            // A CompoundButton flips its checked state before calling its click listener, so
            // isChecked() here is already the new state. A tap on an unchecked box therefore
            // reports onSelected.
            mCardItemCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCardItemCheckBox.isChecked()) {
                        if (selectionListener != null) {
                            selectionListener.onSelected(item);
                        }
                    } else {
                        if (selectionListener != null) {
                            selectionListener.onDeselected(item);
                        }
                    }
                }
            });

            // Roll cards have no long-press action in multi-select, whereas bindMyStuffItem
            // installs one.
            itemView.setOnLongClickListener(null);
        } else {
            mThreeDotMenuImageView.setVisibility(View.VISIBLE);
            mThreeDotMenuImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsMenuClick();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (folderActionListener != null) {
                        folderActionListener.onItemAction(ItemAction.ITEM_CLICK, item);
                    }
                }
            });

            // Returning false leaves the long press unhandled. Returning true after starting
            // selection consumes it, so no click follows.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // A highlighted card in a selection-locked folder cannot start multi-select by
                    // long press.
                    if (settings.isSelectionLocked() && highlighted) {
                        return false;
                    }

                    if (settings.isSelectionMode() || settings.isReadOnly()) {
                        return false;
                    }

                    // Long-press haptic feedback, with no flags.
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
                    if (folderActionListener != null) {
                        folderActionListener.onSelectionStart();
                    }
                    toggleSelection();
                    return true;
                }
            });

            mCardItemCheckBox.setVisibility(View.GONE);
            mCardItemCheckBox.setChecked(false);

            if (isRedesigned()) {
                // A dark theme, or stroke borders turned off, gives a flat black background.
                // Otherwise the white stroke border is used, and the texts are switched to black
                // so they contrast with it.
                if (themeHelper.isDarkTheme(constraintRootLayout.getContext()) || !themeHelper.showsStrokeBorders()) {
                    constraintRootLayout.setBackgroundColor(ResourceHelper.getColor(constraintRootLayout.getContext(), R.color.black));
                } else {
                    constraintRootLayout.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_borders);
                    applyTextColors();
                }
            }
        }

        // This runs last, so a draft shows the draft banner even when the check above hid it.
        // Non-drafts only get the "new" styling, and their visibility stays as set earlier.
        // rollItem is the same object as item at this point.
        if (rollItem != null && rollItem.isDraft()) {
            mBannerTextView.setVisibility(View.VISIBLE);
            mBannerTextView.setText(R.string.label_draft);
            mBannerTextView.setBackgroundResource(R.drawable.draft_banner);

            mBannerTextView.setTextColor(ResourceHelper.getColor(mBannerTextView.getContext(), android.R.color.black));
        } else {
            mBannerTextView.setBackgroundResource(R.drawable.new_banner);
            mBannerTextView.setText(R.string.label_new);
            mBannerTextView.setTextColor(ResourceHelper.getColor(mBannerTextView.getContext(), android.R.color.white));
        }
    }

    /**
     * Binds a MyStuffItem through the same steps as bindRollItem, with these differences: the date
     * depends on the sort order, creator info replaces contributor info, grid cards get per-item
     * visibility, height and corner rounding, folderSelectionListener is used, multi-select has a
     * long-press action, and sorting shows the border or drag alpha.
     */
    public final void bindMyStuffItem(final MyStuffItem item) {

        final String itemId = item.getId();
        itemView.setTag(R.id.should_highlight_item, itemId);

        // Kind 1 makes toggleSelection and onOptionsMenuClick use myStuffItem and
        // folderSelectionListener.
        itemKind = 1;
        item.setHighlight(highlighted);

        myStuffItem = item;
        rollItem = null;

        // A locked item keeps the normal alpha even while sorting, because dragging alpha is
        // applied only when the state is not locked.
        if (itemViewState != null) {
            this.applyActiveAlpha(viewMode == 2 && !itemViewState.locked);
        }
        else{
            this.applyActiveAlpha(viewMode == 2);
        }

        bindTitle(item.getTitle());

        // Unlike roll cards, only hasBanner decides the banner here; there is no showBanner check
        // and no draft override.
        if (item.hasBanner()) {
            mBannerTextView.setVisibility(View.VISIBLE);
            applyBannerMargin();
        } else {
            mBannerTextView.setVisibility(View.GONE);
        }

        bindFolderName(item.getFolderName());

        // myStuffItem is already set, so bindImage builds the content description from this item's
        // content type.
        bindImage(item.getCoverImage());

        // When sorted by "date_picture_taken" the date is made INVISIBLE, not GONE, so it keeps
        // its space in the layout.
        if (settings != null && settings.getSortOrder().equals("date_picture_taken")) {
            if (mWrapDateTextView != null) {
                mWrapDateTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            final String dateLabel = item.getDateLabel();
            if (mWrapDateTextView != null) {
                mWrapDateTextView.setVisibility(View.GONE);
                if (AppUtils.isNotEmpty(dateLabel)) {
                    mWrapDateTextView.setVisibility(View.VISIBLE);
                    mWrapDateTextView.setTextAndTimer(dateLabel);
                }
            }
        }

        bindLikeIcon(item);

        // A null subtitle hides the subtitle view. A subtitle with an empty label also ends up
        // hidden, through the GONE-then-show pattern.
        final ItemSubtitle subtitle = item.getSubtitle();
        if (subtitle == null) {
            if (subTitleTextView != null) {
                subTitleTextView.setVisibility(View.GONE);
            }
        } else {
            final String subtitleText = subtitle.getLabel();
            if (subTitleTextView != null) {
                subTitleTextView.setVisibility(View.GONE);
                if (AppUtils.isNotEmpty(subtitleText)) {
                    subTitleTextView.setVisibility(View.VISIBLE);
                    subTitleTextView.setText(subtitleText);
                }
            }
        }

        applyNewBannerStyle();

        bindAuthorTitle();

        // A null creator falls back to the placeholder avatar and the former-user string below.
        final CreatorInfo creator = item.getCreator();

        if (settings.showsContributors()) {
            if (avatarIconImageView != null) {
                avatarIconImageView.setVisibility(View.VISIBLE);
                if (creator != null) {
                    bindAvatar(creator.getAvatarUrl());
                } else {
                    avatarIconImageView.setImageResource(R.drawable.circle_user_standard_with_white_bg);
                }
            }

            // The name is made visible first. It is hidden again only for a known creator on a
            // tablet list. A null creator shows the former-user string in every layout.
            if (mItemContributorNameTextView != null) {
                mItemContributorNameTextView.setVisibility(View.VISIBLE);
                if (creator != null) {
                    if (isTablet && !isGridLayout()) {
                        mItemContributorNameTextView.setVisibility(View.GONE);
                    } else {
                        mItemContributorNameTextView.setText(creator.getName());
                    }
                } else {
                    mItemContributorNameTextView.setText(AppResources.getResources().getText(R.string.reactions_former_user_name));
                }
            }

            // The creator's name is written only on redesigned tablets. Every other case writes
            // the former-user string.
            if (contributorNameTextView != null) {
                if (isTablet && isRedesigned()) {
                    if (creator != null) {
                        contributorNameTextView.setText(creator.getName());
                    } else {
                        contributorNameTextView.setText(R.string.reactions_former_user_name);
                    }
                } else {
                    contributorNameTextView.setText(R.string.reactions_former_user_name);
                }
            }
        } else {
            if (mItemContributorNameTextView != null) {
                mItemContributorNameTextView.setVisibility(View.GONE);
            }

            if (avatarIconImageView != null) {
                avatarIconImageView.setVisibility(View.GONE);
            }
        }

        // The grid block below shows the header icon and gradient. It then hides or shows the
        // title, subtitle and gradient by content, sizes the card, and rounds the cover image.
        if (isGridLayout()) {
            if (isGridLayout()) {
                if (mGridViewItemTypeImageView != null) {
                    mGridViewItemTypeImageView.setVisibility(View.GONE);
                }
                mRollIconHeaderImageView.setVisibility(View.VISIBLE);
                if (gradientForGridView != null) {
                    gradientForGridView.setVisibility(View.VISIBLE);
                }
            }

            if (isGridLayout()) {
                // Example: no title and no description hides the title, subtitle and gradient. A
                // title hides only the subtitle. A description alone hides only the title.
                if (AppUtils.isEmpty(myStuffItem.getTitle()) && AppUtils.isEmpty(myStuffItem.getDescription())) {
                    titleTextView.setVisibility(View.GONE);

                    if (subTitleTextView != null) {
                        subTitleTextView.setVisibility(View.GONE);
                    }

                    if (gradientForGridView != null) {
                        gradientForGridView.setVisibility(View.GONE);
                    }
                } else if (AppUtils.isNotEmpty(myStuffItem.getTitle())) {
                    if (subTitleTextView != null) {
                        subTitleTextView.setVisibility(View.GONE);
                    }

                    if (gradientForGridView != null) {
                        gradientForGridView.setVisibility(View.VISIBLE);
                    }
                } else if (AppUtils.isNotEmpty(myStuffItem.getDescription())) {
                    titleTextView.setVisibility(View.GONE);

                    if (gradientForGridView != null) {
                        gradientForGridView.setVisibility(View.VISIBLE);
                    }

                }
            }

            if (isGridLayout()) {
                // With a cover URL the header icon shows; without one, the generic type icon
                // replaces it.
                if (myStuffItem.getCoverImage() != null && !AppUtils.isEmpty(myStuffItem.getCoverImage().getImageUrl())) {
                    if (mGridViewItemTypeImageView != null) {
                        mGridViewItemTypeImageView.setVisibility(View.GONE);
                    }
                    mRollIconHeaderImageView.setVisibility(View.VISIBLE);
                } else {
                    if (mGridViewItemTypeImageView != null) {
                        mGridViewItemTypeImageView.setVisibility(View.VISIBLE);
                    }
                    mRollIconHeaderImageView.setVisibility(View.GONE);
                }
            }

            // IMAGE content drops the gradient even when a title was shown above.
            if (myStuffItem.getContentType() == ContentType.IMAGE) {
                if (gradientForGridView != null) {
                    gradientForGridView.setVisibility(View.GONE);
                }
            }

            if (isGridLayout()) {
                if (!isTablet) {
                    if (authorTitleTextView != null) {
                        authorTitleTextView.setVisibility(View.GONE);
                    }
                }

                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // Only the case-insensitive value "show" adds the reactions strip. The cast
                // applies to the sum, so 300.7 plus 40 gives 340 px.
                final String reactionsSetting = settings.getReactionsDisplay().getValue();

                if ((AppUtils.isNotEmpty(reactionsSetting)) && (reactionsSetting.equalsIgnoreCase("show"))) {
                    if (reactionsLayout != null) {
                        reactionsLayout.setVisibility(View.VISIBLE);
                    }

                    layoutParams.height = (int) (gridMetrics.cardHeight + itemView.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout));
                } else {
                    if (reactionsLayout != null) {
                        reactionsLayout.setVisibility(View.GONE);
                    }
                    layoutParams.height = (int) gridMetrics.cardHeight;
                }

                itemView.setLayoutParams(layoutParams);
            }

            // With the reactions strip visible, two of the four corners get radius 0 and the
            // gradient drawable without rounding is used. Otherwise all four corners share the
            // dimension radius.
            final int dimensionPixelOffset = itemView.getResources().getDimensionPixelOffset(R.dimen.grid_view_card_corner_radius);
            CornerRadii roundingParams = new CornerRadii();

            // The root background drawable is tinted black on every grid bind, whatever theme is
            // active.
            AppUtils.setTint(constraintRootLayout.getBackground(), ResourceHelper.getColor(context, R.color.black));

            if (reactionsLayout != null && reactionsLayout.getVisibility() == View.VISIBLE) {
                if (gradientForGridView != null) {
                    gradientForGridView.setBackgroundResource(R.drawable.gradient_grid_view);
                }

                roundingParams.setCorners(dimensionPixelOffset, dimensionPixelOffset, 0, 0);
            } else {
                if (gradientForGridView != null) {
                    gradientForGridView.setBackgroundResource(R.drawable.gradient_grid_view_rounded_corners);
                }

                roundingParams.setCorners(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
            }

            ConstraintLayout.LayoutParams gradientForGridViewLayoutParams = (ConstraintLayout.LayoutParams) gradientForGridView.getLayoutParams();

            // Setting the same params object back requests a new layout pass for the gradient
            // view.
            gradientForGridView.setLayoutParams(gradientForGridViewLayoutParams);

            ConstraintLayout.LayoutParams reactionsLayoutParams = (ConstraintLayout.LayoutParams) reactionsLayout.getLayoutParams();

            ((ImageHierarchy) wrapImageView.getHierarchy()).setRoundingParams(roundingParams);
        }

        // Comments are shown here even in selection or read-only folders, but
        // applySelectionModeVisibility, which runs just after, hides them in those folders.
        if (item.isLocked() || shouldHideComments(item)) {
            commentViewGroup.setVisibility(View.GONE);
        } else {
            commentViewGroup.setCommentCount(item.getCommentCount());
            commentViewGroup.setVisibility(View.VISIBLE);
            isGridLayout();
        }

        setFavoriteVisible(item.isFavorite());
        applySelectionModeVisibility();

        if (isRedesigned()) {
            applyLayoutConstraints(settings, item);
        }

        bindEmojis(item);

        // As in bindRollItem, viewMode is read at tap time, deciding between toggling selection
        // and opening DETAILS_VIEW.
        if (mItemDetailsIcon != null) {
            mItemDetailsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewMode == 1) {
                        toggleSelection();
                    } else {
                        if (folderActionListener != null) {
                            folderActionListener.onItemAction(ItemAction.DETAILS_VIEW, item);
                        }
                    }
                }
            });
        }

        if (viewMode == 1) {
            mThreeDotMenuImageView.setVisibility(View.INVISIBLE);

            mCardItemCheckBox.setVisibility(View.VISIBLE);

            // Only the checkbox is updated here; unlike bindRollItem, the unselected tag is not
            // written at bind time.
            if (item.selected) {
                mCardItemCheckBox.setChecked(true);
            } else {
                mCardItemCheckBox.setChecked(false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelection();
                }
            });

            mCardItemCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCardItemCheckBox.isChecked()) {
                        if (folderSelectionListener != null) {
                            folderSelectionListener.onSelected(item);
                        }
                    } else {
                        if (folderSelectionListener != null) {
                            folderSelectionListener.onDeselected(item);
                        }
                    }
                }
            });

            // In multi-select, a long press on a checked card sends onSelectedItemClick. On an
            // unchecked card it selects the item directly, checks the box, and schedules a refresh
            // 500 ms later. All of this happens only when folderSelectionListener is set.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mCardItemCheckBox.isChecked()) {
                        if (folderActionListener != null) {
                            folderActionListener.onSelectedItemClick(myStuffItem);
                        }
                    } else {
                        if (folderSelectionListener != null) {
                            folderSelectionListener.onSelected(item);
                            mCardItemCheckBox.setChecked(true);

                            scheduleDeferredRefresh(RollViewHolder.this);
                        }
                    }
                    return true;
                }
            });

        } else {
            mThreeDotMenuImageView.setVisibility(View.VISIBLE);
            mThreeDotMenuImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsMenuClick();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (folderActionListener != null) {
                        folderActionListener.onItemAction(ItemAction.ITEM_CLICK, item);
                    }
                }
            });

            // Unlike the roll version, there is no highlighted or selection-lock check. Only
            // selection or read-only folders refuse the long press.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (settings.isSelectionMode() || settings.isReadOnly()) {
                        return false;
                    }

                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
                    if (folderActionListener != null) {
                        folderActionListener.onSelectionStart();

                        // The deferred refresh is scheduled only when a folder action listener
                        // exists, after it has been told selection started.
                        scheduleDeferredRefresh(RollViewHolder.this);
                    }
                    toggleSelection();
                    return true;
                }
            });

            mCardItemCheckBox.setVisibility(View.GONE);
            mCardItemCheckBox.setChecked(false);

            if (isRedesigned()) {
                if (themeHelper.isDarkTheme(constraintRootLayout.getContext()) || !themeHelper.showsStrokeBorders()) {
                    constraintRootLayout.setBackgroundColor(ResourceHelper.getColor(constraintRootLayout.getContext(), R.color.black));
                } else {
                    constraintRootLayout.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_borders);
                    applyTextColors();
                }
            }

            // While sorting, a selected card is drawn with the dragging alpha and an unselected
            // card shows the sort border.
            if (viewMode == 2) {
                if (item.selected) {
                    applyActiveAlpha(true);
                } else {
                    if (mSortBorder != null) {
                        mSortBorder.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Waits 500 ms on the IO scheduler, then delivers to a RefreshObserver for the holder on the
     * main thread, where view work must run. It is static so anonymous listeners can pass
     * RollViewHolder.this.
     */
    public static void scheduleDeferredRefresh(RollViewHolder holder) {
        DelayedObservable.delay(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(IoScheduler.INSTANCE)
            .observeOn(MainThreadScheduler.get())
            .subscribe(new RefreshObserver(holder));
    }

    /**
     * Applies a specific focus alpha value to the card.
     *
     * @param active          True to apply a focus alpha to the folder. false otherwise.
     */
    public final void applyActiveAlpha(boolean active) {
        // The active alpha is read first, then overwritten by the dragging alpha when active. Both
        // resources must be float-valued for getFloat. Example: resources of 1.0 and 0.5 would
        // draw a dragged card at half opacity.
        final TypedValue value = new TypedValue();
        AppResources.getResources().getValue(R.dimen.item_card_active_alpha_value, value, true);
        if (active) {
            AppResources.getResources().getValue(R.dimen.item_card_dragging_alpha_value, value, true);
        }
        // The same alpha goes on the banner, the constraint layout and the root frame, so all
        // three fade together.
        mBannerTextView.setAlpha(value.getFloat());
        constraintRootLayout.setAlpha(value.getFloat());

        mRootFrameLayout.setAlpha(value.getFloat());
    }

    /**
     * Adds a specific top margin to the Banner in grid layout, or hides it in multi-select mode.
     */
    public final void applyBannerMargin() {
        // Applies only in grid layout. In multi-select the banner is hidden; otherwise only the
        // top margin changes and the other three margins are kept. The cast needs the banner's
        // params to be FrameLayout params.
        if (isGridLayout()) {
            if (viewMode == 1) {
                mBannerTextView.setVisibility(View.GONE);
            } else {
                int marginTop = itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_grid_view_margin_top);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBannerTextView.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
    }

    public final boolean shouldHideComments(final MyStuffItem item) {
        // Example: a folder that hides empty comments returns true for a count of 0 and false for
        // a count of 3. A null settings or null item returns false.
        return settings != null && settings.hidesEmptyComments() && item != null && item.getCommentCount() <= 0;
    }

    /**
     * Returns true only when likes are disabled and the item has no selected reaction. A null
     * settings or null item returns false.
     */
    public final boolean shouldHideLikeIcon(final MyStuffItem item) {
        // Example: with likes disabled, an item whose selected emoji is "heart" still returns
        // false, so an existing reaction keeps its icon.
        return settings != null && !settings.areLikesEnabled()
            && item != null
            && (item.getReactions() == null || AppUtils.isEmpty(item.getReactions().getSelectedEmoji()));
    }

    /**
     * Applies any data changes to item.
     *
     * @param item       <code>MyStuffItem</code> item.
     */
    @Override
    public final void bindItemData(Object item) {
        // Refreshes only the like icon and emojis. Both read the bound rollItem or myStuffItem
        // fields, so a full bind must have run first, and bindEmojis casts the argument to
        // MyStuffItem.
        bindLikeIcon(item);
        bindEmojis(item);
    }

    public final void bindTitle(String title) {
         titleTextView.setText("");
         titleTextView.setText(title);

         // The line limit applies only to list cards whose params are not staggered-grid params.
         // Showing contributors, or running on a tablet, switches from the max_lines resource to
         // the min_lines resource.
         if (!(itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) && !isGridLayout()) {
             int maxLinesForTitle = AppResources.getResources().getInteger(R.integer.list_view_wrap_title_max_lines);
             if (settings.showsContributors() || isTablet) {
                 maxLinesForTitle = AppResources.getResources().getInteger(R.integer.list_view_wrap_title_min_lines);
             }
             titleTextView.setMaxLines(maxLinesForTitle);
         }
    }

    public final void bindAvatar(final String url) {
        if (avatarIconImageView != null) {
            // An empty or null URL hides the avatar instead of leaving a stale image.
            if (AppUtils.isNotEmpty(url)) {
                avatarIconImageView.setVisibility(View.VISIBLE);
                avatarIconImageView.setImageUrl(url);
            } else {
                avatarIconImageView.setVisibility(View.GONE);
            }
        }
    }

    public final void bindAuthorTitle() {
        // Grid cards and layouts without this view skip the author line entirely.
        if ((authorTitleTextView == null) || (isGridLayout())) {
            return;
        }
        String contributor = "";
        String whom = "";
        // A MyStuffItem's subtitle text takes priority; a roll card falls back to its
        // contributor's name. An empty result hides the line; otherwise the name fills the
        // label_wrap_author_by format string.
        if ((myStuffItem != null) && (myStuffItem.getSubtitle() != null)) {
            contributor = myStuffItem.getSubtitle().getText();
            if (myStuffItem.getSubtitle().getExtra() != null) {
                whom = myStuffItem.getSubtitle().getExtra();
            }
        } else if ((rollItem != null) && (rollItem.getContributor() != null)) {
            contributor = rollItem.getContributor().getName();
        }
        if (AppUtils.isNotEmpty(contributor)) {
            authorTitleTextView.setVisibility(View.VISIBLE);
            authorTitleTextView.setText(authorTitleTextView.getResources().getString(R.string.label_wrap_author_by, contributor));
        } else {
            authorTitleTextView.setVisibility(View.GONE);
        }
    }

    public final void bindImage(GalveDexImage coverImage) {
        // A null cover changes nothing unless the card is redesigned, in which case the default
        // roll icon is drawn.
        if (coverImage != null) {
            wrapImageView.setImage(coverImage);
            mRollIconHeaderImageView.setVisibility(View.VISIBLE);

            String contentDescription;
            if (myStuffItem != null) {
                // The type name is lowercased, and underscores in the whole formatted string
                // become spaces. Example: a type whose toString is FOO_BAR appears as "foo bar".
                final String prefixString = itemView.getResources().getString(R.string.content_description_item_type, myStuffItem.getContentType().toString().toLowerCase()).replace("_", " ");
                contentDescription = prefixString;
            } else {
                final String prefixString = itemView.getResources().getString(R.string.content_description_item_type, ContentType.ROLL.toString().toLowerCase()).replace("_", " ");
                contentDescription = prefixString;
            }

            mRollIconHeaderImageView.setContentDescription(contentDescription);
            wrapImageView.setVisibility(View.VISIBLE);

            if (mGridViewItemTypeImageView != null) {
                mGridViewItemTypeImageView.setVisibility(View.GONE);
            }

            // The size is reset on every bind, because bindDefaultRollIcon may have shrunk the
            // image to a square icon on an earlier item.
            wrapImageView.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            wrapImageView.getLayoutParams().height = (int)itemView.getResources().getDimension(R.dimen.grid_item_roll_image_height);

            // A cover with no URL shows the tinted type icon in grid layout and the white roll
            // icon in list layout.
            if (AppUtils.isEmpty(coverImage.getImageUrl())) {
                if (isGridLayout()) {
                    wrapImageView.setVisibility(View.GONE);
                    mRollIconHeaderImageView.setVisibility(View.GONE);
                    if (mGridViewItemTypeImageView != null) {
                        mGridViewItemTypeImageView.setVisibility(View.VISIBLE);
                        AppUtils.setDrawableWithTint(mGridViewItemTypeImageView, R.drawable.rolls_standard, AppResources.getColor(R.color.nickle_gray));
                    }
                } else {
                    bindDefaultRollIcon();
                }
            } else {

                if (!isGridLayout()) {
                    wrapImageView.setPlaceholder(R.drawable.list_item_card_image_view_roll_bg);
                }

                // Metrics are recalculated only on tablets with an item state, and not while
                // sorting, which leaves card widths unchanged during a drag.
                if (itemViewState != null && Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device)) {
                    if (viewMode != 2) {
                        gridMetrics.recalculate();
                    }
                }
                // The width is truncated to whole pixels before the image refreshes its layout and
                // then its content.
                wrapImageView.setItemWidth((int) gridMetrics.cardWidth);
                wrapImageView.refreshLayout();
                wrapImageView.refreshImage();
            }
        } else if (isRedesigned()) {
            bindDefaultRollIcon();
        }
    }

    public final void bindDefaultRollIcon() {
        // The chained assignment makes width and height both equal to the icon size, giving a
        // square, white-tinted roll icon.
        wrapImageView.getLayoutParams().height = wrapImageView.getLayoutParams().width = AppResources.getDimensionPixelSize(R.dimen.list_view_roll_icon_drawable_size);
        AppUtils.setDrawableWithTint(wrapImageView, R.drawable.rolls_standard, ResourceHelper.getColor(itemView.getContext(), R.color.white));
    }

    public final void bindFolderName(String folderName) {
        if (folderNameTextView == null) {
            return;
        }
        // The folder name appears only in selection or read-only folders; elsewhere it is GONE.
        if (settings.isSelectionMode() || settings.isReadOnly()) {
            folderNameTextView.setVisibility(View.VISIBLE);
            folderNameTextView.setText(folderName);
        } else {
            folderNameTextView.setVisibility(View.GONE);
        }
    }

    public final void bindEmojis(Object item) {
        // Nothing changes when the view is missing, or when a redesigned card has showEmojis off.
        // In that case the emoji layout keeps the visibility applyLayoutConstraints gave it.
        if (mEmojisLayout == null || (isRedesigned() && !showEmojis)) {
            return;
        }

        MyStuffItem wrapItem = (MyStuffItem)item;
        final ReactionSummary reactions = wrapItem.getReactions();

        // Emojis show only when contributors are shown and the reaction list has at least one
        // entry; an empty or null list hides the layout.
        if (settings.showsContributors() && reactions != null && reactions.getReactionList() != null && reactions.getReactionList().size() > 0) {
            mEmojisLayout.setReactions(reactions);
            mEmojisLayout.setVisibility(View.VISIBLE);
        } else {
            mEmojisLayout.setVisibility(View.GONE);
        }
    }

    public final void bindLikeIcon(Object item) {
        ReactionSummary reactions = null;
        if (mLikeIcon != null) {
            // Lock state and reactions come from the holder's field for the chosen kind, while the
            // argument itself goes to shouldHideLikeIcon.
            if (item instanceof BubbleItem) {
                if (rollItem.isLocked() || shouldHideLikeIcon((MyStuffItem)item)) {
                    mLikeIcon.setVisibility(View.GONE);
                    return;
                } else {
                    reactions = rollItem.getReactions();

                    // Redesigned cards leave the icon's visibility to applyLayoutConstraints;
                    // other cards show it here.
                    if (!isRedesigned()) {
                        mLikeIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (myStuffItem.isLocked() || shouldHideLikeIcon((MyStuffItem)item)) {
                    mLikeIcon.setVisibility(View.GONE);
                    return;
                } else {
                    reactions = myStuffItem.getReactions();

                    if (!isRedesigned()) {
                        mLikeIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A null selected emoji falls back to the "default" image. Hidden icons returned
            // earlier and keep their previous emoji.
            if (reactions != null && reactions.getSelectedEmoji() != null && mLikeIcon != null) {
                final String emojiMood  =  reactions.getSelectedEmoji();
                mLikeIcon.setEmoji(emojiMood);
            } else {
                if (mLikeIcon != null) {
                    mLikeIcon.setEmoji("default");
                }
            }
        }
    }

    /**
     * Returns the bound item: {@link #myStuffItem} if set, otherwise {@link #rollItem}.
     *
     * @return the bound item
     */
    @Override
    public final Object getItem() {
        return myStuffItem != null ? myStuffItem : rollItem;
    }

    @Override
    public final Rect getLikeIconBounds() {
        // Filled with the part of the icon visible on screen, in global coordinates.
        Rect rect = new Rect();
        mLikeIcon.getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public final Rect getEmptyBounds() {
        return new Rect();
    }

    @Override
    public final Rect getCommentBounds() {
        return ViewBoundsUtils.getBounds(commentViewGroup);
    }

    @Override
    public final Rect getThreeDotMenuBounds() {
        return ViewBoundsUtils.getBounds(mThreeDotMenuImageView);
    }

    @Override
    public final Rect getFolderNameBounds() {
        // A layout without the folder name view reports an empty rectangle rather than failing.
        Rect rect = new Rect();
        if (folderNameTextView != null) {
            rect = ViewBoundsUtils.getBounds(folderNameTextView);
        }
        return rect;
    }

    @Override
    public final Rect getItemDetailsBounds() {
        Rect rect = new Rect();
        if (mItemDetailsIcon != null) {
            rect = ViewBoundsUtils.getBounds(mItemDetailsIcon);
        }
        return rect;
    }

    @Override
    public final void setChecked(boolean checked) {
        mCardItemCheckBox.setChecked(checked);
    }

    public final boolean isFavorite() {
        // A locked item never counts as a favorite, even when its favorite flag is set.
        return (rollItem != null && !rollItem.isLocked() && rollItem.isFavorite()) || (myStuffItem != null && !myStuffItem.isLocked() && myStuffItem.isFavorite());
    }

    /**
     * Adds the favorite ribbon icon based on specified favorite value.
     *
     * @param isFavorite   True is favorite is to the visible. false otherwise.
     */
    @Override
    public final void setFavoriteVisible(boolean isFavorite) {
        // A restricted folder hides the ribbon even for favorites.
        if (!isFavorite || settings.isRestrictedFor(this.viewOptions)) {
            favoriteIconLayout.setVisibility(View.GONE);
            return;
        }

        favoriteIconLayout.setVisibility(View.VISIBLE);
    }

    @Optional
    @OnClick({R.id.avatar_icon_image_view, R.id.avatar_icon_image_view_layout})
    public void onAvatarClick(View view) {
        if (viewMode == 1) {
            toggleSelection();
        }
    }

    @OnClick(R.id.list_item_card_comment_view_group)
    public void onCommentClick() {
        // Only the default mode opens comments. A bound MyStuffItem takes priority over a roll
        // item.
        if (viewMode == 0) {
            if (folderActionListener != null) {
                if (myStuffItem != null) {
                    folderActionListener.onCommentClick(myStuffItem);
                } else if (rollItem != null) {
                    folderActionListener.onRollCommentClick(rollItem);
                }
            }
        }
    }

    @Optional
    @OnClick(R.id.list_item_wrap_emojis_layout)
    public void onEmojisLayoutClick() {
        if (viewMode == 1) {
            toggleSelection();
        } else {
            // In default mode, whichever item is bound is sent with ITEM_OPEN_REACTIONS.
            MyStuffItem item = rollItem == null ? myStuffItem : rollItem;
            folderActionListener.onItemAction(ItemAction.ITEM_OPEN_REACTIONS, item);
        }
    }

    @Optional
    @OnClick(R.id.list_item_roll_card_like_icon)
    public void onHeartIconClick() {
        if (viewMode == 1) {
            toggleSelection();
        } else {
            // The reaction is changed on the item before the listener hears ITEM_LIKE. Example: a
            // selected reaction is cleared to null, and no reaction becomes "heart". Locked items
            // return with no change and no event.
            MyStuffItem item = null;
            if (myStuffItem != null) {
                item = myStuffItem;
                if (myStuffItem.isLocked()) {
                    return;
                }

                if (myStuffItem.getReactions() != null && myStuffItem.getReactions().getSelectedEmoji() != null) {
                    myStuffItem.setReaction(null);
                } else {
                    myStuffItem.setReaction("heart");
                }
            } else {
                item = rollItem;
                if (rollItem.isLocked()) {
                    return;
                }

                if (rollItem.getReactions() != null && rollItem.getReactions().getSelectedEmoji() != null) {
                    rollItem.reaction = null;
                } else {
                    rollItem.reaction = "heart";
                }
            }

            folderActionListener.onItemAction(ItemAction.ITEM_LIKE, item);
        }
    }

    @Optional
    @OnLongClick(R.id.list_item_roll_card_like_icon)
    public boolean onLongClickMyReaction(View view) {
        MyStuffItem item = myStuffItem;
        boolean isLocked = false;

        if (myStuffItem != null) {
            isLocked = myStuffItem.isLocked();
        } else if (rollItem != null){
            item = rollItem;
            isLocked = rollItem.isLocked();
        }

        // Only unlocked cards in default mode pass the long press on and return true, which
        // consumes it. Otherwise false lets the press fall through.
        if (viewMode == 0 && !isLocked) {
            folderActionListener.onItemLongClick(item, view, isGridLayout(), true);
            return true;
        }
        return false;
    }


    @OnClick(R.id.dot_dot_dot_menu)
    public void onOptionsMenuClick() {
        // The item is tagged onto the menu view before the popup is requested, so the listener can
        // read it from that view. Before any bind, itemKind is -1 and nothing happens.
        if (itemKind == 0) {
            if (folderActionListener != null) {
                mThreeDotMenuImageView.setTag(R.id.key_item_tag, rollItem);
                folderActionListener.onItemAction(ItemAction.SHOW_ACTION_POPUP, rollItem);
            }
            return;
        }

        if (itemKind == 1) {
            if (folderActionListener != null) {
                mThreeDotMenuImageView.setTag(R.id.key_item_tag, myStuffItem);
                folderActionListener.onItemAction(ItemAction.SHOW_ACTION_POPUP, myStuffItem);
            }
        }
    }

    public final void applySelectionModeVisibility() {
        // The method only hides views and never shows them. Callers set normal visibility first
        // and call it afterwards.
        if (settings.isSelectionMode() || settings.isReadOnly()) {
            if (mLikeIcon != null) {
                mLikeIcon.setVisibility(View.GONE);
            }

            if (reactionsLayout != null) {
                reactionsLayout.setVisibility(View.GONE);
            }

            if (authorTitleTextView != null) {
                authorTitleTextView.setVisibility(View.GONE);
            }

            if (mItemContributorNameTextView != null) {
                mItemContributorNameTextView.setVisibility(View.GONE);
            }

            commentViewGroup.setVisibility(View.GONE);

            if (mItemDetailsIcon != null) {
                mItemDetailsIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void applyNewBannerStyle() {
        // A new, unlocked card loses its card and menu click listeners. It gets separate alphas
        // for the banner and the root, and a transparent root background.
        if (itemViewState != null && itemViewState.isNew() && !itemViewState.locked) {
            itemView.setOnClickListener(null);

            mThreeDotMenuImageView.setOnClickListener(null);

            TypedValue value = new TypedValue();
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.item_card_alpha_value, value, true);
            TypedValue newBannerValue = new TypedValue();
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.item_card_new_banner_alpha_value, newBannerValue, true);
            mBannerTextView.setAlpha(newBannerValue.getFloat());

            constraintRootLayout.setAlpha(value.getFloat());
            constraintRootLayout.setBackgroundColor(ResourceHelper.getColor(context, android.R.color.transparent));
        }
    }

    public final void applyTextColors() {

        titleTextView.setTextColor(ResourceHelper.getColor(itemView.getContext(), R.color.black));

        if (subTitleTextView != null) {
            subTitleTextView.setTextColor(ResourceHelper.getColor(itemView.getContext(), R.color.black));
        }

        if (authorTitleTextView != null) {
            authorTitleTextView.setTextColor(ResourceHelper.getColor(itemView.getContext(), R.color.black));
        }

        if (mWrapDateTextView != null) {
            mWrapDateTextView.setTextColor(ResourceHelper.getColor(itemView.getContext(), R.color.medium_dark_grey));
        }

        // The three-dot tint is taken using the like icon's context, so that view must be bound.
        if (isRedesigned()) {
            if (threeDotMenu != null) {
                AppUtils.setTint(
                    threeDotMenu.getDrawable(),
                    ResourceHelper.getColor(mLikeIcon.getContext(), R.color.black)
                );
            }
        }
    }

    public final void toggleSelection() {
        // The checkbox, not the item's selected flag, decides the direction. With itemKind still
        // -1, only the checkbox and tag change and no listener is told.
        if (!mCardItemCheckBox.isChecked()) {
            mCardItemCheckBox.setChecked(true);
            itemView.setTag(R.id.key_multi_select_unselected, false);
            switch (itemKind) {
                case 0:
                    if (selectionListener != null) {
                        selectionListener.onSelected(rollItem);
                    }

                    break;
                case 1:
                    if (folderSelectionListener != null) {
                        folderSelectionListener.onSelected(myStuffItem);
                    }

                    break;
            }
        } else {
            mCardItemCheckBox.setChecked(false);
            itemView.setTag(R.id.key_multi_select_unselected, true);
            switch (itemKind) {
                case 0:
                    if (selectionListener != null) {
                        selectionListener.onDeselected(rollItem);
                    }

                    break;
                case 1:
                    if (folderSelectionListener != null) {
                        folderSelectionListener.onDeselected(myStuffItem);
                    }

                    break;
            }
        }
    }

    public final void applyLayoutConstraints(Folder folder, MyStuffItem item) {
        // Emojis are allowed when the folder is not restricted and either the device is a phone or
        // contributors are shown. Example: on a tablet with contributors hidden, showEmojis is
        // false whatever isEmojiEnabled returns.
        if (!settings.isRestrictedFor(viewOptions) && (!isTablet || folder.showsContributors())) {
            showEmojis = folder.isEmojiEnabled();
        } else {
            showEmojis = false;
        }

        // Tablets use three arrangements: contributors hidden, emojis shown, or a compact row.
        // Phones use two, emojis shown or not.
        if (isTablet) {
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.e(constraintRootLayout);

            // With contributors hidden, the contributor views and emojis go away while comments
            // and the like icon stay. The favorite is INVISIBLE rather than GONE, so it keeps its
            // space, and the card height is left unchanged.
            if (!settings.showsContributors()) {
                if (contributorNameTextView != null) {
                    contributorNameTextView.setVisibility(View.GONE);
                }

                if (avatarIconImageLayout != null) {
                    avatarIconImageLayout.setVisibility(View.GONE);
                }

                mEmojisLayout.setVisibility(View.GONE);

                commentViewGroup.setVisibility(View.VISIBLE);
                constraintSet.d(commentViewGroup.getId(), ConstraintSet.END);
                constraintSet.g(commentViewGroup.getId(), 7, mWrapDateTextView.getId(), 6);

                mLikeIcon.setVisibility(View.VISIBLE);
                if (isFavorite()) {
                    favoriteIconLayout.setVisibility(View.VISIBLE);
                } else {
                    favoriteIconLayout.setVisibility(View.INVISIBLE);
                }

                constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                constraintSet.g(titleTextView.getId(), 7, favoriteIconLayout.getId(), 6);

                constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.END);
                constraintSet.g(favoriteIconLayout.getId(), 7, mLikeIcon.getId(), 6);

                constraintSet.n(mRollIconHeaderImageView.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));

            } else if (showEmojis) {
                constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                constraintSet.g(titleTextView.getId(), 7, mThreeDotMenuImageView.getId(), 6);
                // Emoji rows limit the title to one line, so the reactions fit in the fixed 74 dp
                // row set below.
                titleTextView.setMaxLines(1);

                if (avatarIconImageLayout != null) {
                    constraintSet.d(avatarIconImageLayout.getId(), ConstraintSet.TOP);
                    constraintSet.n(avatarIconImageLayout.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_creator_icon_padding));
                }

                if (contributorNameTextView != null) {
                    constraintSet.o(contributorNameTextView.getId(), ConstraintSet.VISIBLE);
                }

                if (mWrapDateTextView != null) {
                    constraintSet.d(mWrapDateTextView.getId(), ConstraintSet.TOP);
                }

                // INVISIBLE, rather than GONE, keeps the comment and like slots in place, so
                // neighbouring views don't shift between cards.
                if (shouldHideComments(item)) {
                    constraintSet.o(commentViewGroup.getId(), ConstraintSet.INVISIBLE);
                } else {
                    constraintSet.o(commentViewGroup.getId(), ConstraintSet.VISIBLE);
                }

                constraintSet.d(commentViewGroup.getId(), ConstraintSet.TOP);

                if (shouldHideLikeIcon(item)) {
                    constraintSet.o(mLikeIcon.getId(), ConstraintSet.INVISIBLE);
                } else {
                    constraintSet.o(mLikeIcon.getId(), ConstraintSet.VISIBLE);
                }

                constraintSet.d(mLikeIcon.getId(), ConstraintSet.TOP);

                constraintSet.o(mEmojisLayout.getId(), ConstraintSet.VISIBLE);

                if (isFavorite()) {
                    constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.TOP);
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.VISIBLE);

                    constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                    constraintSet.g(titleTextView.getId(), 7, mThreeDotMenuImageView.getId(), 6);

                    constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.END);
                    constraintSet.g(favoriteIconLayout.getId(), 7, contributorNameTextView.getId(), 6);
                } else {
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.INVISIBLE);
                }

                constraintSet.d(mRollIconHeaderImageView.getId(), ConstraintSet.TOP);
                constraintSet.g(mRollIconHeaderImageView.getId(), 3, mLikeIcon.getId(), 3);
                constraintSet.g(mRollIconHeaderImageView.getId(), 4, ConstraintSet.PARENT_ID, 4);

                constraintSet.n(mRollIconHeaderImageView.getId(), ConstraintSet.BOTTOM, 0);

                if (authorTitleTextView != null) {
                    constraintSet.d(authorTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.g(authorTitleTextView.getId(), 7, mEmojisLayout.getId(), 6);
                }

                mRootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(74.0F);
            } else {
                constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                constraintSet.g(titleTextView.getId(), 7, favoriteIconLayout.getId(), 6);
                titleTextView.setMaxLines(1);

                if (avatarIconImageLayout != null) {
                    constraintSet.g(avatarIconImageLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.n(avatarIconImageLayout.getId(), ConstraintSet.BOTTOM, 0);
                }

                if (contributorNameTextView != null) {
                    constraintSet.o(contributorNameTextView.getId(), ConstraintSet.GONE);
                    contributorNameTextView.setVisibility(View.GONE);
                }

                if (mWrapDateTextView != null) {
                    constraintSet.g(mWrapDateTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                }

                constraintSet.o(commentViewGroup.getId(), ConstraintSet.GONE);
                commentViewGroup.setVisibility(View.GONE);
                constraintSet.g(commentViewGroup.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                constraintSet.o(mLikeIcon.getId(), ConstraintSet.GONE);
                mLikeIcon.setVisibility(View.GONE);
                constraintSet.g(mLikeIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                constraintSet.o(mEmojisLayout.getId(), ConstraintSet.GONE);
                mEmojisLayout.setVisibility(View.GONE);

                if (isFavorite()) {
                    constraintSet.g(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.VISIBLE);

                    constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                    constraintSet.g(titleTextView.getId(), 7, favoriteIconLayout.getId(), 6);

                    constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.END);
                    constraintSet.g(favoriteIconLayout.getId(), 7, avatarIconImageLayout.getId(), 6);
                } else {
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.INVISIBLE);
                }

                constraintSet.d(mRollIconHeaderImageView.getId(), ConstraintSet.TOP);
                constraintSet.n(mRollIconHeaderImageView.getId(), ConstraintSet.BOTTOM, itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));

                if (authorTitleTextView != null) {
                    constraintSet.d(authorTitleTextView.getId(), ConstraintSet.END);
                }

                constraintSet.g(authorTitleTextView.getId(), 7, mLikeIcon.getId(), 6);

                // The compact tablet row is 60 dp tall, against 74 dp for the emoji row.
                mRootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(60.0F);
            }

            // LayoutTransitionHelper.apply runs before constraintSet.b on the same layout.
            LayoutTransitionHelper.apply(constraintRootLayout, null);
            constraintSet.b(constraintRootLayout);
        } else {
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.e(constraintRootLayout);

            // On phones with emojis, the avatar is VISIBLE with contributors and INVISIBLE
            // otherwise. The contributor name is placed beside the avatar and before the emoji
            // layout.
            if (showEmojis) {
                titleTextView.setMaxLines(1);
                if (avatarIconImageView != null) {
                    if (settings != null && settings.showsContributors()) {
                        constraintSet.o(avatarIconImageView.getId(), ConstraintSet.VISIBLE);
                    } else {
                        constraintSet.o(avatarIconImageView.getId(), ConstraintSet.INVISIBLE);
                    }

                    if (imageViewLayout != null) {
                        constraintSet.g(avatarIconImageView.getId(), 6, imageViewLayout.getId(), 7);
                    }

                    constraintSet.g(avatarIconImageView.getId(), 3, titleTextView.getId(), 4);
                }

                if (settings.showsContributors()) {
                    constraintSet.d(mItemContributorNameTextView.getId(), 3);
                    constraintSet.d(mItemContributorNameTextView.getId(), 6);
                    constraintSet.g(mItemContributorNameTextView.getId(), 3, avatarIconImageView.getId(), 3);
                    constraintSet.g(mItemContributorNameTextView.getId(), 4, avatarIconImageView.getId(), 4);
                    constraintSet.g(mItemContributorNameTextView.getId(), 6, avatarIconImageView.getId(), 7);
                    constraintSet.g(mItemContributorNameTextView.getId(), 7, mEmojisLayout.getId(), 6);
                    constraintSet.o(mItemContributorNameTextView.getId(), ConstraintSet.VISIBLE);
                    constraintSet.n(mItemContributorNameTextView.getId(), ConstraintSet.LEFT, AppResources.getResources().getDimensionPixelOffset(R.dimen.list_item_card_type_image_left_margin));
                } else {
                    constraintSet.o(mItemContributorNameTextView.getId(), ConstraintSet.GONE);
                }

                if (shouldHideLikeIcon(item)) {
                    constraintSet.o(mLikeIcon.getId(), ConstraintSet.INVISIBLE);
                } else {
                    constraintSet.o(mLikeIcon.getId(), ConstraintSet.VISIBLE);
                }

                constraintSet.o(mEmojisLayout.getId(), ConstraintSet.VISIBLE);

                if (shouldHideComments(item)) {
                    constraintSet.o(commentViewGroup.getId(), ConstraintSet.INVISIBLE);
                } else {
                    constraintSet.o(commentViewGroup.getId(), ConstraintSet.VISIBLE);
                }

                // A favorite gets its own placement with two 44 dp values in this set. The title
                // and author then end before the date, and a non-favorite keeps the ribbon's space
                // as INVISIBLE.
                if (isFavorite()) {
                    constraintSet.g(favoriteIconLayout.getId(), 7, ConstraintSet.PARENT_ID, 7);
                    constraintSet.g(favoriteIconLayout.getId(), 4, ConstraintSet.PARENT_ID, 4);

                    constraintSet.d(authorTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                    constraintSet.g(authorTitleTextView.getId(), 7, mWrapDateTextView.getId(), 6);
                    constraintSet.g(titleTextView.getId(), 7, mWrapDateTextView.getId(), 6);
                    constraintSet.g(favoriteIconLayout.getId(), 4, ConstraintSet.PARENT_ID, 4);
                    constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.TOP);
                    constraintSet.n(favoriteIconLayout.getId(), ConstraintSet.TOP, 0);
                    constraintSet.j(favoriteIconLayout.getId()).d.c = AppUtils.dpToPx(44.0F);
                    constraintSet.j(favoriteIconLayout.getId()).d.d = AppUtils.dpToPx(44.0F);
                    constraintSet.n(favoriteIconLayout.getId(), ConstraintSet.END, AppResources.getResources().getDimensionPixelOffset(R.dimen.list_item_card_favorite_icon_layout_right_margin));
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.VISIBLE);
                } else {
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.INVISIBLE);
                }

                // The phone emoji row is 84 dp tall, against 62 dp for the plain phone row below.
                mRootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(84.0F);
            } else {
                // Without emojis, the title gets two lines when contributors are hidden and one
                // when they are shown.
                if (settings.showsContributors()) {
                    titleTextView.setMaxLines(1);
                } else {
                    titleTextView.setMaxLines(2);
                }

                if (avatarIconImageView != null) {
                    constraintSet.d(avatarIconImageView.getId(), ConstraintSet.TOP);
                    constraintSet.d(avatarIconImageView.getId(), ConstraintSet.START);
                    constraintSet.o(avatarIconImageView.getId(), ConstraintSet.GONE);
                    avatarIconImageView.setVisibility(View.GONE);
                }

                if (settings.showsContributors()) {
                    constraintSet.d(mItemContributorNameTextView.getId(), 3);
                    constraintSet.d(mItemContributorNameTextView.getId(), 4);
                    constraintSet.d(mItemContributorNameTextView.getId(), 6);
                    constraintSet.d(mItemContributorNameTextView.getId(), 7);

                    // The placement depends on the title visibility set earlier in the bind, for
                    // example by the grid title checks, so this method must run after them.
                    if (titleTextView.getVisibility() == View.VISIBLE) {
                        constraintSet.g(mItemContributorNameTextView.getId(), 3, titleTextView.getId(), 4);
                        constraintSet.g(mItemContributorNameTextView.getId(), 6, titleTextView.getId(), 6);
                    } else {
                        constraintSet.g(mItemContributorNameTextView.getId(), 4, ConstraintSet.PARENT_ID, 4);
                    }

                    constraintSet.o(mItemContributorNameTextView.getId(), ConstraintSet.VISIBLE);
                    constraintSet.n(mItemContributorNameTextView.getId(), ConstraintSet.LEFT, 0);
                } else {
                    constraintSet.o(mItemContributorNameTextView.getId(), ConstraintSet.GONE);
                    mItemContributorNameTextView.setVisibility(View.GONE);
                }

                constraintSet.o(mLikeIcon.getId(), ConstraintSet.GONE);
                mLikeIcon.setVisibility(View.GONE);

                constraintSet.o(mEmojisLayout.getId(), ConstraintSet.GONE);
                mEmojisLayout.setVisibility(View.GONE);

                constraintSet.o(commentViewGroup.getId(), ConstraintSet.GONE);
                commentViewGroup.setVisibility(View.GONE);

                // A favorite ribbon sits before the date, with an 18 dp value set for it. A
                // non-favorite ribbon is GONE here, unlike the INVISIBLE used in the emoji row.
                if (isFavorite()) {
                    constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.END);
                    constraintSet.d(favoriteIconLayout.getId(), ConstraintSet.BOTTOM);

                    constraintSet.d(authorTitleTextView.getId(), ConstraintSet.END);
                    constraintSet.d(titleTextView.getId(), ConstraintSet.END);
                    constraintSet.g(authorTitleTextView.getId(), 7, favoriteIconLayout.getId(), 6);
                    constraintSet.g(titleTextView.getId(), 7, favoriteIconLayout.getId(), 6);

                    constraintSet.g(favoriteIconLayout.getId(), 7, mWrapDateTextView.getId(), 6);
                    constraintSet.g(favoriteIconLayout.getId(), 3, ConstraintSet.PARENT_ID, 3);
                    constraintSet.g(favoriteIconLayout.getId(), 4, ConstraintSet.PARENT_ID, 4);
                    constraintSet.j(favoriteIconLayout.getId()).d.c = AppUtils.dpToPx(18.0F);

                    constraintSet.n(favoriteIconLayout.getId(), ConstraintSet.END, 0);
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.VISIBLE);
                } else {
                    constraintSet.o(favoriteIconLayout.getId(), ConstraintSet.GONE);
                    favoriteIconLayout.setVisibility(View.GONE);
                }

                mRootFrameLayout.getLayoutParams().height = AppUtils.dpToPx(62.0F);
            }

            LayoutTransitionHelper.apply(constraintRootLayout, null);
            constraintSet.b(constraintRootLayout);
        }
    }
}
