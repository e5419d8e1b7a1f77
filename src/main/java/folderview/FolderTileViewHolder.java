/*
 * Binds one folder tile in a folder list or grid and drives how it looks during selection, move,
 * copy and drag-and-drop flows. A constructor finds the child views with findViews, sizes the tile
 * and attaches listeners. bindFolderItem then resets the recycled views and styles them for one
 * Folder2, using isItemDisabled, updateElevation and layoutSpecialFolder along the way. onItemDrag
 * highlights and scales the tile as a dragged item passes over it and reports drops to listener.
 * The holder shares mutable state with its caller (moveState, selectMode and listener), so these
 * must be set before binding or dragging reads them.
 */
package folderview;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaGroupFolderImageView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import app.about.ClickRouter;
import app.about.ActionClickListener;
import app.about.ViewActionClickListener;
import app.alerts2.SecondaryActionClickListener;
import app.permissions.PermissionLetters;

import folderactions.FolderActionType;
import compat.ResourceUtils;
import app.folderview.FolderDimensions;
import media.selection.SelectionView;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import app.ui.listeners.MultiClickListener;
import listeners.TouchListener;
import app.parcel.ActionRequest;
import util.AppUtils;
import app.util.DialogWindowUtils;

import java.util.ArrayList;

/**
 * Two constructors pick the layout style: the seven-argument one builds full tiles (compactMode
 * false) and the six-argument one builds compact rows (compactMode true). Many later branches test
 * compactMode to skip backgrounds, corner radii and title font sizing in the compact form.
 */
public final class FolderTileViewHolder {
    /**
     * Answers special-folder questions (review later, trash, email, home) and is passed into every
     * Folder2 trash check, so binding, dragging and enablement all share one view of which folders
     * are special.
     */
    public final SpecialFoldersInfo folderStatusChecker;
    /**
     * When isLessColorful reports true, updateBackground uses plain light backgrounds and
     * updateElevation keeps tiles flat.
     */
    public final UiStyle accessPolicy;
    /**
     * When true, bindFolderItem loads offline image sources (extraStringThree, or the thumb colour
     * URL) instead of the online thumbnail URL.
     */
    public final boolean offlineMode;
    public final boolean compactMode;
    public boolean initialized;
    public final View itemView;

    public RelativeLayout itemObject;
    public RelativeLayout titleLayout;
    public RelativeLayout folderBackground;
    public TallatiaFontTextView titleText;
    public View noAccessView;
    public ImageView favoriteIcon;
    public ImageDraweeView titleImage;
    public CheckBox selectCheckBox;
    public AppCompatImageView shortcutIcon;
    public AppCompatImageView groupFolderImage;
    public ImageView specialFolderImage;
    public FrameLayout shadowLayout;
    public TallatiaFontTextView quickSaveText;
    public RelativeLayout specialFolderImageLayout;
    public FrameLayout dragOverlay;
    public BannerTextView bannerText;
    public View listTitleLayout;
    public TallatiaTimerTextView createdDateStamp;
    public ViewGroup selectFolderLayout;
    public OfflineStatusImageView offlineStatusImage;
    public AppCompatImageView browseFoldersButton;
    public AppCompatImageView searchFolderButton;
    public AppCompatImageView newFolderButton;
    public AppCompatImageView favoritesAndRecentButton;

    // 0: no selection, 1: single selection, 2: multi selection
    public int selectMode = 0;

    /**
     * Width of the dialog window in dp, found by dividing pixels by screen density; for example
     * 1080 px at density 2.0 gives 540 dp, which is below the 600 dp threshold bindFolderItem uses
     * to choose smaller title sizes while picking a destination.
     */
    public final float contentWidthDp;
    /**
     * Screen width in dp; on tablets a value of 600 or less selects the small-width title text
     * sizes.
     */
    public final float screenWidth;

    /**
     * Source of tile width and height in pixels, used for the tile's layout params and for sizing
     * the special-folder icon as a fraction of the tile height.
     */
    @NonNull
    public final FolderDimensions tileSizeProvider;
    /**
     * Set from outside and read only through quickSavePresenter, which returns it when it is a
     * QuickSaveScreenPresenter so the browse-folders button can finish that screen.
     */
    public QuickSaveScreenPresenter folderState;
    /**
     * Supplies the containing folder through getFolder and receives onFolderChanged when an item
     * is dropped on this tile; onItemDrag reads it without a null check.
     */
    public FolderTileActions listener;
    /**
     * The active move, copy or selection request, or null when the list is plainly browsed; when
     * non-null, isItemDisabled applies its move rules and the full-tile constructor uses the
     * select-workflow margin.
     */
    public ActionRequest moveState;
    /**
     * Copied from moveState.isIncludeFolders() in the full-tile constructor; when true,
     * bindFolderItem skips setting a gradient title on tiles whose token is in moveState.extraIds.
     */
    public boolean hasSelection;
    /**
     * True while the list is used to pick a destination folder: checkboxes are hidden,
     * updateBackground picks the background, and the select_a_folder tile shows its select-folder
     * layout. The six-argument constructor leaves it at its default of false.
     */
    public boolean selectWorkflow;
    /**
     * Read from the is_tablet_device boolean resource in findViews, so it holds a real value only
     * after findViews has run.
     */
    public boolean isTablet;
    /**
     * Elevation in pixels given to the background and banner when a tile is shown raised;
     * clearElevation sets both back to zero.
     */
    public int normalElevation;

    /**
     * Builds a full tile: reads screen metrics, binds the views, applies margins and the fixed
     * tile size, then attaches listeners and starts flat. moveState may be null; the other
     * non-null parameters are kept for later binds.
     */
    public FolderTileViewHolder(View view, @NonNull FolderDimensions tileSizeProvider, ActionRequest moveState, @NonNull SpecialFoldersInfo folderStatusChecker, @NonNull UiStyle accessPolicy, boolean selectWorkflow, boolean offlineMode) {
        screenWidth = AppUtils.getScreenWidthDp();
        DisplayMetrics dm = Tallatia.instance.getApplicationContext().getResources().getDisplayMetrics();
        contentWidthDp = (float) DialogWindowUtils.getDialogWidth(Tallatia.instance.getApplicationContext()) / dm.density;
        this.compactMode = false;

        this.initialized = false;
        this.itemView = view;

        this.tileSizeProvider = tileSizeProvider;
        this.accessPolicy = accessPolicy;
        this.folderStatusChecker = folderStatusChecker;
        this.offlineMode = offlineMode;

        // Views must be found before anything below touches folderBackground or selectCheckBox;
        // until then those fields are null.
        findViews(view);

        this.moveState = moveState;
        this.selectWorkflow = selectWorkflow;
        // Only a present request can turn hasSelection on; with a null moveState it stays false.
        if (moveState != null) {
            hasSelection = moveState.isIncludeFolders();
        }

        // Default tile margin, replaced just below by the select-workflow margin whenever a
        // request exists, and applied equally to all four sides of folderBackground.
        int margin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);

