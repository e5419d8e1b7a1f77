/*
 * Binds one roll card, or a wrap, in a folder's list or grid. The constructor looks up the child
 * views once, wires the like, emoji, avatar, comment, menu and touch handlers, and fixes the grid
 * sizing. bindRoll is the main entry. It stores the roll and clears the wrap, then fills the
 * title, banner, image, date, subtitle, author, creator and reaction views. In list layout it
 * calls applyConstraints to rebuild the ConstraintSet for phone or tablet. The adapter must set
 * viewSettings, sortState, viewMode and the listeners before bindRoll, because most methods read
 * viewSettings without a null check.
 */
package app.roll.view;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.about.ViewActionClickListener;
import app.alerts2.ClickActionListener;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.data.models.Wrap;
import app.folderview.ui.CheckableItem;
import app.mystuff.folder2.ThumbnailBoundsProvider;
import app.parcel.ActionRequest;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import app.ui.common.ResourceUtils;
import app.util.DialogWindowUtils;
import app.util.ViewBounds;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import app.ui.preferences2.BaseViewHolder;
import folderview.ItemChangeListener;
import folderview.ItemLayoutTarget;
import folderview.LayoutAdapter;
import folderview.SelectableItem;
import com.tallatia.tallatia.mystuff.data.ActionType;
import com.tallatia.tallatia.mystuff.data.ContentItem;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.GridSizing;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import ui.imageview.ItemImageView;
import util.AppUtils;
import util.ItemType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Implements the layout-target, selectable, bounds-provider and checkable roles so the folder list
 * can ask for window rectangles, toggle selection and read the bound object through one holder.
 */
public final class RollViewHolder extends BaseViewHolder
        implements ItemLayoutTarget, SelectableItem, ThumbnailBoundsProvider, CheckableItem {
  public static final int FLAG_NONE = 0;

  /** card root layout. */
  public final FrameLayout cardRoot;
  /** item image view. */
  public final ItemImageView itemImageView;
  /** layout containing the item image view. */
  public final ConstraintLayout imageViewLayout;
  /** card layout. */
  public final ConstraintLayout cardLayout;
  /** type image view. */
  public final AppCompatImageView typeImage;
  /** title text view. */
  public final AppCompatTextView titleText;
  /** subtitle text view. */
  public final AppCompatTextView subTitleText;
  /** folder name text view. */
  public final AppCompatTextView folderNameText;
  /** date text view. */
  public final TallatiaTimerTextView dateText;
  /** checkbox. */
  public final AppCompatCheckBox checkBox;
  /** author text view. */
  public final AppCompatTextView authorText;
  /** three dot menu. */
  public final ImageButton threeDotMenu;
  /** menu anchor view. */
  public final View dotMenu;
  /** contributor text view. */
  public final AutoShrinkTextView contributorText;
  /** avatar image view. */
  public final ImageDraweeView avatarImage;
  /** avatar layout view. */
  public final FrameLayout avatarLayout;
  /** sort border view. */
  public final FrameLayout sortBorder;
  /** like icon view. */
  public final ReactionImageView likeIcon;
  /** avatar name text view. */
  public final AppCompatTextView avatarName;
  /** roll icon view. */
  public final ImageView rollIcon;
  /** reactions emojis layout. */
  public final ReactionsLayout emojisLayout;
  /** comment group. */
  public final CommentViewGroup commentGroup;
  /** favorite icon layout. */
  public final View favoriteIconLayout;
  /** details button. */
  public final ImageView detailsText;
  /** reactions layout. */
  public final ConstraintLayout reactionsContainer;
  /** grid view card gradient layer. */
  public final View gradientView;
  /** offline status image view. */
  public final OfflineStatusImageView offlineStatusIcon;

  /**
   * Used for the black grid tint and the transparent background in applyDisabledState; the other
   * color lookups use the item view's context.
   */
  public final Context context;
  /**
   * Passed to isTrashedOrInAncestor in applyConstraints and setSelected to decide whether the
   * folder counts as trashed.
   */
  public final SpecialFoldersInfo listConfig;
  public final UiStyle userAvatarSettings;
  /**
   * Chosen once in the constructor. tileWidth sets the image width in bindImage and tileHeight
   * sets the grid cell height; updateSelectFolderTileSize may change it in place during a tablet
   * selection action.
   */
  public final GridSizing gridSpec;
  public final BannerTextView newBanner;
  /**
   * At most one of item and roll is meant to be bound: bindRoll sets roll and nulls item, and
   * subject, getItem and hasFavorite all check roll or item in turn.
   */
  public Wrap item;
  public MyStuffItem roll;
  public Folder2 viewSettings;
  /**
   * 1 is multi-select (checkbox shown, clicks toggle the check); 2 fades cards via setActiveAlpha
   * and shows the sort border on unselected ones; any other value is the plain browsing card.
   */
  public int viewMode = 0;
  /**
   * Null outside a selection action. When it is a selectable action with canSave false,
   * applyDisabledState and applyFadedStyleBorder fade the card, and bindRoll fades it in view mode
   * 2.
   */
  public ActionRequest sortState;
  public ItemChangeListener<Wrap> itemSelectListener;
  public ItemChangeListener<MyStuffItem> rollSelectListener;
  public LayoutAdapter.FolderListener itemActionListener;
  /**
   * Routes toggleChecked: 0 reports the wrap to itemSelectListener, 1 reports the roll to
   * rollSelectListener, and -1 (before any bind) changes only the checkbox and tag. bindRoll
   * always sets it to 1.
   */
  public int selectionMode = -1;
  public boolean multiSelectActive;
  public boolean wasShowingOverlay = false;
  /**
   * Written by applyConstraints and read by bindReactionsLayout, so in list layout the reactions
   * strip depends on applyConstraints having run first.
   */
  public boolean showCreator = false;
  public final boolean isTablet;

  /**
   * Views tested for null below can be absent from the inflated layout, because findViewById
   * returns null for an id it doesn't find; views used without a check must exist in every layout
   * this holder is built with.
   */
  @SuppressLint("ClickableViewAccessibility")
  public RollViewHolder(
          final Context context,
          final View itemView,
          @NonNull final SpecialFoldersInfo listConfig,
          @NonNull final UiStyle userAvatarSettings,
          final boolean hasMyStuffSections,
          final boolean hasCreator,
          final boolean isSingleColumnViewMode
  ) {
    super(itemView);
    this.context = context;
    this.listConfig = listConfig;
    this.userAvatarSettings = userAvatarSettings;

    this.titleText = itemView.findViewById(R.id.title_text_view);
    this.itemImageView = itemView.findViewById(R.id.wrap_image_view);
    this.cardLayout = itemView.findViewById(R.id.wrap_constraint_layout);
    this.likeIcon = itemView.findViewById(R.id.list_item_roll_card_like_icon);
    this.checkBox = itemView.findViewById(R.id.list_item_wrap_item_check_box);
    this.dotMenu = itemView.findViewById(R.id.dot_dot_dot_menu);
    this.newBanner = itemView.findViewById(R.id.list_item_new_banner_layout);
    this.cardRoot = itemView.findViewById(R.id.list_item_card_root_frame_layout);
    this.rollIcon = itemView.findViewById(R.id.roll_view_holder_icon_image_view);
    this.emojisLayout = itemView.findViewById(R.id.list_item_wrap_emojis_layout);
    this.commentGroup = itemView.findViewById(R.id.list_item_card_comment_view_group);
    this.favoriteIconLayout = itemView.findViewById(R.id.list_item_roll_card_favorite_icon_layout);
    this.offlineStatusIcon = itemView.findViewById(R.id.offline_status_image_view);

    this.threeDotMenu = itemView.findViewById(R.id.list_view_roll_item_three_dot_menu);
    this.subTitleText = itemView.findViewById(R.id.sub_title_text_view);
    this.authorText = itemView.findViewById(R.id.author_title_text_view);
    this.avatarImage = itemView.findViewById(R.id.avatar_icon_image_view);
    this.avatarLayout = itemView.findViewById(R.id.avatar_icon_image_view_layout);

    this.reactionsContainer = itemView.findViewById(R.id.grid_view_roll_reactions_layout);
    this.dateText = itemView.findViewById(R.id.wrap_date_text_view);

    this.gradientView = itemView.findViewById(R.id.grid_view_item_gradient);
    this.imageViewLayout = itemView.findViewById(R.id.wrap_image_view_layout);
    this.contributorText = itemView.findViewById(R.id.list_item_contributor_text_view);
    this.sortBorder = itemView.findViewById(R.id.list_item_card_sort_border);
    this.avatarName = itemView.findViewById(R.id.list_item_wrap_avatar_name);

    this.detailsText = itemView.findViewById(R.id.list_item_wrap_details_text_view);
    this.typeImage = itemView.findViewById(R.id.grid_view_roll_item_type_image_view);
    this.folderNameText = itemView.findViewById(R.id.list_item_wrap_folder_name_text_view);

    // The menu anchor, emoji strip, avatar and comment group each get a listener built with this
    // holder and a fixed code; the like icon sends ITEM_LIKE for whichever of roll or wrap is
    // bound.
    dotMenu.setOnClickListener(new ClickActionListener(17, this));
    if (likeIcon != null) {
      likeIcon.setOnClickListener(v -> sendAction(ActionType.ITEM_LIKE));
      likeIcon.setOnLongClickListener(new RollLongClickListener(this));
    }
    if (emojisLayout != null) {
      emojisLayout.setOnClickListener(new ViewActionClickListener(18, this));
    }
    if (avatarImage != null) {
      avatarImage.setOnClickListener(new ClickRouter(18, this));
    }
    if (commentGroup != null) {
      commentGroup.setOnClickListener(new SecondaryClickRouter(15, this));
    }
    // The touch listener sits on the whole card, so it sees every touch before the click and
    // long-click listeners that bindRoll sets on the same view.
    itemView.setOnTouchListener(new RollTouchListener(this));
    // Turning off outline clipping lets children such as the banner draw past the card's rounded
    // outline.
    this.cardLayout.setClipToOutline(false);
    // Only a tablet holder with sections sizes tiles from the dialog width and the column_count
    // resource, read through the application instance; every other holder gets the default
    // GridSizing.
    if (hasMyStuffSections && Tallatia.instance.getResources().getBoolean(R.bool.is_tablet_device)) {
      this.gridSpec =
              new GridSizing(DialogWindowUtils.getDialogWidth(itemView.getContext()),
                      Tallatia.instance
                              .getApplicationContext()
                              .getResources()
                              .getInteger(R.integer.column_count));
    } else {
      this.gridSpec = new GridSizing();
    }

    // A grid cell fills its span in width. Its height is tileHeight truncated to int, plus the
    // reactions strip when a creator is shown; for example tileHeight 180.6 with a 40 px strip
    // gives 180 + 40 = 220 px.
    if (isGridLayout()) {
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = (int) gridSpec.tileHeight;
      if (hasCreator) {
        height += ResourceUtils.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout);
      }
      layoutParams.height = height;
      itemView.setLayoutParams(layoutParams);
    }

    this.isTablet = itemView.getResources().getBoolean(R.bool.is_tablet_device);
    // The single-column flag is handed to the image view once here and is not changed by later
    // binds.
    this.itemImageView.setSingleColumn(isSingleColumnViewMode);
  }

  /** The card's subject: the roll item when one is bound, otherwise the wrap. */
  MyStuffItem subject() {
    return roll != null ? roll : item;
  }

  /** Hands an action on the card's subject to the folder listener; nothing happens without one. */
  void sendAction(ActionType type) {
    if (itemActionListener != null) {
      itemActionListener.onItemAction(type, subject());
    }
  }

  /**
   * Waits 500 ms on the io scheduler, then delivers to RefreshObserver on the main thread so the
   * observer may touch views. The subscription is not kept, so a recycled holder still receives
   * the callback.
   */
  public static void refreshAfterDelay(RollViewHolder holder) {
    Single.timer(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RefreshObserver(holder));
  }

  /**
   * With null info, only list layout gets the default roll icon and a grid card is left as it was.
   * With info, the image is bound and the roll badge gets a spoken type name.
   */
  public void bindImage(final ImageInfo imageInfo) {
    if (imageInfo != null) {
      itemImageView.bindImageInfo(imageInfo);
      rollIcon.setVisibility(View.VISIBLE);
      // The content description uses the roll's own item type, or ItemType.ROLL when only a wrap
      // is bound. The name is lowercased and its underscores become spaces, so a name like A_B is
      // read as "a b".
      if (roll != null) {
        String description =
                itemView
                        .getResources()
                        .getString(
                                R.string.content_description_item_type,
                                roll.getItemType().toString().toLowerCase())
                        .replace("_", " ");
        rollIcon.setContentDescription(description);
      } else {
        String description =
                itemView
                        .getResources()
                        .getString(
                                R.string.content_description_item_type,
                                ItemType.ROLL.toString().toLowerCase())
                        .replace("_", " ");
        rollIcon.setContentDescription(description);
      }
      itemImageView.setVisibility(View.VISIBLE);
      if (typeImage != null) {
        typeImage.setVisibility(View.GONE);
      }
      // Width and height are reset on every bind because showDefaultIcon shrinks both to the icon
      // size; without this, a recycled holder would keep the small square for a real thumbnail.
      itemImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      itemImageView.getLayoutParams().height =
              (int)
                      itemView
                              .getResources()
                              .getDimension(R.dimen.grid_item_roll_image_height);
      // A blank thumbnail URL has no picture to show. Grid hides the image and roll badge and
      // shows the gray-tinted roll drawable in the type view; list falls back to the white default
      // icon.
      if (AppUtils.isBlank(imageInfo.getThumbUrl())) {
        if (isGridLayout()) {
          itemImageView.setVisibility(View.GONE);
          rollIcon.setVisibility(View.GONE);
          if (typeImage != null) {
            typeImage.setVisibility(View.VISIBLE);
            AppUtils.setImageWithTint(
                    typeImage,
                    R.drawable.rolls_standard,
                    ResourceUtils.getColor(R.color.nickle_gray));
          }
        } else {
          showDefaultIcon();
        }
      } else {
        // List cards get a background drawable position behind the thumbnail; grid cards keep the
        // plain image.
        if (!isGridLayout()) {
          itemImageView.bindPosition(R.drawable.list_item_card_image_view_roll_bg);
        }
        if (sortState != null
                && Tallatia.instance
                .getApplicationContext()
                .getResources()
                .getBoolean(R.bool.is_tablet_device)
                && viewMode != 2) {
          gridSpec.updateSelectFolderTileSize();
        }
        // The float tile width is truncated, for example 240.9 becomes 240 px.
        itemImageView.setItemWidth((int) gridSpec.tileWidth);
        itemImageView.showPlaceholder();
        itemImageView.setLoadingState(false);
      }
    } else {
      if (isListLayout()) {
        showDefaultIcon();
      }
    }
  }

  /**
   * Rebuilds the list card's constraints in one of five shapes: tablet personal folder, tablet
   * group with creator, tablet group without creator, phone with creator, and phone without
   * creator. Trash and group tests read viewSettings, which must be non-null; creator visibility
   * comes from the folder argument.
   */
  public void applyConstraints(@NonNull Folder2 folder, MyStuffItem rollItem) {
    boolean isTrashed = viewSettings.isTrashedOrInAncestor(listConfig);
    boolean tablet = isTablet;
    int anchorId = 0;
    // A trashed folder never shows the creator. Otherwise a phone always follows
    // folder.isCreatorVisible(), while a tablet does so only for a group folder; for example a
    // tablet personal folder gets false.
    if (!isTrashed && (!tablet || folder.isGroupFolder())) {
      showCreator = folder.isCreatorVisible();
    } else {
      showCreator = false;
    }
    if (tablet) {
      boolean creatorVisible = showCreator;
      ConstraintSet constraintSet = new ConstraintSet();
      // Cloning starts from the card's current constraints, which on a recycled holder are
      // whatever the last bind left. That is why each branch clears an anchor before connecting it
      // again.
      constraintSet.clone(cardLayout);
      // Tablet personal folder: creator views are hidden, comments show, and the title, favorite
      // and like icon are chained end to start across the row.
      if (!viewSettings.isGroupFolder()) {
        if (contributorText != null) {
          contributorText.setVisibility(View.GONE);
        }
        if (avatarLayout != null) {
          avatarLayout.setVisibility(View.GONE);
        }
        emojisLayout.setVisibility(View.GONE);
        commentGroup.setVisibility(View.VISIBLE);
        constraintSet.clear(commentGroup.getId(), ConstraintSet.END);
        constraintSet.connect(commentGroup.getId(), ConstraintSet.END, dateText.getId(), ConstraintSet.START);
        likeIcon.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the favorite's size, so the title ending at it and the
        // favorite ending at the like icon keep their places when there is no favorite.
        if (hasFavorite()) {
          favoriteIconLayout.setVisibility(View.VISIBLE);
        } else {
          favoriteIconLayout.setVisibility(View.INVISIBLE);
        }
        constraintSet.clear(titleText.getId(), ConstraintSet.END);
        constraintSet.connect(titleText.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
        constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
        constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, likeIcon.getId(), ConstraintSet.START);
        constraintSet.setMargin(rollIcon.getId(), ConstraintSet.BOTTOM,
                itemView.getResources()
                        .getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));
      } else if (creatorVisible) {
        constraintSet.clear(titleText.getId(), ConstraintSet.END);
        constraintSet.connect(titleText.getId(), ConstraintSet.END, dotMenu.getId(), ConstraintSet.START);
        titleText.setMaxLines(1);
        if (avatarLayout != null) {
          constraintSet.clear(avatarLayout.getId(), ConstraintSet.TOP);
          constraintSet.setMargin(avatarLayout.getId(), ConstraintSet.BOTTOM,
                  itemView.getResources()
                          .getDimensionPixelOffset(R.dimen.list_item_creator_icon_padding));
        }
        if (contributorText != null) {
          constraintSet.setVisibility(contributorText.getId(), View.VISIBLE);
        }
        if (dateText != null) {
          constraintSet.clear(dateText.getId(), ConstraintSet.TOP);
        }
        // Comment and like visibility come from shouldHideCommentGroup and shouldHideReactions;
        // INVISIBLE keeps their space in the row.
        if (shouldHideCommentGroup(rollItem)) {
          constraintSet.setVisibility(commentGroup.getId(), View.INVISIBLE);
        } else {
          constraintSet.setVisibility(commentGroup.getId(), View.VISIBLE);
        }
        constraintSet.clear(commentGroup.getId(), ConstraintSet.TOP);
        if (shouldHideReactions(rollItem)) {
          constraintSet.setVisibility(likeIcon.getId(), View.INVISIBLE);
        } else {
          constraintSet.setVisibility(likeIcon.getId(), View.VISIBLE);
        }
        constraintSet.clear(likeIcon.getId(), ConstraintSet.TOP);
        constraintSet.setVisibility(emojisLayout.getId(), View.VISIBLE);
        if (hasFavorite()) {
          constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
          constraintSet.clear(titleText.getId(), ConstraintSet.END);
          constraintSet.connect(titleText.getId(), ConstraintSet.END, dotMenu.getId(), ConstraintSet.START);
          constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, contributorText.getId(), ConstraintSet.START);
        } else {
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
        }
        // The roll badge aligns its top with the like icon's top and pins to the card bottom with
        // no margin, so it lines up with the lower row.
        constraintSet.clear(rollIcon.getId(), ConstraintSet.TOP);
        constraintSet.connect(rollIcon.getId(), ConstraintSet.TOP, likeIcon.getId(), ConstraintSet.TOP);
        constraintSet.connect(rollIcon.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.setMargin(rollIcon.getId(), ConstraintSet.BOTTOM, 0);
        if (authorText != null) {
          constraintSet.clear(authorText.getId(), ConstraintSet.END);
          constraintSet.connect(authorText.getId(), ConstraintSet.END, emojisLayout.getId(), ConstraintSet.START);
        }
        // The height goes straight onto the root's layout params, ahead of the constraint change
        // applied at the end of the tablet branch.
        cardRoot.getLayoutParams().height = AppUtils.dpToPx(74.0F);
      } else {
        constraintSet.clear(titleText.getId(), ConstraintSet.END);
        constraintSet.connect(titleText.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
        titleText.setMaxLines(1);
        if (avatarLayout != null) {
          constraintSet.connect(avatarLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
          constraintSet.setMargin(avatarLayout.getId(), ConstraintSet.BOTTOM, 0);
        }
        if (contributorText != null) {
          constraintSet.setVisibility(contributorText.getId(), View.GONE);
          contributorText.setVisibility(View.GONE);
        }
        if (dateText != null) {
          constraintSet.connect(dateText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        constraintSet.setVisibility(commentGroup.getId(), View.GONE);
        commentGroup.setVisibility(View.GONE);
        constraintSet.connect(commentGroup.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.setVisibility(likeIcon.getId(), View.GONE);
        likeIcon.setVisibility(View.GONE);
        constraintSet.connect(likeIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.setVisibility(emojisLayout.getId(), View.GONE);
        emojisLayout.setVisibility(View.GONE);
        if (hasFavorite()) {
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
          constraintSet.clear(titleText.getId(), ConstraintSet.END);
          constraintSet.connect(titleText.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
          constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
          // With a favorite, the title ends at the favorite icon and the favorite ends at the
          // avatar frame.
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, avatarLayout.getId(), ConstraintSet.START);
        } else {
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
        }
        constraintSet.clear(rollIcon.getId(), ConstraintSet.TOP);
        constraintSet.setMargin(rollIcon.getId(), ConstraintSet.BOTTOM,
                itemView.getResources()
                        .getDimensionPixelOffset(R.dimen.list_item_card_header_icon_bottom_margin));
        if (authorText != null) {
          constraintSet.clear(authorText.getId(), ConstraintSet.END);
        }
        constraintSet.connect(authorText.getId(), ConstraintSet.END, likeIcon.getId(), ConstraintSet.START);
        cardRoot.getLayoutParams().height = AppUtils.dpToPx(60.0F);
      }
      // Starting a delayed transition before applyTo animates the constraint change; a null
      // transition makes TransitionManager use its default transition.
      TransitionManager.beginDelayedTransition(cardLayout, null);
      constraintSet.applyTo(cardLayout);
    } else {
      boolean creatorVisible = showCreator;
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(cardLayout);
      // Phone with creator: a one-line title with the avatar below it, social icons on the bottom
      // row, and an 84 dp card.
      if (creatorVisible) {
        titleText.setMaxLines(1);
        if (avatarImage != null) {
          // The avatar is VISIBLE only in a group folder; otherwise it is INVISIBLE, so views
          // anchored to it keep their position.
          if (viewSettings != null && viewSettings.isGroupFolder()) {
            constraintSet.setVisibility(avatarImage.getId(), View.VISIBLE);
          } else {
            constraintSet.setVisibility(avatarImage.getId(), View.INVISIBLE);
          }
          if (imageViewLayout != null) {
            constraintSet.connect(avatarImage.getId(), ConstraintSet.START, imageViewLayout.getId(), ConstraintSet.END);
          }
          constraintSet.connect(avatarImage.getId(), ConstraintSet.TOP, titleText.getId(), ConstraintSet.BOTTOM);
        }
        // In a group, the creator name is centered on the avatar by tying both its top and bottom
        // to the avatar's, and runs from the avatar's end to the emoji strip's start.
        if (viewSettings.isGroupFolder()) {
          constraintSet.clear(avatarName.getId(), ConstraintSet.TOP);
          constraintSet.clear(avatarName.getId(), ConstraintSet.START);
          constraintSet.connect(avatarName.getId(), ConstraintSet.TOP, avatarImage.getId(), ConstraintSet.TOP);
          constraintSet.connect(avatarName.getId(), ConstraintSet.BOTTOM, avatarImage.getId(), ConstraintSet.BOTTOM);
          constraintSet.connect(avatarName.getId(), ConstraintSet.START, avatarImage.getId(), ConstraintSet.END);
          constraintSet.connect(avatarName.getId(), ConstraintSet.END, emojisLayout.getId(), ConstraintSet.START);
          constraintSet.setVisibility(avatarName.getId(), View.VISIBLE);
          constraintSet.setMargin(avatarName.getId(), ConstraintSet.LEFT,
                  ResourceUtils.getResources()
                          .getDimensionPixelOffset(R.dimen.list_item_card_type_image_left_margin));
        } else {
          constraintSet.setVisibility(avatarName.getId(), View.GONE);
        }
        // The favorite becomes a 44 dp square in the bottom-right corner, and the title and author
        // end at the date instead of at the favorite.
        if (hasFavorite()) {
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
          constraintSet.clear(authorText.getId(), ConstraintSet.END);
          constraintSet.clear(titleText.getId(), ConstraintSet.END);
          constraintSet.connect(authorText.getId(), ConstraintSet.END, dateText.getId(), ConstraintSet.START);
          constraintSet.connect(titleText.getId(), ConstraintSet.END, dateText.getId(), ConstraintSet.START);
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
          constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.TOP);
          constraintSet.setMargin(favoriteIconLayout.getId(), ConstraintSet.TOP, 0);
          constraintSet.constrainWidth(favoriteIconLayout.getId(), AppUtils.dpToPx(44.0F));
          constraintSet.constrainHeight(favoriteIconLayout.getId(), AppUtils.dpToPx(44.0F));
          constraintSet.setMargin(favoriteIconLayout.getId(), ConstraintSet.END,
                  ResourceUtils.getResources()
                          .getDimensionPixelOffset(R.dimen.list_item_card_favorite_icon_layout_right_margin));
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
        } else {
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.INVISIBLE);
        }
        if (shouldHideCommentGroup(rollItem)) {
          constraintSet.setVisibility(commentGroup.getId(), View.GONE);
        } else {
          constraintSet.setVisibility(commentGroup.getId(), View.VISIBLE);
        }
        if (shouldHideReactions(rollItem)) {
          constraintSet.setVisibility(likeIcon.getId(), View.GONE);
        } else {
          // With comments hidden and reactions shown, the like icon moves onto the favorite's row,
          // just left of it, to fill the empty slot.
          if (shouldHideCommentGroup(rollItem)) {
            // The like icon's old anchors and margins are cleared before it moves to the favorite
            // icon's row.
            constraintSet.clear(likeIcon.getId(), ConstraintSet.TOP);
            constraintSet.clear(likeIcon.getId(), ConstraintSet.END);
            constraintSet.clear(likeIcon.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(likeIcon.getId(), ConstraintSet.TOP, favoriteIconLayout.getId(), ConstraintSet.TOP);
            constraintSet.connect(likeIcon.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
            constraintSet.connect(likeIcon.getId(), ConstraintSet.BOTTOM, favoriteIconLayout.getId(), ConstraintSet.BOTTOM);
          }
          constraintSet.setVisibility(likeIcon.getId(), View.VISIBLE);
        }
        constraintSet.setVisibility(emojisLayout.getId(), View.VISIBLE);
        // The offline icon's three anchors are cleared first so the ones from the previous bind
        // cannot remain.
        constraintSet.clear(offlineStatusIcon.getId(), ConstraintSet.TOP);
        constraintSet.clear(offlineStatusIcon.getId(), ConstraintSet.END);
        constraintSet.clear(offlineStatusIcon.getId(), ConstraintSet.BOTTOM);
        // The offline icon follows the last visible indicator
        if (hasFavorite()) {
          anchorId = favoriteIconLayout.getId();
        }
        if (!shouldHideCommentGroup(rollItem)) {
          anchorId = commentGroup.getId();
        }
        if (!shouldHideReactions(rollItem)) {
          anchorId = likeIcon.getId();
        }
        ReactionSummary reactions = rollItem.getReactions();
        if (viewSettings.isGroupFolder()
                && reactions != null
                && reactions.reactionCounts != null
                && reactions.reactionCounts.size() > 0) {
          anchorId = emojisLayout.getId();
        }
        constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.TOP, anchorId, ConstraintSet.TOP);
        constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.BOTTOM, anchorId, ConstraintSet.BOTTOM);
        // When no indicator applies, anchorId stays 0, which equals ConstraintSet.PARENT_ID. The
        // icon is then tied to the parent's top, bottom and end, and its top is moved under the
        // date.
        if (anchorId == 0) {
          constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.TOP, dateText.getId(), ConstraintSet.BOTTOM);
          constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.END, anchorId, ConstraintSet.END);
        } else {
          constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.TOP, anchorId, ConstraintSet.TOP);
          constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.END, anchorId, ConstraintSet.START);
        }
        // The height goes straight onto the root's layout params, ahead of the constraint change
        // applied at the end of the phone branch.
        cardRoot.getLayoutParams().height = AppUtils.dpToPx(84.0F);
      } else {
        if (viewSettings.isGroupFolder()) {
          titleText.setMaxLines(1);
        } else {
          titleText.setMaxLines(2);
        }
        if (avatarImage != null) {
          constraintSet.clear(avatarImage.getId(), ConstraintSet.TOP);
          constraintSet.clear(avatarImage.getId(), ConstraintSet.START);
          constraintSet.setVisibility(avatarImage.getId(), View.GONE);
          avatarImage.setVisibility(View.GONE);
        }
        if (viewSettings.isGroupFolder()) {
          constraintSet.clear(avatarName.getId(), ConstraintSet.TOP);
          constraintSet.clear(avatarName.getId(), ConstraintSet.BOTTOM);
          constraintSet.clear(avatarName.getId(), ConstraintSet.START);
          constraintSet.clear(avatarName.getId(), ConstraintSet.END);
          // This reads the title's current visibility, which earlier binding steps set. Under a
          // visible title the creator name starts below it; otherwise the name drops to the card
          // bottom.
          if (titleText.getVisibility() == View.VISIBLE) {
            constraintSet.connect(avatarName.getId(), ConstraintSet.TOP, titleText.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(avatarName.getId(), ConstraintSet.START, titleText.getId(), ConstraintSet.START);
          } else {
            constraintSet.connect(avatarName.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
          }
          constraintSet.setVisibility(avatarName.getId(), View.VISIBLE);
          constraintSet.setMargin(avatarName.getId(), ConstraintSet.LEFT, 0);
        } else {
          constraintSet.setVisibility(avatarName.getId(), View.GONE);
          avatarName.setVisibility(View.GONE);
        }
        constraintSet.setVisibility(likeIcon.getId(), View.GONE);
        likeIcon.setVisibility(View.GONE);
        constraintSet.setVisibility(emojisLayout.getId(), View.GONE);
        emojisLayout.setVisibility(View.GONE);
        constraintSet.setVisibility(commentGroup.getId(), View.GONE);
        commentGroup.setVisibility(View.GONE);
        // The favorite shrinks to an 18 dp mark sitting between the title and the date, centered
        // vertically by its top and bottom parent anchors.
        if (hasFavorite()) {
          constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.END);
          constraintSet.clear(favoriteIconLayout.getId(), ConstraintSet.BOTTOM);
          constraintSet.clear(authorText.getId(), ConstraintSet.END);
          constraintSet.clear(titleText.getId(), ConstraintSet.END);
          constraintSet.connect(authorText.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
          constraintSet.connect(titleText.getId(), ConstraintSet.END, favoriteIconLayout.getId(), ConstraintSet.START);
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.END, dateText.getId(), ConstraintSet.START);
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
          constraintSet.connect(favoriteIconLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
          constraintSet.constrainWidth(favoriteIconLayout.getId(), AppUtils.dpToPx(18.0F));
          constraintSet.setMargin(favoriteIconLayout.getId(), ConstraintSet.END, 0);
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.VISIBLE);
        } else {
          constraintSet.setVisibility(favoriteIconLayout.getId(), View.GONE);
        }
        constraintSet.clear(offlineStatusIcon.getId(), ConstraintSet.TOP);
        constraintSet.clear(offlineStatusIcon.getId(), ConstraintSet.END);
        constraintSet.clear(offlineStatusIcon.getId(), ConstraintSet.BOTTOM);
        // The offline icon sits left of the favorite mark when the roll is a favorite, and left of
        // the date otherwise.
        int offlineAnchorId = favoriteIconLayout.getId();
        if (!rollItem.isFavorite()) {
          offlineAnchorId = dateText.getId();
        }
        constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.TOP, offlineAnchorId, ConstraintSet.TOP);
        constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.END, offlineAnchorId, ConstraintSet.START);
        constraintSet.connect(offlineStatusIcon.getId(), ConstraintSet.BOTTOM, offlineAnchorId, ConstraintSet.BOTTOM);
        cardRoot.getLayoutParams().height = AppUtils.dpToPx(62.0F);
      }
      TransitionManager.beginDelayedTransition(cardLayout, null);
      constraintSet.applyTo(cardLayout);
    }
  }

  /**
   * Makes the image a square of the roll icon size tinted white. bindImage restores full width and
   * the roll image height on the next bind with a thumbnail.
   */
  public void showDefaultIcon() {
    itemImageView.getLayoutParams().height =
            itemImageView.getLayoutParams().width =
                    ResourceUtils.getDimensionPixelSize(R.dimen.list_view_roll_icon_drawable_size);
    AppUtils.setImageWithTint(
            itemImageView,
            R.drawable.rolls_standard,
            ContextCompat.getColor(itemView.getContext(), R.color.white));
  }

  /**
   * Flips the checkbox and writes the inverse state into the item view's multi-select-unselected
   * tag, then notifies by selectionMode. For example, an unchecked card with mode 1 becomes
   * checked, gets tag FALSE and calls rollSelectListener.onItemAdded(roll).
   */
  public void toggleChecked() {
    if (!checkBox.isChecked()) {
      checkBox.setChecked(true);
      itemView.setTag(R.id.key_multi_select_unselected, Boolean.FALSE);
      if (selectionMode == 0) {
        if (itemSelectListener != null) {
          itemSelectListener.onItemAdded(item);
        }
      } else if (selectionMode == 1) {
        if (rollSelectListener != null) {
          rollSelectListener.onItemAdded(roll);
        }
      }
    } else {
      checkBox.setChecked(false);
      itemView.setTag(R.id.key_multi_select_unselected, Boolean.TRUE);
      if (selectionMode == 0) {
        if (itemSelectListener != null) {
          itemSelectListener.onItemRemoved(item);
        }
      } else if (selectionMode == 1) {
        if (rollSelectListener != null) {
          rollSelectListener.onItemRemoved(roll);
        }
      }
    }
  }

  /**
   * The text is cleared and then set. Line counts change only for list cards that are neither grid
   * nor staggered-grid children: group folders and tablets get the min-lines resource and others
   * get the max. bindRoll runs applyConstraints afterwards, whose setMaxLines calls take
   * precedence.
   */
  public void setTitle(String title) {
    titleText.setText("");
    titleText.setText(title);
    if (!(itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams)
            && !isGridLayout()) {
      int maxLines = ResourceUtils.getResources().getInteger(R.integer.list_view_wrap_title_max_lines);
      int lines = viewSettings.isGroupFolder() || isTablet
              ? ResourceUtils.getResources().getInteger(R.integer.list_view_wrap_title_min_lines)
              : maxLines;
      titleText.setMaxLines(lines);
    }
  }

  /**
   * Only grid cards: multi-select hides the banner, and other modes push it down by the grid top
   * margin, editing the params in place.
   */
  public void updateBannerMargin() {
    if (isGridLayout()) {
      if (viewMode == 1) {
        newBanner.setVisibility(View.GONE);
      } else {
        int topMargin =
                itemView.getResources().getDimensionPixelOffset(R.dimen.list_item_card_grid_view_margin_top);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) newBanner.getLayoutParams();
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
      }
    }
  }

  /**
   * Grid cards and layouts without an author view skip this. The roll's source author is
   * preferred, then the wrap's author name. A blank name hides the view; otherwise it shows the
   * formatted "by" label.
   */
  public void updateAuthorText() {
    if (authorText == null || isGridLayout()) {
      return;
    }
    String displayName = "";
    if (roll != null && roll.getSource() != null) {
      displayName = roll.getSource().getAuthorName();
    } else if (item != null && item.getAuthorSafe() != null) {
      displayName = item.getAuthorSafe().getName();
    }
    if (AppUtils.isNotBlank(displayName)) {
      authorText.setVisibility(View.VISIBLE);
      String authorName = authorText.getResources().getString(R.string.label_wrap_author_by, displayName);
      authorText.setText(authorName);
    } else {
      authorText.setVisibility(View.GONE);
    }
  }

  /**
   * Missing folder or item means show (false). A pending upload or trashed item is always hidden.
   * Otherwise it hides only when there are no comments and the folder is a membership root, the
   * item is pinned, or the folder is an offline copy; for example 0 comments and pinned hides, 3
   * comments and pinned shows.
   */
  public boolean shouldHideCommentGroup(MyStuffItem rollItem) {
    if (viewSettings == null || rollItem == null) {
      return false;
    }
    if (rollItem.isPendingUpload() || rollItem.isInTrash()) {
      return true;
    }
    return (rollItem.getRecursiveCommentCount() <= 0
            && (viewSettings.isGroupMembershipRoot() || rollItem.pinned || viewSettings.offlineCopy));
  }

  /**
   * Same null, pending and trash rules as comments. Otherwise reactions hide when the user has no
   * own reaction and the folder is group-admin, an offline copy, or the item is pinned. An own
   * reaction always keeps them visible.
   */
  public boolean shouldHideReactions(MyStuffItem rollItem) {
    if (viewSettings == null || rollItem == null) {
      return false;
    }
    if (rollItem.isPendingUpload() || rollItem.isInTrash()) {
      return true;
    }
    final ReactionSummary reactions = rollItem.getReactions();
    return (reactions == null || AppUtils.isBlank(reactions.getOwnReaction()))
            && (viewSettings.isGroupFolderAdmin()
            || viewSettings.offlineCopy
            || rollItem.pinned);
  }

  @Override
  @NonNull
  public Rect getThumbnailBounds() {
    // Uses the folder-name view's window bounds, or an empty rect when the layout has no such
    // view.
    Rect rect = new Rect();
    if (folderNameText != null) {
      rect = ViewBounds.getBoundsInWindow(folderNameText);
    }
    return rect;
  }

  @Override
  @NonNull
  public Rect getCheckboxBounds() {
    // Always an empty rect, since this card reports no checkbox area.
    return new Rect();
  }

  /**
   * Shows or hides the favorite icon, not a selection state. bindRoll calls it with isFavorite(),
   * and a trashed folder always hides the icon.
   */
  @Override
  public void setSelected(boolean selected) {
    if (selected && !viewSettings.isTrashedOrInAncestor(listConfig)) {
      favoriteIconLayout.setVisibility(View.VISIBLE);
    } else {
      favoriteIconLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the roll when one is bound, otherwise the wrap, which may be null before any bind.
   */
  @Override
  public Object getItem() {
    Object item = null;
    if (roll != null) {
      item = roll;
    } else {
      item = this.item;
    }
    return item;
  }

  @Override
  @NonNull
  public Rect getHitRect() {
    // The like icon's on-screen visible rectangle. If the icon isn't visible, the rect is not
    // filled and stays empty.
    Rect likeIconBounds = new Rect();
    likeIcon.getGlobalVisibleRect(likeIconBounds);
    return likeIconBounds;
  }

  @Override
  @NonNull
  public Rect getPlayButtonBounds() {
    // The details button's window bounds stand in for the play button area; empty when the layout
    // lacks the button.
    Rect playIconRect = new Rect();
    if (detailsText != null) {
      playIconRect = ViewBounds.getBoundsInWindow(detailsText);
    }
    return playIconRect;
  }

  /**
   * Rebinds only the like emoji and the reactions strip. data must be a MyStuffItem, because
   * bindReactionsLayout casts it.
   */
  @Override
  public void setItem(Object data) {
    bindEmojiIcon(data);
    bindReactionsLayout(data);
  }

  /**
   * Used for the white bordered list card: black title, subtitle and author, medium-dark-grey
   * date, and in list layout a black-tinted menu icon.
   */
  public void applyTextColors() {
    titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
    if (subTitleText != null) {
      subTitleText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
    }

    if (authorText != null) {
      authorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
    }

    if (dateText != null) {
      dateText.setTextColor(
              ContextCompat.getColor(itemView.getContext(), R.color.medium_dark_grey));
    }

    if (isListLayout()) {
      if (threeDotMenu != null) {
        AppUtils.tintDrawable(
                threeDotMenu.getDrawable(),
                ContextCompat.getColor(likeIcon.getContext(), R.color.black));
      }
    }
  }

  @Override
  @NonNull
  public Rect getBadgeBounds() {
    // The comment group's window bounds serve as the badge area.
    return ViewBounds.getBoundsInWindow(commentGroup);
  }

  /**
   * Order matters here. roll is stored before the helpers that read it, setTitle runs before
   * applyConstraints so the latter's line limits win, and applyConstraints runs before
   * bindReactionsLayout because it sets showCreator. viewSettings must be non-null.
   */
  public void bindRoll(MyStuffItem rollItem) {
    String highlightId = rollItem.getToken();
    // The item's token goes into a tag on the item view, where other code can compare it to decide
    // on highlighting.
    itemView.setTag(R.id.should_highlight_item, highlightId);
    selectionMode = 1;
    // The item's own in-trash state is what shouldHideCommentGroup, shouldHideReactions and
    // hasFavorite read.
    this.roll = rollItem;
    this.item = null;

    // In view mode 2 the card uses the dragging alpha unless sortState allows saving. For example,
    // mode 2 with canSave true gives the active alpha, and mode 0 always does.
    if (sortState != null) {
      setActiveAlpha(viewMode == 2 && !sortState.canSave);
    } else {
      setActiveAlpha(viewMode == 2);
    }
    final String title = rollItem.getDisplayTitle();
    setTitle(title);
    // A recently created roll shows the new banner and gets its grid margin; others hide it.
    if (rollItem.isRecentlyCreated()) {
      newBanner.setVisibility(View.VISIBLE);
      updateBannerMargin();
    } else {
      newBanner.setVisibility(View.GONE);
    }
    bindFolderName(rollItem.getFolderName());

    ImageInfo imageInfo = rollItem.getImageInfo();
    bindImage(imageInfo);

    // Sorting by picture date hides the created date but keeps its space (INVISIBLE). Otherwise
    // the date shows only when non-blank, and the timer view gets the raw string.
    final boolean isSortingByImageDate =
            (viewSettings != null && viewSettings.getSortBy().equals("date_picture_taken"));
    if (isSortingByImageDate) {
      if (dateText != null) {
        dateText.setVisibility(View.INVISIBLE);
      }
    } else {
      final String date = rollItem.getCreatedAt();
      if (dateText != null) {
        dateText.setVisibility(View.GONE);
        if (AppUtils.isNotBlank(date)) {
          dateText.setVisibility(View.VISIBLE);
          dateText.setTextAndTimer(date);
        }
      }
    }
    // Runs after roll is set, because bindEmojiIcon reads roll's trash state and reactions when
    // data is not a Wrap.
    bindEmojiIcon(rollItem);

    // The subtitle comes from the roll's source and is shown only when non-blank; with no source
    // it is hidden.
    final ContentItem item = rollItem.getSource();
    if (item == null) {
      if (subTitleText != null) {
        subTitleText.setVisibility(View.GONE);
      }
    } else {
      final String subtitle = item.getSubtitle();
      if (subTitleText != null) {
        subTitleText.setVisibility(View.GONE);
        if (AppUtils.isNotBlank(subtitle)) {
          subTitleText.setVisibility(View.VISIBLE);
          subTitleText.setText(subtitle);
        }
      }
    }
    // Fades the card and removes its click handlers when the selection action forbids saving.
    applyDisabledState();
    updateAuthorText();

    // In a group folder the creator's avatar thumbnail is loaded, or the standard user icon is
    // shown when there is no creator info.
    if (viewSettings.isGroupFolder()) {
      if (avatarImage != null) {
        avatarImage.setVisibility(View.VISIBLE);
        if (rollItem.getCreatorInfo() != null) {
          if (!rollItem.downloaded && !rollItem.pinned) {
            loadAvatar(rollItem.getCreatorInfo().getAvatarThumbUrl());
          } else {
            loadAvatar(rollItem.getCreatorInfo().getAvatarThumbUrl());
          }
        } else {
          avatarImage.setImageResource(R.drawable.circle_user_standard_with_white_bg);
        }
      }
      if (avatarName != null) {
        avatarName.setVisibility(View.VISIBLE);
        if (rollItem.getCreatorInfo() != null) {
          // A tablet list hides the avatar name, because the contributor text below carries the
          // creator's name there.
          if (isTablet && !isGridLayout()) {
            avatarName.setVisibility(View.GONE);
          } else {
            avatarName.setText(rollItem.getCreatorInfo().getUsername());
          }
        } else {
          avatarName.setText(
                  ResourceUtils.getResources()
                          .getText(R.string.reactions_former_user_name));
        }
      }
      if (contributorText != null) {
        // Outside a tablet list, or without creator info, the contributor text gets the
        // former-user label.
        if (isTablet && isListLayout() && rollItem.getCreatorInfo() != null) {
          contributorText.setText(rollItem.getCreatorInfo().getUsername());
        } else {
          contributorText.setText(R.string.reactions_former_user_name);
        }
      }
    } else {
      if (avatarName != null) {
        avatarName.setVisibility(View.GONE);
      }
      if (avatarImage != null) {
        avatarImage.setVisibility(View.GONE);
      }
    }
    // Grid card only: text overlay, roll badge, gradient, cell height and corner rounding.
    if (isGridLayout() && isGridLayout()) {
      if (typeImage != null) {
        typeImage.setVisibility(View.GONE);
      }
      rollIcon.setVisibility(View.VISIBLE);
      if (gradientView != null) {
        gradientView.setVisibility(View.VISIBLE);
      }

      if (isGridLayout()) {
        // Both title and description blank hides the title, subtitle and gradient. A title hides
        // the subtitle and keeps the gradient. A description alone hides the title and keeps the
        // gradient.
        if (AppUtils.isBlank(roll.getDisplayTitle()) && AppUtils.isBlank(roll.getDescriptionOrEmpty())) {
          titleText.setVisibility(View.GONE);
          if (subTitleText != null) {
            subTitleText.setVisibility(View.GONE);
          }
          if (gradientView != null) {
            gradientView.setVisibility(View.GONE);
          }
        } else {
          if (AppUtils.isNotBlank(roll.getDisplayTitle())) {
            if (subTitleText != null) {
              subTitleText.setVisibility(View.GONE);
            }
            if (gradientView != null) {
              gradientView.setVisibility(View.VISIBLE);
            }
          } else {
            if (AppUtils.isNotBlank(roll.getDescriptionOrEmpty())) {
              titleText.setVisibility(View.GONE);
              if (gradientView != null) {
                gradientView.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }

      if (isGridLayout()) {
        // Without a thumbnail the type image replaces the roll badge, repeating bindImage's grid
        // choice after this block's visibility changes.
        if (roll.getImageInfo() == null || AppUtils.isBlank(roll.getImageInfo().getThumbUrl())) {
          if (typeImage != null) {
            typeImage.setVisibility(View.VISIBLE);
          }
          rollIcon.setVisibility(View.GONE);
        } else {
          if (typeImage != null) {
            typeImage.setVisibility(View.GONE);
          }
          rollIcon.setVisibility(View.VISIBLE);
        }
      }

      // Image items drop the gradient overlay.
      if (roll.getItemType() == ItemType.IMAGE) {
        if (gradientView != null) {
          gradientView.setVisibility(View.GONE);
        }
      }

      if (isGridLayout()) {
        if (!isTablet && authorText != null) {
          authorText.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The reactions strip shows when the view setting equals "show", in any letter case. The
        // cell is then tileHeight plus the strip, truncated; for example 200.7 + 48 = 248.7
        // becomes 248 px.
        String showReactions = viewSettings.getViewSettings().getReactionsLayout();
        if (AppUtils.isNotBlank(showReactions) && showReactions.equalsIgnoreCase("show")) {
          if (reactionsContainer != null) {
            reactionsContainer.setVisibility(View.VISIBLE);
          }
          layoutParams.height =
                  (int)
                          (gridSpec.tileHeight
                                  + (float)
                                  itemView
                                          .getResources()
                                          .getDimensionPixelSize(R.dimen.grid_item_reactions_layout));

        } else {
          if (reactionsContainer != null) {
            reactionsContainer.setVisibility(View.GONE);
          }
          layoutParams.height = (int) gridSpec.tileHeight;
        }
        itemView.setLayoutParams(layoutParams);
      }

      // With the strip visible, only the top corners are rounded so the image meets the strip
      // squarely. Otherwise all four are rounded. The radii go top-left, top-right, bottom-right,
      // bottom-left.
      final int cornerRadius =
              itemView.getResources().getDimensionPixelOffset(R.dimen.grid_view_card_corner_radius);
      RoundingParams roundingParams = new RoundingParams();
      AppUtils.tintDrawable(
              cardLayout.getBackground(),
              ContextCompat.getColor(context, R.color.black));

      if (reactionsContainer != null && reactionsContainer.getVisibility() == View.VISIBLE) {
        if (gradientView != null) {
          gradientView.setBackgroundResource(R.drawable.gradient_grid_view);
        }
        roundingParams.setCornersRadii(cornerRadius, cornerRadius, 0.0F, 0.0F);
      } else {
        if (gradientView != null) {
          gradientView.setBackgroundResource(R.drawable.gradient_grid_view_rounded_corners);
        }
        roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
      }
      ConstraintLayout.LayoutParams newLP =
              (ConstraintLayout.LayoutParams) gradientView.getLayoutParams();
      gradientView.setLayoutParams(newLP);
      ConstraintLayout.LayoutParams reactionParams =
              (ConstraintLayout.LayoutParams) reactionsContainer.getLayoutParams();
      ((GenericDraweeHierarchy) itemImageView.getHierarchy()).setRoundingParams(roundingParams);
    }
    // Hide comments for trashed items or when comments should be hidden
    if (rollItem.isInTrash() || shouldHideCommentGroup(rollItem)) {
      commentGroup.setVisibility(View.GONE);
    } else {
      // The count shown is the recursive comment count from the item.
      commentGroup.setCommentCount(rollItem.getRecursiveCommentCount());
      isGridLayout();
    }
    // Drives the favorite icon from the roll's favorite flag through setSelected.
    setSelected(rollItem.isFavorite());
    // Runs after the social views are set so that in recent and favorites folders it hides them
    // regardless.
    updateTextVisibility();
    if (isListLayout()) {
      applyConstraints(viewSettings, rollItem);
    }
    bindReactionsLayout(rollItem);
    // The offline status view gets the roll's token for the item it tracks.
    offlineStatusIcon.setItemToken(rollItem.getToken());

    if (detailsText != null) {
      // In multi-select, tapping details toggles the check; otherwise it asks the listener to open
      // the details view for this roll.
      detailsText.setOnClickListener(view -> {
        if (viewMode == 1) {
          toggleChecked();
        } else if (itemActionListener != null) {
          itemActionListener.onItemAction(ActionType.DETAILS_VIEW, rollItem);
        }
      });
    }
    // Multi-select: the menu is hidden but keeps its space, and the checkbox mirrors the roll's
    // isSelected flag.
    if (viewMode == 1) {
      dotMenu.setVisibility(View.INVISIBLE);
      checkBox.setVisibility(View.VISIBLE);
      if (rollItem.isSelected) {
        checkBox.setChecked(true);
      } else {
        checkBox.setChecked(false);
      }
      itemView.setOnClickListener(view -> toggleChecked());
      // By the time the click listener runs, the checkbox has already toggled itself, so isChecked
      // is the new state and is reported directly to rollSelectListener.
      checkBox.setOnClickListener(view -> {
        if (checkBox.isChecked()) {
          if (rollSelectListener != null) {
            rollSelectListener.onItemAdded(rollItem);
          }
        } else {
          if (rollSelectListener != null) {
            rollSelectListener.onItemRemoved(rollItem);
          }
        }
      });
      // Long press on a checked card reports a checked long-click. On an unchecked card, a
      // rollSelectListener adds the roll, checks it and schedules the delayed refresh. The press
      // is always consumed.
      itemView.setOnLongClickListener(view -> {
        if (checkBox.isChecked()) {
          if (itemActionListener != null) {
            itemActionListener.onCheckedItemLongClick(roll);
          }
        } else {
          if (rollSelectListener != null) {
            rollSelectListener.onItemAdded(rollItem);
            checkBox.setChecked(true);
            refreshAfterDelay(this);
          }
        }
        return true;
      });
    } else {
      dotMenu.setVisibility(View.VISIBLE);
      // Browsing mode: a tap reports ITEM_CLICK for this roll.
      itemView.setOnClickListener(view -> {
        if (itemActionListener != null) {
          itemActionListener.onItemAction(ActionType.ITEM_CLICK, rollItem);
        }
      });
      itemView.setOnLongClickListener(view -> {
        // Outside recent and favorites folders, a long press starts multi-select and checks this
        // card. In those two folders it returns false, so the press is not consumed.
        if (!viewSettings.isRecentFolder() && !viewSettings.isFavoritesFolder()) {
          // Long-press haptic feedback; the second argument, 0, means no extra flags.
          view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
          if (itemActionListener != null) {
            itemActionListener.onStartMultiSelect();
            refreshAfterDelay(this);
          }
          toggleChecked();
          return true;
        }
        return false;
      });
      checkBox.setVisibility(View.GONE);
      checkBox.setChecked(false);
      // In list layout, a light theme with the less-colorful style gets the white bordered card
      // and dark text; everything else gets a black card background.
      if (isListLayout()) {
        Context cardContext = cardLayout.getContext();
        if (!userAvatarSettings.isDarkThemeEnabled(cardContext) && userAvatarSettings.isLessColorful()) {
          cardLayout.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_borders);
          applyTextColors();
        } else {
          cardLayout.setBackgroundColor(
                  ContextCompat.getColor(cardLayout.getContext(), R.color.black));
        }
      }
      // In view mode 2 a selected roll is shown at the dragging alpha, and an unselected one shows
      // the sort border.
      if (viewMode == 2) {
        if (rollItem.isSelected) {
          setActiveAlpha(true);
        } else {
          if (sortBorder != null) {
            sortBorder.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  }

  /**
   * Applies only to a selectable action without save permission. It removes the card and menu
   * click listeners and sets the card and banner to their own alpha resources, read as floats.
   */
  public void applyDisabledState() {
    if (sortState != null && sortState.isSelectableAction() && !sortState.canSave) {
      itemView.setOnClickListener(null);
      dotMenu.setOnClickListener(null);
      TypedValue alphaValue = new TypedValue();
      Tallatia.instance.getApplicationContext().getResources()
              .getValue(R.dimen.item_card_alpha_value, alphaValue, true);
      TypedValue bannerAlphaValue = new TypedValue();
      Tallatia.instance.getApplicationContext().getResources()
              .getValue(R.dimen.item_card_new_banner_alpha_value, bannerAlphaValue, true);
      newBanner.setAlpha(bannerAlphaValue.getFloat());
      cardLayout.setAlpha(alphaValue.getFloat());
      cardLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }
  }

  @Override
  public void setChecked(boolean checked) {
    // Changes only the checkbox state: no selection listener is called by this method and the
    // unselected tag keeps its value.
    checkBox.setChecked(checked);
  }

  /**
   * Recent and favorites folders hide the like icon, reactions, author, creator name, comments and
   * details button; other folders are left unchanged.
   */
  public void updateTextVisibility() {
    if (viewSettings.isRecentFolder() || viewSettings.isFavoritesFolder()) {
      if (likeIcon != null) {
        likeIcon.setVisibility(View.GONE);
      }
      if (reactionsContainer != null) {
        reactionsContainer.setVisibility(View.GONE);
      }
      if (authorText != null) {
        authorText.setVisibility(View.GONE);
      }
      if (avatarName != null) {
        avatarName.setVisibility(View.GONE);
      }
      commentGroup.setVisibility(View.GONE);

      if (detailsText != null) {
        detailsText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * True when either bound object is a favorite and not in the trash. For example, a trashed
   * favorite roll with no wrap gives false.
   */
  public boolean hasFavorite() {
    if ((item == null || item.isInTrash() || !item.isFavorite())
            && (roll == null || roll.isInTrash() || !roll.isFavorite())) {
      return false;
    }
    return true;
  }

  /**
   * A blank URL hides the avatar instead of loading it.
   */
  public void loadAvatar(String url) {
    if (avatarImage != null) {
      if (AppUtils.isNotBlank(url)) {
        avatarImage.setVisibility(View.VISIBLE);
        avatarImage.setImageUrl(url);
      } else {
        avatarImage.setVisibility(View.GONE);
      }
    }
  }

  @Override
  @NonNull
  public Rect getShadowBounds() {
    // The menu anchor's window bounds serve as the shadow area.
    return ViewBounds.getBoundsInWindow(dotMenu);
  }

  /**
   * Starts from the active alpha resource and, when dragging, overwrites it with the dragging
   * value. The same float goes to the banner, card layout and root frame.
   */
  public void setActiveAlpha(boolean dragging) {
    TypedValue alphaValue = new TypedValue();
    ResourceUtils.getResources().getValue(R.dimen.item_card_active_alpha_value, alphaValue, true);
    if (dragging) {
      ResourceUtils.getResources().getValue(R.dimen.item_card_dragging_alpha_value, alphaValue, true);
    }
    newBanner.setAlpha(alphaValue.getFloat());
    cardLayout.setAlpha(alphaValue.getFloat());
    cardRoot.setAlpha(alphaValue.getFloat());
  }

  /**
   * The branch follows the runtime type of data but reads fields: a Wrap uses item, anything else
   * uses roll, so the matching field must be bound. Trash or hidden reactions hide the icon and
   * stop here.
   */
  public void bindEmojiIcon(Object data) {
    if (likeIcon != null) {
      if (data instanceof Wrap) {
        if (item.isInTrash()
                || shouldHideReactions((MyStuffItem) data)) {
          likeIcon.setVisibility(View.GONE);
          return;
        }
      } else {
        if (roll.isInTrash()
                || shouldHideReactions((MyStuffItem) data)) {
          likeIcon.setVisibility(View.GONE);
          return;
        }
      }

      ReactionSummary reactions;
      if (data instanceof Wrap) {
        reactions = item.getReactions();
        // Only non-list cards force the like icon visible here; in list layout applyConstraints
        // decides its visibility.
        if (!isListLayout()) {
          likeIcon.setVisibility(View.VISIBLE);
        }
      } else {
        reactions = roll.getReactions();
        if (!isListLayout()) {
          likeIcon.setVisibility(View.VISIBLE);
        }
      }
      // The user's own reaction becomes the icon's emoji, or "default" when there is none.
      if (reactions != null && reactions.getOwnReaction() != null && likeIcon != null) {
        String ownReaction = reactions.getOwnReaction();
        likeIcon.setEmoji(ownReaction);
      } else {
        if (likeIcon != null) {
          likeIcon.setEmoji("default");
        }
      }
    }
  }

  public void bindReactionsLayout(Object data) {
    if (emojisLayout == null) {
      return;
    }

    // Skip reactions in list layout unless the creator is shown
    if (isListLayout() && !showCreator) {
      return;
    }

    // The strip shows only in a group folder with at least one reaction count; otherwise it is
    // hidden.
    final MyStuffItem rollItem = (MyStuffItem) data;
    final ReactionSummary reactions = rollItem.getReactions();

    if (viewSettings.isGroupFolder()
            && reactions != null
            && reactions.reactionCounts != null
            && reactions.reactionCounts.size() > 0) {
      emojisLayout.setReactions(reactions);
      emojisLayout.setVisibility(View.VISIBLE);
    } else {
      emojisLayout.setVisibility(View.GONE);
    }
  }

  public void bindFolderName(String folderName) {
    if (folderNameText == null) {
      return;
    }
    // Only recent and favorites folders, which gather items from many folders, show each item's
    // folder name.
    if (viewSettings.isRecentFolder() || viewSettings.isFavoritesFolder()) {
      folderNameText.setVisibility(View.VISIBLE);
      folderNameText.setText(folderName);
    } else {
      folderNameText.setVisibility(View.GONE);
    }
  }

  // The members below are the names the folder list adapter (folderview.LayoutAdapter) binds a
  // roll card by; each one is the holder's own view or state above.

  /** True when the folder shown is the trash or inside it (set by the adapter on every bind). */
  public boolean isTrashed;
  /** The grid's span count for this card; list rolls are bound with 0. */
  public int spanCount;

  public Folder2 getFolder() {
    // This is the same object bindRoll, applyConstraints and the visibility helpers read as
    // viewSettings.
    return viewSettings;
  }

  public void setFolder(Folder2 folder) {
    // Must be called before bindRoll, because binding dereferences this folder without a null
    // check.
    this.viewSettings = folder;
  }

  public SpecialFoldersInfo getSpecialFolders() {
    return listConfig;
  }

  public GridSizing getGridSizing() {
    return gridSpec;
  }

  public ActionRequest getSelectionState() {
    return sortState;
  }

  public void setSelectionState(ActionRequest selectionState) {
    // Read by bindImage, bindRoll and the disabled-state methods; null means no selection action.
    this.sortState = selectionState;
  }

  public BannerTextView getBannerText() {
    return newBanner;
  }

  public UiStyle getUiStyle() {
    return userAvatarSettings;
  }

  /** The three-dot menu, shown in place of the checkbox outside selection. */
  public View getCheckIcon() {
    return dotMenu;
  }

  public ImageView getDetailsIcon() {
    return detailsText;
  }

  /** The card's outer frame, which carries its background. */
  public FrameLayout getContainer() {
    return cardRoot;
  }

  public void toggleSelection() {
    // Same behavior as toggleChecked, under the name the adapter uses.
    toggleChecked();
  }

  /** Fades the card when it can't be picked (select-folder mode without save permission). */
  public void applyFadedStyle() {
    applyDisabledState();
  }

  /** The bordered card (less colorful, light theme) fades its frame too when it can't be picked. */
  public void applyFadedStyleBorder() {
    // Uses the same alpha resource that applyDisabledState gives the card layout, applied here to
    // the root frame.
    if (sortState != null && sortState.isSelectableAction() && !sortState.canSave) {
      TypedValue alphaValue = new TypedValue();
      itemView.getResources().getValue(R.dimen.item_card_alpha_value, alphaValue, true);
      cardRoot.setAlpha(alphaValue.getFloat());
    }
  }

  /** True while the card is sized with card margins (the grid sizing's flag, set while selecting). */
  public boolean hasItemCardMargin() {
    return gridSpec.hasItemCardMargin;
  }

  /** The favorite mark is shown for a favorite outside the trash. */
  public void setFavorite(boolean favorite) {
    if (favoriteIconLayout != null) {
      // Uses the isTrashed field, while setSelected checks the folder's trash state through
      // viewSettings.
      favoriteIconLayout.setVisibility(favorite && !isTrashed ? View.VISIBLE : View.GONE);
    }
  }
}