        // The select workflow uses its own folder margin.
        if (moveState != null) {
            margin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin_select_workflow);
        }

        // The cast requires folderBackground's parent to supply margin-aware layout params; the
        // params object is changed in place, so the margins take effect on the next layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) folderBackground.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);

        // New LinearLayout params give every full tile the fixed width and height from
        // tileSizeProvider, whatever the XML declared, so the item's parent must accept
        // LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = tileSizeProvider.getFolderTileWidth();
        layoutParams.height = tileSizeProvider.getFolderTileHeight();
        view.setLayoutParams(layoutParams);

        attachListeners(view);
        // New tiles start flat; updateElevation raises them later when the bound folder is
        // enabled.
        clearElevation();
    }

    /**
     * Builds a compact row. Unlike the full-tile constructor it sets no margins, leaves
     * hasSelection and selectWorkflow false, and only resizes the row on tablets in landscape.
     */
    public FolderTileViewHolder(View view, @NonNull FolderDimensions tileSizeProvider, ActionRequest moveState, @NonNull SpecialFoldersInfo folderStatusChecker, @NonNull UiStyle accessPolicy, boolean offlineMode) {
        DisplayMetrics dm = Tallatia.instance.getApplicationContext().getResources().getDisplayMetrics();
        contentWidthDp = (float) DialogWindowUtils.getDialogWidth(Tallatia.instance.getApplicationContext()) / dm.density;
        this.compactMode = true;

        this.initialized = false;
        this.tileSizeProvider = tileSizeProvider;
        this.moveState = moveState;
        this.itemView = view;
        this.folderStatusChecker = folderStatusChecker;
        this.accessPolicy = accessPolicy;
        this.offlineMode = offlineMode;
        this.screenWidth = AppUtils.getScreenWidthDp();

        findViews(view);
        attachListeners(view);

        // isTablet is set inside findViews, so this test depends on findViews having run just
        // above. When the is_portrait resource is false, the row width becomes the folder
        // description width; the existing params object is changed in place, so the view must
        // already have layout params.
        if (isTablet) {
            if (!view.getResources().getBoolean(R.bool.is_portrait)) {
                view.getLayoutParams().width = tileSizeProvider.getFolderDescriptionWidth();
            }
        }
    }

    /**
     * True for the placeholder tile whose token contains select_a_folder; a null folder gives
     * false instead of throwing.
     */
    public static boolean isSelectFolder(Folder2 folder) {
        return folder != null && folder.getToken().contains("select_a_folder");
    }

    /**
     * Looks up every child view by id and caches it in a field; an id missing from the inflated
     * layout leaves its field null, which the later null checks on the select-folder buttons,
     * listTitleLayout, createdDateStamp and favoriteIcon allow for. It also reads the tablet flag
     * and the normal elevation from resources.
     */
    public final void findViews(View itemView) {
        itemObject = (RelativeLayout) itemView.findViewById(R.id.folder_item_object);
        titleText = (TallatiaFontTextView) itemView.findViewById(R.id.folder_title_text_view);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.folder_item_favorite_icon);
        titleImage = (ImageDraweeView) itemView.findViewById(R.id.folder_title_image_view);
        selectCheckBox = (CheckBox) itemView.findViewById(R.id.select_check_box);
        groupFolderImage = (AppCompatImageView) itemView.findViewById(R.id.updated_folder_item_group_folder_image);
        shortcutIcon = (AppCompatImageView) itemView.findViewById(R.id.folder_item_shortcut_icon);
        folderBackground = (RelativeLayout) itemView.findViewById(R.id.folder_relative_layout);
        shadowLayout = (FrameLayout) itemView.findViewById(R.id.update_folder_item_shadow_layout);
        specialFolderImage = (ImageView) itemView.findViewById(R.id.updated_folder_item_special_folder_image);
        titleLayout = (RelativeLayout) itemView.findViewById(R.id.updated_folder_item_title_relative_layout);
        quickSaveText = (TallatiaFontTextView) itemView.findViewById(R.id.list_item_quick_save_folder_new_text);
        specialFolderImageLayout = (RelativeLayout) itemView.findViewById(R.id.updated_folder_item_special_folder_image_layout);
        dragOverlay = (FrameLayout) itemView.findViewById(R.id.updated_folder_item_drag_overlay_frame_layout);
        bannerText = (BannerTextView) itemView.findViewById(R.id.list_folder_new_banner_layout);
        listTitleLayout = itemView.findViewById(R.id.list_View_folder_title_layout);
        createdDateStamp = (TallatiaTimerTextView) itemView.findViewById(R.id.list_view_folder_created_date_stamp);
        selectFolderLayout = (ViewGroup) itemView.findViewById(R.id.select_folder_layout);
        noAccessView = itemView.findViewById(R.id.folder_item_object_no_access);
        offlineStatusImage = (OfflineStatusImageView) itemView.findViewById(R.id.offline_status_image_view);
        browseFoldersButton = (AppCompatImageView) itemView.findViewById(R.id.browse_folders_button);
        searchFolderButton = (AppCompatImageView) itemView.findViewById(R.id.search_folder_button);
        newFolderButton = (AppCompatImageView) itemView.findViewById(R.id.new_folder_button);
        favoritesAndRecentButton = (AppCompatImageView) itemView.findViewById(R.id.favorites_and_recent_button);

        isTablet = itemView.getContext().getResources().getBoolean(R.bool.is_tablet_device);

        normalElevation = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.folder_normal_elevation);
    }

    /**
     * Flattens the tile by zeroing elevation on the background and banner, then invalidates the
     * background outline so the removed shadow is redrawn.
     */
    public final void clearElevation() {
        folderBackground.setElevation(0);
        bannerText.setElevation(0);

        folderBackground.invalidateOutline();
    }

    /**
     * Fades the whole tile and its banner to 45% opacity; a null folder leaves the tile as it is.
     * restoreViewAlpha and bindFolderItem set alpha back to 1.
     */
    public final void dimItem(Folder2 folder) {
        if (folder == null) return;

        itemView.setAlpha(0.45f);
        itemView.invalidate();

        bannerText.setAlpha(0.45f);
        bannerText.invalidate();
    }

    /**
     * Undoes dimming after a drop or the end of a drag. In single-selection mode a roll folder
     * keeps whatever alpha it had; in every other case the view and the banner return to full
     * opacity.
     */
    public final void restoreViewAlpha(View view) {
        if (view == null) return;

        // bindFolderItem stores the bound folder under key_folder_tag, and the cast below expects
        // only Folder2 values under that key.
        Object tag = view.getTag(R.id.key_folder_tag);

        if (tag != null && selectMode == 1) {
            Folder2 folder = (Folder2) tag;

            if (folder.isRollFolder()) {
                return;
            }
        }

        view.setAlpha(1.0f);
        view.invalidate();

        if (bannerText != null) {
            bannerText.setAlpha(1.0f);
            bannerText.invalidate();
        }
    }

    /**
     * Wires touch, long-click and click handlers on the tile, the checkbox handler, and handlers
     * for whichever select-folder buttons exist in the layout. The integer arguments are codes
     * handed unchanged, together with this holder, to those listener classes.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void attachListeners(View itemView) {
        itemView.setOnTouchListener(new TouchListener(1, this));
        itemView.setOnLongClickListener(new FolderLongClickListener(this));
        itemView.setOnClickListener(new SecondaryActionClickListener(27, this));

        selectCheckBox.setOnClickListener(new MultiClickListener(this, 1, itemView));

        // Select folder layout buttons
        if (browseFoldersButton != null) {
            // Finishes the quick-save screen only when folderState currently holds a
            // QuickSaveScreenPresenter; otherwise the click does nothing.
            browseFoldersButton.setOnClickListener(v -> { QuickSaveScreenPresenter p = quickSavePresenter(); if (p != null) p.finishScreen(); });
        }

        if (searchFolderButton != null) {
            searchFolderButton.setOnClickListener(new ActionClickListener(17, this));
        }

        if (newFolderButton != null) {
            newFolderButton.setOnClickListener(new ViewActionClickListener(19, this));
        }

        if (favoritesAndRecentButton != null) {
            favoritesAndRecentButton.setOnClickListener(new ClickRouter(19, this));
        }
    }

    /** The quick-save presenter the adapter puts in folderState for the select-folder layout, else null. */
    private QuickSaveScreenPresenter quickSavePresenter() {
        Object state = folderState;
        return state instanceof QuickSaveScreenPresenter ? (QuickSaveScreenPresenter) state : null;
    }

    /**
     * Decides whether a folder is greyed out and refused as a target. With a request present,
     * rules run in order and the first match wins: missing, alias-only, link, trashed and roll
     * folders are disabled; an include-folders request then enables all the rest; then permission
     * and the request's enabled flag apply; then the move type decides. Without a request, only
     * single-selection mode disables anything.
     */
    public final boolean isItemDisabled(Folder2 folder) {
        if (moveState != null) {
            String parentToken;

            // A missing parent folder gives an empty token, which MOVING_A_FOLDER below treats as
            // blank, falling back to the trash check.
            if (moveState.parentFolder != null) {
                parentToken = moveState.parentFolder.getToken();
            } else {
                parentToken = "";
            }

            if (folder == null) return true;

            if (folder.isAliasOnly() || folder.isLinkItem()) return true;

            if (folder.isTrashedOrInAncestor(folderStatusChecker)) return true; // Can't do anything with folders in the trash
            if (folder.isRollFolder()) {
                return true;
            }

            if (folder.isTrashedOrInAncestor(folderStatusChecker) && moveState.isCreateRoll()) return true;
            if (moveState.isIncludeFolders()) return false;  // all folders are enabled

            // In multi-selection, a folder that is already selected stays enabled even without
            // viewer permission or when the request is disabled.
            if (selectMode == 2) {
                if ((!folder.hasViewerPermission() || !moveState.enabled) && !folder.selected) {
                    return true;
                }
            } else {
                if (!folder.hasViewerPermission() || !moveState.enabled) {
                    return true;
                }
            }

            if (moveState.isSave() && folder.isTrashedOrInAncestor(folderStatusChecker)) return true;

            // A negative moving type means no specific action, so a folder that passed every check
            // above is enabled.
            if (moveState.movingType < 0) return false;

            // movingType is used as an ordinal into FolderActionType, so any non-negative value
            // must be smaller than the number of constants or the array lookup throws.
            FolderActionType result = FolderActionType.values()[moveState.movingType];

            // Example: a MOVING_A_FOLDER request whose parent token is "abc" disables only the
            // folder whose token equals "abc" and leaves every other folder enabled; with no
            // parent token it disables only trashed folders.
            switch (result) {
                case CREATE_FOLDER_SHORTCUTS:
                    if (PermissionLetters.canContribute(folder.getPermissionOrEmpty()) && !folder.isTrashedOrInAncestor(folderStatusChecker)) {
                        return false;
                    }
                    // Breaking here reaches the final return true, so a shortcut target is
                    // disabled unless PermissionLetters.canContribute accepts its permission and
                    // it is outside the trash.
                    break;
                case MOVING_A_FOLDER:
                    if (AppUtils.isNotBlank(parentToken)) {
                        return folder.getToken().equals(parentToken);
                    } else {
                        return folder.isTrashedOrInAncestor(folderStatusChecker);
                    }
                case MOVING_FOLDER_COLLECTION:
                case MOVING_ITEM_COLLECTION:
                    ArrayList<String> items = moveState.itemIds;

                    // Collection ids are compared with the token ignoring case, so any folder that
                    // is itself part of the moved collection cannot be picked as the destination.
                    if (items != null && !items.isEmpty()) {    // Disable the folders that are part of the moved collection
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).equalsIgnoreCase(folder.getToken())) {
                                return true;
                            }
                        }
                    }

                    return folder.isTrashedOrInAncestor(folderStatusChecker);
                case COPY_FOLDER_COLLECTION:
                case COPY_ITEM_COLLECTION:
                // Copies and single-item moves exclude only trashed folders.
                case MOVING_ITEM:
                    return folder.isTrashedOrInAncestor(folderStatusChecker);
                default:
                    return false;
            }
            return true;
        } else if (selectMode == 1) {
            return folder != null && (folder.isRollFolder() || folder.isLinkItem());
        }

        // With no request and a selection mode other than single, every folder is enabled.
        return false;
    }


    /**
     * Callback contract between the holder and its list. Within this holder only getFolder, read
     * as the folder whose contents are shown, and onFolderChanged, called with the folder an item
     * was dropped on, are invoked.
     */
    public interface FolderTileActions {
        Folder2 getFolder();
        void onFolderChanged(Folder2 folder);
        void onRefresh();
        void onItemClick(Folder2 folder);
        void onItemRemoved(Folder2 folder);
        void onFolderAdded(Folder2 folder);
        void onFolderRemoved(Folder2 folder);
    }

    /**
     * Handles each drag event delivered to a tile. It first works out whether the drag point lies
     * inside the tile's visible rectangle. It then shows or hides the drop overlay, scales
     * alnoViaFolder tiles to 110% while hovered and back to 100% otherwise, and on a drop passes
     * the target folder to listener.onFolderChanged. location must hold at least two ints, x
     * first.
     */
    public final void onItemDrag(int[] location, View view, DragEvent event) {
        Folder2 tag = (Folder2) view.getTag(R.id.key_folder_tag);
        FrameLayout rootLayout = (FrameLayout) view.findViewById(R.id.folder_item_object_root_layout);

        if (compactMode) {
            rootLayout = (FrameLayout) view.findViewById(R.id.update_folder_item_shadow_layout);
        }

        boolean draggedItemEnteredView;
        // Integer division adds a quarter of each location coordinate: location {400, 800} with an
        // event point of (50, 60) gives a drag point of (150, 260), which is truncated to int for
        // the containment test.
        float dragX = event.getX() + (location[0] / 4);
        float dragY = event.getY() + (location[1] / 4);

        // Starts empty; if a full tile has no itemObject the rectangle stays empty, contains no
        // point, and the tile never counts as entered.
        Rect branchPosition = new Rect();

        if (compactMode) {
            itemView.getGlobalVisibleRect(branchPosition);
        } else if (itemObject != null) {
            itemObject.getGlobalVisibleRect(branchPosition);
        }

        Folder2 currentFolder = listener.getFolder();

        // For compact rows during an item move inside a deletable containing folder, the drop area
        // loses a fraction of the row height at the top and at the bottom. For example, a row
        // height of 80 px and a fraction of 0.25 give 20 px, so a row spanning 100 to 180 accepts
        // drops only between 120 and 160.
        if (compactMode && moveState != null && moveState.hasItems && currentFolder != null && currentFolder.canBeDeleted(folderStatusChecker)) {
            double itemHeightPixels = app.ui.common.ResourceUtils.getDimension(R.dimen.list_view_item_height);

            TypedValue typedValue = new TypedValue();
            Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.list_view_height_sort_offset, typedValue, false);
            float percentage = typedValue.getFloat();

            double fractionPixels = percentage * itemHeightPixels;

            // Shrink the drop target area by the sort offset at the top and the bottom
            int centerOffset = (int) fractionPixels;
            branchPosition.top = branchPosition.top + centerOffset;
            branchPosition.bottom = branchPosition.bottom - centerOffset;
        }

        // The tile counts as entered only when the point is inside the rectangle and a bound
        // folder grants viewer permission; as a result, entered implies tag is non-null in every
        // branch below.
        if (branchPosition.contains((int) dragX, (int) dragY) && tag != null && tag.hasViewerPermission()) {
            draggedItemEnteredView = true;
        } else {
            draggedItemEnteredView = false;
        }

        // The current scale is read first so the location branch rewrites scale and overlay
        // background only when they differ from the wanted state.
        float currentScaleX = rootLayout.getScaleX();
        float currentScaleY = rootLayout.getScaleY();

        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            // Leaving the tile always hides the overlay, but only alnoViaFolder tiles are ever
            // scaled, so only they are reset here.
            case DragEvent.ACTION_DRAG_EXITED:
                dragOverlay.setVisibility(View.GONE);

                if (tag != null && tag.alnoViaFolder) {
                    rootLayout.setScaleX(1.0f);
                    rootLayout.setScaleY(1.0f);

                    rootLayout.invalidate();
                }
                break;

            // While the drag is inside, the tile is highlighted unless it is disabled, checked, or
            // in the trash without being the trash folder itself; each of those returns early and
            // leaves the current highlight unchanged. Outside, the overlay is hidden and the scale
            // is restored.
            case DragEvent.ACTION_DRAG_LOCATION:
                if (draggedItemEnteredView) {
                    if (isItemDisabled(tag)) {
                        return;
                    }

                    if (selectCheckBox.isChecked()) return;

                    if (tag.isTrashedOrInAncestor(folderStatusChecker) && !folderStatusChecker.isTrashFolder(tag)) {
                        // Cannot drop into folder that is in the trash, only into the trash folder itself
                        return;
                    }

                    // Roll folders never show the overlay; compact rows and alnoViaFolder tiles
                    // otherwise do.
                    if ((compactMode || tag.alnoViaFolder) && !tag.isRollFolder()) {
                        dragOverlay.setVisibility(View.VISIBLE);
                    }

                    // The test compares against 1.1f, the same float written below, so a tile
                    // already at that scale skips this block on later location events.
                    if (currentScaleX != 1.1f || currentScaleY != 1.1f) {
                        if (compactMode) {
                            dragOverlay.setBackground(ResourceUtils.DrawableLoader.load(Tallatia.instance.getApplicationContext(), R.drawable.gradient_folder_dropping_into));
                        }

                        if (tag.alnoViaFolder) {
                            rootLayout.setScaleX(1.10f);
                            rootLayout.setScaleY(1.10f);

                            rootLayout.invalidate();
                        }
                    }
                } else {
                    dragOverlay.setVisibility(View.GONE);

                    if (currentScaleX != 1.0f || currentScaleY != 1.0f) {
                        if (compactMode) {
                            dragOverlay.setBackground(null);
                        }

                        if (tag != null && tag.alnoViaFolder) {
                            rootLayout.setScaleX(1.0f);
                            rootLayout.setScaleY(1.0f);

                            rootLayout.invalidate();
                        }
                    }
                }
                break;

            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DROP:
                // Only drop onto the card, into accessible folders or into the home, trash and email folders.
                if (!draggedItemEnteredView || selectCheckBox.isChecked() || (!tag.isAccessible(folderStatusChecker) && !folderStatusChecker.isHomeFolder(tag) && !folderStatusChecker.isTrashFolder(tag) && !folderStatusChecker.isEmailFolder(tag))) {
                    // Getting past this return requires draggedItemEnteredView, which guarantees
                    // tag is non-null for the uses below.
                    return;
                }

                // bindFolderItem disables the title of disabled folders, so such tiles take the
                // drop without notifying the listener.
                if (listener != null && titleText.isEnabled()) {
                    listener.onFolderChanged(tag);
                }

                dragOverlay.setVisibility(View.GONE);

                if (tag.alnoViaFolder) {
                    rootLayout.setScaleX(1.0f);
                    rootLayout.setScaleY(1.0f);
                }

                // Both drop and drag end restore alpha through restoreViewAlpha, which keeps a
                // roll folder's alpha in single-selection mode.
                restoreViewAlpha(view);
                break;

            // Drag end resets the overlay and the scale whatever the tile type, so a tile
            // receiving it is left at normal size with no overlay.
            case DragEvent.ACTION_DRAG_ENDED:
                dragOverlay.setVisibility(View.GONE);

                rootLayout.setScaleX(1.0f);
                rootLayout.setScaleY(1.0f);

                restoreViewAlpha(view);
                break;
        }
    }

    /**
     * Chooses a full tile's background from its selected state. Selected tiles get the white
     * background outside the select workflow and keep their current one inside it. Unselected
     * tiles get the light background in the select workflow or under a less-colourful style, and
     * the bordered background otherwise. Compact rows are left unchanged.
     */
    public final void updateBackground(boolean selected) {
        if (compactMode) {  // No background in compact mode
            return;
        }

        if (selected) {
            if (!selectWorkflow) {
                folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.folder_relative_background_white));
            }
        } else {
            if (selectWorkflow) {
                folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.background_light_text_5_radius));
            } else {
                if (accessPolicy.isLessColorful()) {
                    folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.background_light_text_5_radius));
                } else {
                    folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.background_borders));
                }
            }
        }
    }

    /**
     * Raises or flattens the tile. A less-colourful style always keeps it flat. With no selection,
     * disabled folders are flattened and dimmed to 45% while enabled ones are raised and restored
     * to full opacity. In single selection only selected folders are raised; in multi selection
     * every tile is flat; any other selectMode value changes nothing.
     */
    public final void updateElevation(Folder2 item) {
        if (accessPolicy.isLessColorful()) {
            clearElevation();
            return;
        }

        switch (selectMode) {
            case 0:
                if (isItemDisabled(item)) {
                    clearElevation();

                    itemView.setAlpha(0.45f);
                    itemView.invalidate();

                    bannerText.setAlpha(0.45f);
                    bannerText.invalidate();
                } else {
                    folderBackground.setElevation(normalElevation);
                    bannerText.setElevation(normalElevation);

                    folderBackground.invalidateOutline();

                    itemView.setAlpha(1.0f);
                    itemView.invalidate();

                    bannerText.setAlpha(1.0f);
                    bannerText.invalidate();
                }
                break;
            case 1:
                if (item.selected) {
                    folderBackground.setElevation(normalElevation);
                    bannerText.setElevation(normalElevation);

                    folderBackground.invalidateOutline();
                } else {
                    clearElevation();
                }
                break;
            case 2:
                clearElevation();
                break;
        }
    }

    /**
     * Resets everything a recycled tile may have changed, then styles it for tag, which must be
     * non-null. After the reset come tablet sizing, special-folder artwork or thumbnail, title
     * text, background and size, group and shortcut icons, banner, date stamp, checkbox,
     * background, elevation, and finally dimming. The select_a_folder tile in the select workflow
     * stops after the reset and shows the select-folder layout instead.
     */
    public final void bindFolderItem(Folder2 tag) {
        // Both tags live on the item view, so drag handling and restoreViewAlpha can recover the
        // bound folder from the view alone.
        itemView.setTag(R.id.should_highlight_item, tag.getToken());
        itemView.setTag(R.id.key_folder_tag, tag);

        itemView.setAlpha(1f);
        bannerText.setAlpha(1f);

        shadowLayout.setScaleX(1f);
        shadowLayout.setScaleY(1f);

        titleImage.setVisibility(View.VISIBLE);
        selectCheckBox.setVisibility(View.GONE);
        specialFolderImageLayout.setVisibility(View.GONE);
        bannerText.setVisibility(View.GONE);
        quickSaveText.setVisibility(View.GONE);
        shadowLayout.setVisibility(View.VISIBLE);

        // Compact rows keep the group icon's space with INVISIBLE, while full tiles collapse it
        // with GONE.
        if (compactMode) {
            groupFolderImage.setVisibility(View.INVISIBLE);
        } else {
            groupFolderImage.setVisibility(View.GONE);
        }

        shortcutIcon.setVisibility(View.GONE);

        if (selectFolderLayout != null) {
            selectFolderLayout.setVisibility(View.GONE);
        }

        noAccessView.setVisibility(View.GONE);

        // Points the offline indicator at this folder's token.
        offlineStatusImage.setFolderToken(tag.getToken());

        // The favourite star is hidden inside a trashed containing folder even for favourites;
        // listener must already be set when the layout has this icon.
        if (favoriteIcon != null) {
            Folder2 parent = listener.getFolder();

            if ((parent != null && parent.isTrashedOrInAncestor(folderStatusChecker)) || !tag.isFavorite()) {
                favoriteIcon.setVisibility(View.GONE);
            } else {
                favoriteIcon.setVisibility(View.VISIBLE);
            }
        }

        // Folders whose owner lacks access or needs an upgrade, plus alias-only and link items,
        // show the no-access overlay; when a request exists, isItemDisabled also disables the last
        // two.
        if (tag.isMissingAccessOwnerUnpaid() || tag.isOwnerTeamsUpgradeNeeded() || tag.isAliasOnly() || tag.isLinkItem()) {
            noAccessView.setVisibility(View.VISIBLE);
        }

        // On tablets in the select workflow, the select_a_folder tile takes the special-folders
        // width and other tiles the standard tile width; both use the standard tile height.
        if (isTablet && selectWorkflow) {
            if (FolderTileViewHolder.isSelectFolder(tag)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                layoutParams.width = (int) itemView.getResources().getDimension(R.dimen.special_folders_width);
                layoutParams.height = tileSizeProvider.getFolderTileHeight();
                itemView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                layoutParams.width = tileSizeProvider.getFolderTileWidth();
                layoutParams.height = tileSizeProvider.getFolderTileHeight();
                itemView.setLayoutParams(layoutParams);
            }
        }

        // The placeholder only reveals selectFolderLayout, whose buttons attachListeners wired;
        // every other folder continues with the full styling below.
        if (selectWorkflow && isSelectFolder(tag)) {
            shadowLayout.setVisibility(View.GONE);

            if (selectFolderLayout != null) {
                selectFolderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The previous image is cleared before new artwork is chosen, so a recycled tile does
            // not keep the last folder's image when nothing new is loaded below.
            titleImage.setOfflineMode(offlineMode);
            titleImage.setImageResource(0);
            titleImage.setImageResource(android.R.color.transparent);

            if (!compactMode) {
                titleImage.setCornerRadius(titleImage.getResources().getDimension(R.dimen.margin_small));
            }

            // Special folders are tested in a fixed order: review later, trash, roll, the
            // new-folder placeholder, select_a_folder, then email; the first match wins. Each
            // match sets a background and a tinted icon and calls layoutSpecialFolder, except the
            // new-folder placeholder, which hides the icon.
            if (folderStatusChecker.isReviewLaterFolder(tag)) {
                titleImage.setBackgroundResource(R.drawable.reviewlater_background3x);

                specialFolderImageLayout.setVisibility(View.VISIBLE);
                specialFolderImage.setVisibility(View.VISIBLE);
                specialFolderImage.setImageResource(R.drawable.review_later_standard);
                AppUtils.tintImageView(specialFolderImage, ResourceUtils.ColorCompat.getColor(Tallatia.instance.getApplicationContext(), android.R.color.white));

                layoutSpecialFolder(false);
            } else if (folderStatusChecker.isTrashFolder(tag)) {
                titleImage.setBackgroundResource(R.drawable.rounded_folder_background_trash);

                specialFolderImageLayout.setVisibility(View.VISIBLE);
                specialFolderImage.setVisibility(View.VISIBLE);
                specialFolderImage.setImageResource(R.drawable.trash_standard);
                AppUtils.tintImageView(specialFolderImage, ResourceUtils.ColorCompat.getColor(Tallatia.instance.getApplicationContext(), android.R.color.white));

                layoutSpecialFolder(false);
            } else if (tag.isRollFolder()) {
                titleImage.setBackgroundResource(R.drawable.rounded_folder_background_rftf);

                specialFolderImageLayout.setVisibility(View.VISIBLE);
                specialFolderImage.setVisibility(View.VISIBLE);
                specialFolderImage.setImageResource(R.drawable.rolls_standard);
                AppUtils.tintImageView(specialFolderImage, ResourceUtils.ColorCompat.getColor(Tallatia.instance.getApplicationContext(), android.R.color.white));

                layoutSpecialFolder(false);

                AppUtils.setGradientBackground(titleText, null);
            } else if (tag.getToken().contains("new_folder_key")) {
                titleImage.setBackgroundResource(R.drawable.new_folder);

                specialFolderImageLayout.setVisibility(View.VISIBLE);
                specialFolderImage.setVisibility(View.GONE);
            } else if (tag.getToken().equalsIgnoreCase("select_a_folder")) {
                // Builds a res-scheme URI from the white colour resource id and loads it into the
                // image view, so the placeholder's image area is drawn from that colour resource.
                titleImage.setImageURI(ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("res").path(String.valueOf(R.color.white)).build()).build().getSourceUri());

                specialFolderImageLayout.setVisibility(View.VISIBLE);
                specialFolderImage.setVisibility(View.VISIBLE);
                specialFolderImage.setImageResource(R.drawable.folders_standard);
                AppUtils.tintImageView(specialFolderImage, ResourceUtils.ColorCompat.getColor(Tallatia.instance.getApplicationContext(), R.color.primary));

                layoutSpecialFolder(true);
            } else if (folderStatusChecker.isEmailFolder(tag)) {
                titleImage.setBackgroundResource(R.drawable.rounded_folder_background_email);

                specialFolderImageLayout.setVisibility(View.VISIBLE);
                specialFolderImage.setVisibility(View.VISIBLE);
                specialFolderImage.setImageResource(R.drawable.envelope_standard);
                AppUtils.tintImageView(specialFolderImage, ResourceUtils.ColorCompat.getColor(Tallatia.instance.getApplicationContext(), R.color.white));

                layoutSpecialFolder(false);
            } else {
                // Ordinary folders load a thumbnail when image info exists. Offline, the source is
                // image.extraStringThree instead of getThumbUrl. Fit or crop loading is chosen
                // from the thumbnail width and height through AppUtils.isLessOrEqual. Without
                // image info, an offline folder with a thumb colour URL loads that URL and gets
                // its gradient; otherwise no image is loaded.
                specialFolderImage.setVisibility(View.GONE);

                ImageInfo image = tag.getImageInfo();

                if (image != null) {
                    titleImage.setOfflineMode(offlineMode);
                    String url;
                    if (offlineMode) {
                        url = image.extraStringThree;
                    } else {
                        url = image.getThumbUrl();
                    }

                    if (AppUtils.isLessOrEqual(image.getThumbWidth(), image.getThumbHeight())) {
                        titleImage.loadImageFit(url);
                    } else {
                        titleImage.loadImageCrop(url);
                    }
                } else if (offlineMode && AppUtils.isNotBlank(tag.getThumbColorUrl())) {
                    String uri = tag.getThumbColorUrl();
                    titleImage.loadImageFit(uri); // There is only a thumb URL and no image info

                    AppUtils.setGradientBackground(titleText, tag.getGradientColorStops());
                }

            }

            titleText.setText(tag.getName());
            titleText.setEnabled(true);

            // Review-later, trash, ZentaVo and email folders get a plain title with no background;
            // roll folders join them only for the larger special-folder title size below.
            boolean plainTextItem = folderStatusChecker.isReviewLaterFolder(tag) || folderStatusChecker.isTrashFolder(tag) || tag.isZentaVoFolder() || folderStatusChecker.isEmailFolder(tag);
            // Picking a destination on a tablet, in the select workflow or with a request, narrows
            // the title size when the dialog is under 600 dp wide.
            boolean isSelectingDestinationFolder = isTablet && (selectWorkflow || moveState != null);

            boolean plainTextItemOrRollFolder = plainTextItem || tag.isRollFolder();

            if (plainTextItem) {
                // No Special Background for this folder.
                titleText.setBackground(null);
            } else if (tag.isRollFolder()) {
                AppUtils.setGradientBackground(titleText, null);
            } else if (tag.getToken().contains("new_folder_key")) {
                resetTitleLayout();
                titleText.setTextColor(ResourceUtils.ColorCompat.getColor(titleImage.getContext(), R.color.dark_grey));
                titleText.setBackground(null);
                titleText.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                quickSaveText.setVisibility(View.VISIBLE);
            } else if (isSelectFolder(tag)) {
                titleText.setTextColor(ResourceUtils.ColorCompat.getColor(titleText.getContext(), R.color.primary));
                titleText.setBackground(null);
            } else {
                // For regular folders, selected ids of an include-folders request are skipped and
                // their background is left untouched; otherwise compact rows get no background and
                // full tiles get the folder's gradient stops. hasSelection is tested first, so
                // extraIds is read only when it is true.
                resetTitleLayout();

                // No background for items that are selected
                if (!hasSelection || !moveState.extraIds.contains(tag.getToken())) {
                    if (compactMode) {
                        titleText.setBackground(null);
                    } else {
                        int[] gradientColors = tag.getGradientColorStops();
                        AppUtils.setGradientBackground(titleText, gradientColors);
                    }
                }
            }

            // Text size for all the special folders
            if (plainTextItemOrRollFolder) {
                if (!compactMode) {
                    // Example: a tablet picking a destination in a 540 dp dialog uses the small
                    // dialog size. A 600 dp dialog fails the strict test, but a tablet screen of
                    // 600 dp or less still gets the small-width size; otherwise the default large
                    // size applies. Compact rows keep their XML size.
                    if (isSelectingDestinationFolder && contentWidthDp < 600) {
                        int textSize = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.special_folders_tile_view_folder_title_text_size_small_width_dialog);
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else if (isTablet && screenWidth <= 600.0) {
                        int textSize = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.special_folders_tile_view_folder_title_text_size_small_width);
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else {
                        // Use the default big font size

                        int textSize = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.special_folders_tile_view_folder_title_text_size);
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                }
            } else if (!compactMode) { // Font size for other folders
                // Ordinary titles on full tiles use the small-width size when either of the same
                // two width conditions holds, and the default size otherwise.
                if (isTablet && screenWidth <= 600.0 || isSelectingDestinationFolder && contentWidthDp < 600) {
                    int textSize = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_title_text_size_small_width);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    // Use the default small font size

                    int textSize = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_title_text_size);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }

            // Only real group folders, not aliases or links, show the group icon. In the select
            // workflow every such folder shows it; elsewhere only a group-folder root does,
            // whatever its alnoViaFolder flag or recent or favourites parent.
            if (!tag.isAliasOnly() && !tag.isLinkItem() && tag.isGroupFolder()) {
                Folder2 parentGroupFolder = tag.getParentGroupFolder();
                if (selectWorkflow && tag.isGroupFolder()) {
                    bindGroupImage(tag);
                } else if (tag.alnoViaFolder || selectWorkflow || (parentGroupFolder != null && (parentGroupFolder.isRecentFolder() || parentGroupFolder.isFavoritesFolder()))) {
                    if (tag.isRootOfGroupFolder()) {
                        bindGroupImage(tag);
                    }
                } else if (tag.isRootOfGroupFolder()) {
                    bindGroupImage(tag);
                }
            }

            // A folder with an alias token shows the shortcut badge on top of its normal artwork.
            if (tag.hasAliasToken()) {
                shortcutIcon.setVisibility(View.VISIBLE);
            }

            // The banner shows only for ordinary folders whose startCountdown on the creation time
            // returns true. The list title is anchored left of the banner when the banner shows
            // and left of the checkbox when it does not.
            if (tag.isLinkItem() || tag.isAliasOnly() || tag.isExampleFolder() || !bannerText.startCountdown(tag.getCreatedAt())) {
                bannerText.setVisibility(View.GONE);

                if (listTitleLayout != null) {
                    ((RelativeLayout.LayoutParams) listTitleLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.select_check_box);
                }
            } else {
                if (listTitleLayout != null) {
                    ((RelativeLayout.LayoutParams) listTitleLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.list_folder_new_banner_layout);
                }
            }

            // Compact rows show a creation date stamp. On tablets inside a non-group containing
            // folder it is centred with a touch-target-sized right margin; on phones it is
            // end-aligned; tablets inside a group folder keep the layout's own values.
            if (compactMode && createdDateStamp != null) {
                createdDateStamp.setTextAndTimer(tag.getCreatedAt());
                createdDateStamp.setVisibility(View.VISIBLE);

                if (isTablet) {
                    if (listener != null && listener.getFolder() != null && !listener.getFolder().isGroupFolder()) {
                        Resources res = itemView.getResources();
                        int dialogMargin = res.getDimensionPixelOffset(R.dimen.minimum_touch_target_on_android);

                        ((RelativeLayout.LayoutParams) createdDateStamp.getLayoutParams()).rightMargin = dialogMargin;
                        createdDateStamp.setGravity(Gravity.CENTER);
                    }
                } else {
                    createdDateStamp.setGravity(Gravity.END);
                }
            }

            // The checkbox follows the selection mode. With no selection it is hidden and cleared.
            // In multi selection it is disabled and shown only for selected folders outside the
            // select workflow. In single selection it is enabled and shown except for roll
            // folders, links and the select workflow.
            switch (selectMode) {
                case 0:
                    selectCheckBox.setVisibility(View.GONE);
                    selectCheckBox.setChecked(false);

                    if (tag.isRollFolder()) {
                        itemView.setAlpha(1.0f);
                    }

                    // With no selection, full tiles always get the bordered background, replacing
                    // any white one left by an earlier selected bind.
                    if (!compactMode) {
                        folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.background_borders));
                    }
                    break;
                // Selected full tiles get the white background in both selection modes.
                case 2:
                    selectCheckBox.setEnabled(false);

                    if (!compactMode && tag.selected) {
                        folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.folder_relative_background_white));
                    }

                    if (tag.selected && !selectWorkflow) {
                        selectCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        selectCheckBox.setVisibility(View.GONE);
                    }

                    selectCheckBox.setChecked(tag.selected);
                    break;
                case 1:
                    selectCheckBox.setEnabled(true);

                    if (tag.isRollFolder() || tag.isLinkItem() || selectWorkflow) {
                        selectCheckBox.setVisibility(View.GONE);
                    } else {
                        selectCheckBox.setVisibility(View.VISIBLE);
                        selectCheckBox.setChecked(tag.selected);
                    }

                    if (!compactMode && tag.selected) {
                        folderBackground.setBackground(ResourceUtils.DrawableLoader.load(folderBackground.getContext(), R.drawable.folder_relative_background_white));
                    }
                    break;
            }

            // The select workflow recomputes the background from the checkbox state set just above
            // and then hides the checkbox, so it stays hidden there.
            if (selectWorkflow) {
                updateBackground(selectCheckBox.isChecked());
                selectCheckBox.setVisibility(View.GONE);
            }

            // Elevation runs before the dimming below because updateElevation resets alpha to 1
            // for enabled folders with no selection. Dimming afterwards keeps the final alpha at
            // 45% for disabled folders and for selected or trashed folders in multi selection.
            updateElevation(tag);

            if (selectMode == 2 && (tag.selected || tag.isTrashedOrInAncestor(folderStatusChecker))) {
                dimItem(tag);
            }

            // Disabled folders are dimmed and their title disabled; onItemDrag checks
            // titleText.isEnabled() before reporting a drop.
            if (isItemDisabled(tag)) {
                dimItem(tag);

                titleText.setEnabled(false);
            }
        }
    }

    /**
     * Returns a full tile's title to the standard layout: bottom-left text, title and title layout
     * filling the tile, equal padding, and the special-folder image layout no longer placed below
     * anything. This undoes layoutSpecialFolder on recycled tiles; compact rows are untouched.
     */
    public final void resetTitleLayout() {
        if (titleLayout != null && !compactMode) {
            titleText.setGravity(Gravity.BOTTOM | Gravity.LEFT);

            ((RelativeLayout.LayoutParams) titleLayout.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) titleText.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;

            Resources res = Tallatia.instance.getApplicationContext().getResources();
            int titlePadding = res.getDimensionPixelOffset(R.dimen.updated_folder_item_title_padding);
            titleText.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);

            ((RelativeLayout.LayoutParams) specialFolderImageLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        }
    }

    /**
     * Arranges a full tile for a special folder. With titleAbove, the title sits at the top,
     * centred horizontally, the icon area fills the space below it, and the tile gets the primary
     * background. Otherwise the icon area is pushed down so the icon's centre lands at a set
     * fraction of the tile height, with the centred title placed below it.
     */
    public final void layoutSpecialFolder(boolean titleAbove) {
        if (titleLayout != null && !compactMode) {
            Resources res = Tallatia.instance.getApplicationContext().getResources();
            int titlePadding = res.getDimensionPixelOffset(R.dimen.updated_folder_item_title_padding);

            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            RelativeLayout.LayoutParams specialImageLayoutParams = (RelativeLayout.LayoutParams) specialFolderImageLayout.getLayoutParams();

            // Rules and sizes are reset first so a tile recycled from the other arrangement keeps
            // no stale anchors.
            specialImageLayoutParams.addRule(RelativeLayout.BELOW, 0);

            specialImageLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            specialImageLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

            titleLayoutParams.addRule(RelativeLayout.BELOW, 0);

            int folderHeightPixels = tileSizeProvider.getFolderTileHeight();

            int specialFolderIconPixel;
            int centerOffset;

            // The special folder icon is centered at a position given as a percentage of the folder height
            {
                // The center location of where the icon must be vertically on the folder tile from its top
                TypedValue typedValue = new TypedValue();
                // Both fractions are read with getFloat, so the two dimen resources must hold
                // plain float values.
                Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.folder_bind_helper_special_folder_icon_center_height_from_top, typedValue, true);
                float percentage = typedValue.getFloat();
                int centerVertical = (int) (folderHeightPixels * percentage);

                // Calculate the size of the icon based by multiplying it with the height of the folder tile
                TypedValue typedValue2 = new TypedValue();
                Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.folder_bind_helper_special_folder_icon_size_percent_of_folder_height, typedValue2, true);
                float percentage2 = typedValue2.getFloat();

                specialFolderIconPixel = (int) (folderHeightPixels * percentage2);
                int specialFolderRadius = specialFolderIconPixel / 2;

                // Example: a 200 px tile with a centre fraction of 0.4 and a size fraction of 0.3
                // gives centerVertical 80, a 60 px icon with radius 30, and a top margin of 50,
                // which puts the icon's centre 80 px from the top. Each int cast truncates.
                centerOffset = centerVertical - specialFolderRadius;
            }

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) specialFolderImage.getLayoutParams();
            imageParams.height = specialFolderIconPixel;
            imageParams.width = specialFolderIconPixel;

            // This arrangement is requested only for the select_a_folder placeholder, and it also
            // hides the checkbox.
            if (titleAbove) {
                titleText.setGravity(Gravity.CENTER_HORIZONTAL);
                titleText.setPadding(titlePadding, titlePadding, titlePadding, 0);

                titleLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                titleLayoutParams.addRule(RelativeLayout.BELOW, 0);
                titleLayoutParams.setMargins(0, AppUtils.dpToPx(10.0f), 0, 0);
                ((RelativeLayout.LayoutParams) titleText.getLayoutParams()).height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                specialImageLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                specialImageLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                specialImageLayoutParams.topMargin = 0;

                specialImageLayoutParams.addRule(RelativeLayout.BELOW, R.id.updated_folder_item_title_relative_layout);

                folderBackground.setBackground(ResourceUtils.DrawableLoader.load(Tallatia.instance.getApplicationContext(), R.drawable.folder_relative_background_primary));
                selectCheckBox.setVisibility(View.GONE);
            } else {
                titleText.setGravity(Gravity.CENTER);
                titleText.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);

                titleLayoutParams.addRule(RelativeLayout.BELOW, R.id.updated_folder_item_special_folder_image_layout);
                specialImageLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                specialImageLayoutParams.topMargin = centerOffset;
            }
        }
    }

    /**
     * Shows the group icon. Only full tiles configure it, because the cast to
     * TallatiaGroupFolderImageView is assumed to hold only in that layout.
     */
    public final void bindGroupImage(@NonNull Folder2 folder) {
        // Edit permission is reported when the folder has full control or viewer permission;
        // organization-root status is passed through, and updateImage redraws the icon with both.
        groupFolderImage.setVisibility(View.VISIBLE);
        if (!compactMode) {
            TallatiaGroupFolderImageView groupFolderImageView = (TallatiaGroupFolderImageView) groupFolderImage;
            groupFolderImageView.setHasEditPermissions(folder.hasFullControl() || folder.hasViewerPermission());
            groupFolderImageView.setOrganizationFolder(folder.isOrganizationRoot());
            groupFolderImageView.updateImage();
        }
    }

    // The names the folder list adapter binds a folder tile by: the drag-and-drop / selection
    // request (moveState), the list's selection mode (selectMode) and the folder shown.

    public ActionRequest getSelectionState() {
        return moveState;
    }

    /**
     * Replacing the request does not recompute hasSelection, which keeps the value taken at
     * construction.
     */
    public void setSelectionState(ActionRequest selectionState) {
        this.moveState = selectionState;
    }

    public int getViewMode() {
        return selectMode;
    }

    /**
     * A new mode affects only later binds; call setDetails or bindFolderItem again to restyle the
     * tile.
     */
    public void setViewMode(int viewMode) {
        this.selectMode = viewMode;
    }

    /**
     * Delegates to bindFolderItem, so folder must be non-null here too.
     */
    public void setDetails(Folder2 folder) {
        bindFolderItem(folder);
    }
}
