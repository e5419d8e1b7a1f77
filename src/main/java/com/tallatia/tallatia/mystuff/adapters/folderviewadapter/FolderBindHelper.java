/*
 * Binds one folder to a tile view and handles that tile's clicks, selection checkbox and drag
 * hover and drop, either as a regular tile or, after the five-argument constructor, in dialog
 * mode. The constructors bind the views with ButterKnife, size the tile from FolderTileMetrics and
 * attach the touch, click, long-click and checkbox listeners. bindFolder then resets the reused
 * views and picks the icon, title style, badges, checkbox and background from the folder's kind
 * and from the selectionMode, workflowParams, selectWorkflow and isDialogMode fields.
 * isFolderDisabled is the shared rule that bindFolder, handleFolderClick, updateElevation and
 * handleDrag consult. The folder moves between them as the key_folder_tag tag on the item view,
 * and results leave through FolderActionListener or, in the quick-save flow, through the
 * presenter.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.net.Uri;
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

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaGroupFolderImageView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.GalveDexImage;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import checkboxes.CheckBoxClickListener;
import clicks.FolderClickListener;
import folderops.DragOperation;
import folderselect.FolderFilterParams;
import gestures.FolderTouchListener;
import guide.GuidedCallOutUtils;
import quicksave.QuickSaveContract;
import resources.AppResources;
import tiles.FolderTileMetrics;
import utils.AppUtils;

public class FolderBindHelper {

	/**
	 * Receives open, hold, select, deselect and drop events. bindFolder and handleDrag call
	 * getCurrentFolder on it without a null check, so it must be set before binding when the
	 * favorite icon is present and before any drag.
	 */
	public FolderActionListener listener;

	/**
	 * Set only for the quick-save flow. Every handler that uses it casts it to
	 * QuickSaveScreenPresenter, so it must be that type or stay null.
	 */
	public QuickSaveContract presenter;

	@Optional
	@OnClick(R.id.create_new_folder_image_view_layout)
	public void onCreateNewFolder() {
		if (presenter != null) {
			// Opens folder creation under the save request's parent folder, so the new folder
			// lands where the user is saving.
			QuickSaveScreenPresenter quickSavePresenter = (QuickSaveScreenPresenter) presenter;
			quickSavePresenter.view.showCreateFolder(quickSavePresenter.saveRequest.parentFolder);
		}
	}

	@Optional
	@OnClick(R.id.browse_folder_image_view_layout)
	public void onBrowseFolders() {
		if (presenter != null) {
			((QuickSaveScreenPresenter) presenter).onBrowseFolders();
		}
	}

	/**
	 * Opens the folder picker filtered to favorites and recent folders; the second argument to
	 * openFolderPicker is passed as null.
	 */
	@Optional
	@OnClick(R.id.favorite_recent_image_view_layout)
	public void onFavoritesAndRecent() {
		if (presenter != null) {
			QuickSaveScreenPresenter quickSavePresenter = (QuickSaveScreenPresenter) presenter;
			FolderFilterParams params = new FolderFilterParams();
			params.showFavoritesAndRecent = true;
			quickSavePresenter.openFolderPicker(params, null);
		}
	}

	/**
	 * Opens the same picker as onFavoritesAndRecent, but with search enabled instead of the
	 * favorites filter.
	 */
	@Optional
	@OnClick(R.id.search_folder_image_view_layout)
	public void onSearchFolders() {
		if (presenter != null) {
			QuickSaveScreenPresenter quickSavePresenter = (QuickSaveScreenPresenter) presenter;
			FolderFilterParams params = new FolderFilterParams();
			params.showSearch = true;
			quickSavePresenter.openFolderPicker(params, null);
		}
	}

	/**
	 * Callbacks from a tile back to its owner; getCurrentFolder is the folder whose contents are
	 * being shown, and it decides favorite-icon visibility, the drop hit area and the date stamp
	 * margin.
	 */
	public interface FolderActionListener {

		void onFolderOpened(Folder folder);

		void onFolderHeld(Folder folder);

		void onFolderSelected(Folder folder);

		void onFolderDeselected(Folder folder);

		/**
		 * Sent from handleDrag on ACTION_DROP, and only when the folder accepts the drop and its
		 * title is still enabled.
		 */
		void onFolderDropped(Folder folder);

		/**
		 * Not called anywhere in this class; selection changes are reported per folder through
		 * onFolderSelected and onFolderDeselected instead.
		 */
		void onSelectionChanged();

		Folder getCurrentFolder();
	}
	/**
	 * Supplies the tile width and height used to size the item view and to size and place the
	 * special-folder icon.
	 */
	public final FolderTileMetrics tileMetrics;

	public final FolderViewSettings settings;

	public final FolderKindChecker folderClassifier;

	/**
	 * Null outside a picking or moving workflow. Its presence switches isFolderDisabled to the
	 * stricter workflow rules and picks the smaller select-workflow margin.
	 */
	public FolderFilterParams workflowParams;

	/**
	 * Copied once from workflowParams in the six-argument constructor, so later changes to
	 * workflowParams do not update it.
	 */
	public boolean multiSelect;

	/**
	 * True when the tile is used to pick a destination: clicks go to the presenter, checkboxes
	 * stay hidden, and a checked tile cannot be unchecked by a click.
	 */
	public boolean selectWorkflow;

	/**
	 * Set only by the five-argument constructor; it skips most grid styling, such as backgrounds,
	 * title sizing and special-folder layout.
	 */
	public boolean isDialogMode = false;

	/**
	 * Read by the delayed action from scheduleDelayedAction to decide whether the hold still
	 * counts.
	 */
	public boolean isHeld = false;

	@BindView(R.id.update_folder_item_shadow_layout)
	FrameLayout shadowLayout;

	@BindView(R.id.updated_folder_item_group_folder_image)
	AppCompatImageView groupFolderImage;

	@BindView(R.id.folder_item_shortcut_icon)
	AppCompatImageView shortCutIcon;

	@BindView(R.id.folder_item_object)
	RelativeLayout mFolderItemLayout;

	@BindView(R.id.folder_relative_layout)
	RelativeLayout relativeLayout;

	@BindView(R.id.select_folder_layout)
	ViewGroup selectFolderLayout;

	@BindView(R.id.folder_item_object_no_access)
	View noAccessIconView;

    @BindView(R.id.folder_item_favorite_icon)
    ImageView favoriteIcon;

	@BindView(R.id.updated_folder_item_special_folder_image_layout)
	RelativeLayout mSpecialFolderLayout;

	@BindView(R.id.updated_folder_item_special_folder_image)
	ImageView mSpecialFolderImage;

	@BindView(R.id.updated_folder_item_title_relative_layout)
	RelativeLayout mFolderTitleRelativeLayout;

	@BindView(R.id.list_View_folder_title_layout)
	View folderTitleLayout;

	@BindView(R.id.folder_title_text_view)
	TallatiaFontTextView folderTitle;

	@BindView(R.id.folder_title_image_view)
	ImageDraweeView folderImage;

	@BindView(R.id.select_check_box)
	CheckBox selectCheckBox;

	@BindView(R.id.list_folder_new_banner_layout)
	BannerTextView mBannerTextView;

	@BindView(R.id.list_item_quick_save_folder_new_text)
	TallatiaFontTextView mNewFolderTextView;

	@BindView(R.id.list_view_folder_created_date_stamp)
	TallatiaTimerTextView folderDateStamp;

	/**
	 * Shown as a drop highlight while a drag hovers over an eligible folder and hidden on exit,
	 * drop or drag end.
	 */
	@BindView(R.id.updated_folder_item_drag_overlay_frame_layout)
	FrameLayout mDragOverlayHighlightFrameLayout;

	/**
	 * Pixel elevation given to a raised tile and its banner by updateElevation.
	 */
	@BindDimen(R.dimen.folder_normal_elevation)
	int normalElevation;

	@BindBool(R.bool.is_tablet_device)
	boolean isTabletDevice;

	// 0: not selectable, 1: selectable, 2: selection locked
	public int selectionMode = 0;

	/**
	 * Builds a regular tile. ButterKnife.bind must run before relativeLayout or selectCheckBox are
	 * used, which is why it comes before the margin and listener steps.
	 */
	public FolderBindHelper(View itemView, FolderTileMetrics tileMetrics, FolderFilterParams workflowParams, FolderKindChecker folderClassifier, FolderViewSettings settings, boolean selectWorkFlow) {
		this.itemView = itemView;
		this.tileMetrics = tileMetrics;
		this.settings = settings;
        this.folderClassifier=folderClassifier;
        ButterKnife.bind(this, itemView);
		this.workflowParams = workflowParams;
		this.selectWorkflow = selectWorkFlow;
		// Without workflow parameters multiSelect keeps its default of false.
		if (workflowParams != null) {
			multiSelect = workflowParams.isMultiSelect();
		}
		// Assumes the parent of relativeLayout gives it margin-capable layout params; all four
		// margins get the same pixel value.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
		int margin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
		if (workflowParams != null) {
			margin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin_select_workflow);
		}
		params.setMargins(margin, margin, margin, margin);
		// Replaces the item view's params with fixed tile dimensions, so the parent must accept
		// LinearLayout params.
		ViewGroup.LayoutParams itemViewParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		itemViewParms.width = tileMetrics.getFolderTileWidth();
		itemViewParms.height = tileMetrics.getFolderTileHeight();
		itemView.setLayoutParams(itemViewParms);
		setupListeners(itemView);
		// Tiles start flat; updateElevation raises them later during binding.
		resetElevation();
	}

	/**
	 * Read by bindFolder's text-size rules. Like every field initializer, it runs before either
	 * constructor body, so it is set before any binding.
	 */
	public final float screenWidthDp = AppUtils.getScreenWidthDp();

	public final float screenHeightDp = AppUtils.getScreenHeightDp();

	/**
	 * Builds a dialog-mode item. It leaves selectWorkflow and multiSelect false and keeps the
	 * layout's own size, except for the width on a tablet in landscape.
	 */
	public FolderBindHelper(View itemView, FolderTileMetrics tileMetrics, FolderFilterParams workflowParams, FolderKindChecker folderClassifier, FolderViewSettings settings) {
		this.tileMetrics = tileMetrics;
		this.workflowParams = workflowParams;
		this.itemView = itemView;
		this.folderClassifier = folderClassifier;
		this.settings = settings;
		isDialogMode = true;
        ButterKnife.bind(this, itemView);
		setupListeners(itemView);
		// isTabletDevice is only valid here because ButterKnife.bind already filled the bound
		// resource fields.
		if (isTabletDevice && !(itemView.getResources().getBoolean(R.bool.is_portrait))) {
			itemView.getLayoutParams().width = tileMetrics.getFolderDescriptionWidth();
		}
	}

	/**
	 * Static click handler shared by the click listeners. The folder comes from the tag that
	 * bindFolder stored, and clicks on the "select a folder" tile and on disabled folders are
	 * ignored.
	 */
	public static void handleFolderClick(FolderBindHelper helper, View view) {
		Folder folder = (Folder) view.getTag(R.id.key_folder_tag);
		if (!isSelectFolderTag(folder) && !helper.isFolderDisabled(folder)) {
			// In mode 0 a click opens the folder, or, in the select workflow with a presenter,
			// picks it for the presenter and returns before the listener is told.
			if (helper.selectionMode == 0) {
				if (helper.selectWorkflow && helper.presenter != null) {
					((QuickSaveScreenPresenter) helper.presenter).onFolderPicked(folder);
					return;
				}
				if (helper.listener != null) {
					helper.listener.onFolderOpened(folder);
				}
			} else if (!folder.isRollsFolder()) {
				if (!helper.selectCheckBox.isChecked()) {
					helper.selectCheckBox.setChecked(true);
					folder.setSelected(true);
					if (helper.listener != null) {
						helper.listener.onFolderSelected(folder);
					}
				} else if (!helper.selectWorkflow) {
					helper.selectCheckBox.setChecked(false);
					folder.setSelected(false);
					if (helper.listener != null) {
						helper.listener.onFolderDeselected(folder);
					}
				}
				// Stores the folder again so the tag carries the updated selected flag, then
				// refreshes elevation and background to match the new checkbox state.
				view.setTag(R.id.key_folder_tag, folder);
				helper.updateElevation(folder);
				helper.updateBackground(helper.selectCheckBox.isChecked());
			}
		}
	}

	/**
	 * Matches any tag containing "select_a_folder", while bindFolder's icon branch needs a
	 * case-insensitive exact match. A null folder gives false.
	 */
	public static boolean isSelectFolderTag(Folder folder) {
		return folder != null && folder.getFolderTag().contains("select_a_folder");
	}

	/**
	 * Assigned by both constructors and used as the root for tags, alpha and layout params.
	 */
	public final View itemView;

	/**
	 * Binds a folder into reused views. Every visibility, alpha, scale and image that a branch
	 * below may change is first reset, so nothing from the previously bound folder carries over.
	 */
	public final void bindFolder(Folder folder) {
		// The two tags let other code find the folder tag and the folder from the view alone;
		// handleFolderClick and handleDrag read key_folder_tag.
		itemView.setTag(R.id.should_highlight_item, folder.getFolderTag());
		itemView.setTag(R.id.key_folder_tag, folder);
		itemView.setAlpha(1.0f);
		this.mBannerTextView.setAlpha(1.0f);
		shadowLayout.setScaleX(1.0f);
		shadowLayout.setScaleY(1.0f);
		folderImage.setVisibility(View.VISIBLE);
		selectCheckBox.setVisibility(View.GONE);
		mSpecialFolderLayout.setVisibility(View.GONE);
		mBannerTextView.setVisibility(View.GONE);
		mNewFolderTextView.setVisibility(View.GONE);
		shadowLayout.setVisibility(View.VISIBLE);
		// Dialog mode keeps the group image's space in the layout (INVISIBLE), while a grid tile
		// collapses it (GONE).
		if (isDialogMode) {
			groupFolderImage.setVisibility(View.INVISIBLE);
		} else {
			groupFolderImage.setVisibility(View.GONE);
		}
		shortCutIcon.setVisibility(View.GONE);
		if (selectFolderLayout != null) {
			selectFolderLayout.setVisibility(View.GONE);
		}
        noAccessIconView.setVisibility(View.GONE);
        if(favoriteIcon!=null){
            Folder currentFolder = listener.getCurrentFolder();
            // Favorites are starred only when the folder being viewed is unknown or not special;
            // inside a special folder the star is always hidden.
            if(currentFolder==null || !currentFolder.isSpecialFolder(folderClassifier)){
                if(folder.isFavorite()){
                    favoriteIcon.setVisibility(View.VISIBLE);
                }else{
                    favoriteIcon.setVisibility(View.GONE);
                }
            }else{
                favoriteIcon.setVisibility(View.GONE);
            }
        }
		if (folder.isAccessRevoked() || folder.isAccessPending()) {
			noAccessIconView.setVisibility(View.VISIBLE);
		}
		// On tablets in the select workflow, the "select a folder" tile takes the
		// special_folders_width while other tiles return to the normal tile width, since a reused
		// view may have held either one.
		if (isTabletDevice && selectWorkflow) {
			if (isSelectFolderTag(folder)) {
				ViewGroup.LayoutParams itemViewParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				itemViewParms.width = (int) itemView.getResources().getDimension(R.dimen.special_folders_width);
				itemViewParms.height = tileMetrics.getFolderTileHeight();
				itemView.setLayoutParams(itemViewParms);
			} else {
				ViewGroup.LayoutParams itemViewParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				itemViewParms.width = tileMetrics.getFolderTileWidth();
				itemViewParms.height = tileMetrics.getFolderTileHeight();
				itemView.setLayoutParams(itemViewParms);
			}
		}

		// The select-workflow "select a folder" tile swaps the whole folder body for
		// selectFolderLayout and skips the rest of the binding.
		if (selectWorkflow && isSelectFolderTag(folder)) {
			this.shadowLayout.setVisibility(View.GONE);
			if (selectFolderLayout != null) {
				this.selectFolderLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Clears the image left from the previous folder before a new background or cover is
			// applied.
			this.folderImage.setImageResource(0);
			this.folderImage.setImageResource(android.R.color.transparent);
			if (!isDialogMode) {
				this.folderImage.setCornerRadius(folderImage.getResources().getDimension(R.dimen.margin_small));
			}
			// The first matching kind wins, in this order: review later, trash, rolls, new-folder
			// key, exact "select_a_folder", email, then an ordinary folder with its cover.
			if (folderClassifier.isReviewLater(folder)) {
				folderImage.setBackgroundResource(R.drawable.reviewlater_background3x);
				mSpecialFolderLayout.setVisibility(View.VISIBLE);
				mSpecialFolderImage.setVisibility(View.VISIBLE);
				mSpecialFolderImage.setImageResource(R.drawable.review_later_standard);
				AppUtils.setImageTint(mSpecialFolderImage, g3.b_2.b(Tallatia.instance.getApplicationContext(), android.R.color.white));
				layoutSpecialFolder(false);
			} else if (folderClassifier.isTrash(folder)) {
				folderImage.setBackgroundResource(R.drawable.rounded_folder_background_trash);
				mSpecialFolderLayout.setVisibility(View.VISIBLE);
				mSpecialFolderImage.setVisibility(View.VISIBLE);
				mSpecialFolderImage.setImageResource(R.drawable.trash_standard);
				AppUtils.setImageTint(mSpecialFolderImage, g3.b_2.b(Tallatia.instance.getApplicationContext(), android.R.color.white));
				layoutSpecialFolder(false);
			} else if (folder.isRollsFolder()) {
				folderImage.setBackgroundResource(R.drawable.rounded_folder_background_rftf);
				mSpecialFolderLayout.setVisibility(View.VISIBLE);
				mSpecialFolderImage.setVisibility(View.VISIBLE);
				mSpecialFolderImage.setImageResource(R.drawable.rolls_standard);
				AppUtils.setImageTint(mSpecialFolderImage, g3.b_2.b(Tallatia.instance.getApplicationContext(), android.R.color.white));
				layoutSpecialFolder(false);
				AppUtils.applyTitleBackground(folderTitle, null);
			} else if (folder.getFolderTag().contains("new_folder_key")) {
				this.folderImage.setBackgroundResource(R.drawable.new_folder);
				this.mSpecialFolderLayout.setVisibility(View.VISIBLE);
				this.mSpecialFolderImage.setVisibility(View.GONE);
			} else if (folder.getFolderTag().equalsIgnoreCase("select_a_folder")) {
				// Fills the image with the white color resource through a res-scheme URI and
				// styles the tile as the parent-folder picker through layoutSpecialFolder(true).
				this.folderImage.setImageURI(ho.b_2.b(new Uri.Builder().scheme("res").path(String.valueOf(R.color.white)).build()).a().b);
				this.mSpecialFolderLayout.setVisibility(View.VISIBLE);
				this.mSpecialFolderImage.setVisibility(View.VISIBLE);
				this.mSpecialFolderImage.setImageResource(R.drawable.folders_standard);
				AppUtils.setImageTint(mSpecialFolderImage, g3.b_2.b(Tallatia.instance.getApplicationContext(), R.color.primary));
				layoutSpecialFolder(true);
			} else if (folderClassifier.isEmailFolder(folder)) {
				this.folderImage.setBackgroundResource(R.drawable.rounded_folder_background_email);
				this.mSpecialFolderLayout.setVisibility(View.VISIBLE);
				this.mSpecialFolderImage.setVisibility(View.VISIBLE);
				this.mSpecialFolderImage.setImageResource(R.drawable.envelope_standard);
				AppUtils.setImageTint(mSpecialFolderImage, g3.b_2.b(Tallatia.instance.getApplicationContext(), R.color.white));
				layoutSpecialFolder(false);
			} else {
				this.mSpecialFolderImage.setVisibility(View.GONE);
				GalveDexImage folderImage = folder.getCoverImage();
				// Portrait and landscape covers are loaded differently
				if (folderImage != null) {
					// Square covers count as portrait: a 300 by 300 image takes loadPortrait, and
					// 400 by 300 takes loadLandscape. Without a cover image the cleared
					// transparent image stays.
					if (folderImage.getWidth() <= folderImage.getHeight()) {
						this.folderImage.loadPortrait(folderImage.getUrl());
					} else {
						this.folderImage.loadLandscape(folderImage.getUrl());
					}
				}
			}
			// Add folder title
			folderTitle.setText(folder.getTitle());
			this.folderTitle.setEnabled(true);
			// The title style follows a similar kind order: special and reserved folders get no
			// background, rolls folders the default one, and new-folder tiles a bottom-left dark
			// title with the "new" label.
			if (folderClassifier.isReviewLater(folder) || folderClassifier.isTrash(folder) || folder.isReservedFolder() || folderClassifier.isEmailFolder(folder)) {
				this.folderTitle.setBackground(null);
			} else if (folder.isRollsFolder()) {
				AppUtils.applyTitleBackground(folderTitle, null);
			} else if (folder.getFolderTag().contains("new_folder_key")) {
				adjustTitleLayout();

				this.folderTitle.setTextColor(g3.b_2.b(this.folderImage.getContext(), R.color.dark_grey));

				this.folderTitle.setBackground(null);
				this.folderTitle.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				mNewFolderTextView.setVisibility(View.VISIBLE);
			} else if (isSelectFolderTag(folder)) {
				this.folderTitle.setTextColor(g3.b_2.b(this.folderTitle.getContext(), R.color.primary));
				this.folderTitle.setBackground(null);
			} else {
				this.adjustTitleLayout();
				if (multiSelect && workflowParams.selectedFolderTags.contains(folder.getFolderTag())) {

				} else if (isDialogMode) {
					this.folderTitle.setBackground(null);
				} else {
					AppUtils.applyTitleBackground(folderTitle, folder.getTitleColor());
				}
			}
			// Tablet sizing is only tightened inside a workflow. For example, a tablet in the
			// select workflow with screenHeightDp 550 gets the small dialog size for special
			// folders, while a tablet outside any workflow with screenWidthDp 590 gets the
			// small-width size.
			boolean isTablet = isTabletDevice && (selectWorkflow || (workflowParams != null));
			if (folderClassifier.isReviewLater(folder) || folderClassifier.isTrash(folder) || folder.isReservedFolder() || folder.isRollsFolder() || folderClassifier.isEmailFolder(folder)) {
				if (isDialogMode) {

				} else {

					if (isTablet && screenHeightDp < 600.0) {
						folderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.special_folders_tile_view_folder_title_text_size_small_width_dialog)));
					} else if ((isTabletDevice && screenWidthDp <= 600.0)) {
						folderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.special_folders_tile_view_folder_title_text_size_small_width)));
					} else {
						folderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.special_folders_tile_view_folder_title_text_size)));
					}
				}
			} else {
				if (isDialogMode) {

				} else {

					// Ordinary folders use one small size for both the narrow-tablet case and the
					// short-workflow case.
					if ((isTabletDevice && screenWidthDp <= 600.0) || (isTablet && screenHeightDp < 600.0)) {
						folderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_title_text_size_small_width)));
					} else {
						folderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_title_text_size)));
					}
				}
			}
			// The group badge appears only on shared folders the user still has access to. In the
			// select workflow it is always shown; otherwise each path below shows it only when
			// showsGroupIcon is true.
			if (!folder.isAccessRevoked() && !folder.isAccessPending()) {
				if (folder.isShared()) {
					Folder parentFolder = folder.getParentFolder();
					if (selectWorkflow && folder.isShared()) {
						updateGroupImage(folder);
					} else if (folder.scalesOnDrag || selectWorkflow || (parentFolder != null && (parentFolder.isTeamRoot() || parentFolder.isGroupRoot()))) {
						if (folder.showsGroupIcon()) {
							updateGroupImage(folder);
						}
					} else if (folder.showsGroupIcon()) {
						updateGroupImage(folder);
					}
				}
			}

			if (folder.isShortcut()) {
				shortCutIcon.setVisibility(View.VISIBLE);
			}

			// The short-circuit order means showIfRecent runs only for accessible, unseen folders.
			// When the banner is hidden the title anchors to the left of the checkbox, and
			// otherwise to the left of the banner.
			if (folder.isAccessPending() || folder.isAccessRevoked() || folder.isSeen() || !mBannerTextView.showIfRecent(folder.getCreatedAt())) {
				mBannerTextView.setVisibility(View.GONE);
				if (folderTitleLayout != null) {
					((RelativeLayout.LayoutParams) folderTitleLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.select_check_box);
				}
			} else {
				if (folderTitleLayout != null) {
					((RelativeLayout.LayoutParams) folderTitleLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.list_folder_new_banner_layout);
				}
			}
			// Only dialog items show the creation date. On tablets, a right margin of the minimum
			// touch target width is added when the current folder is not shared.
			if (isDialogMode) {
				if (folderDateStamp != null) {
					this.folderDateStamp.setTextAndTimer(folder.getCreatedAt());
					this.folderDateStamp.setVisibility(View.VISIBLE);
					if (isTabletDevice) {
						if (listener != null && listener.getCurrentFolder() != null && !listener.getCurrentFolder().isShared()) {
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) folderDateStamp.getLayoutParams();
							int margin = itemView.getResources().getDimensionPixelOffset(R.dimen.minimum_touch_target_on_android);
							params.rightMargin = margin;
							this.folderDateStamp.setGravity(Gravity.CENTER);
						}
					} else {
						this.folderDateStamp.setGravity(Gravity.END);
					}
				}
			}
			// selectionMode 0 hides and unchecks the checkbox, 1 shows an enabled checkbox that
			// mirrors folder.selected, and 2 locks it disabled and shows it only for selected
			// folders.
			switch (selectionMode) {
				case 0:
					selectCheckBox.setVisibility(View.GONE);
					selectCheckBox.setChecked(false);
					if (folder.isRollsFolder()) {
						this.itemView.setAlpha(1.0f);
					}
					if (!isDialogMode) {
						this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.background_borders));
					}
					break;
				case 1:
					selectCheckBox.setEnabled(true);
					// Rolls folders, folders with pending access and the select workflow never
					// show a checkbox, even in selectable mode.
					if (folder.isRollsFolder() || folder.isAccessPending() || selectWorkflow) {
						selectCheckBox.setVisibility(View.GONE);
					} else {
						selectCheckBox.setVisibility(View.VISIBLE);
						selectCheckBox.setChecked(folder.selected);
					}
					if (!isDialogMode) {
						if (folder.selected) {
							this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.folder_relative_background_white));
						} else {
							updateBackground(false);
						}
					}
					break;
				case 2:
					selectCheckBox.setEnabled(false);
					if (!isDialogMode) {
						if (folder.selected) {
							this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.folder_relative_background_white));
						} else {
							updateBackground(false);
						}
					}
					if (folder.selected && !selectWorkflow) {
						selectCheckBox.setVisibility(View.VISIBLE);
					} else {
						selectCheckBox.setVisibility(View.GONE);
					}
					selectCheckBox.setChecked(folder.selected);
					break;
			}
			// The select workflow hides the checkbox after the switch, whatever the mode chose,
			// and sets the background from its checked state instead.
			if (selectWorkflow) {
				updateBackground(selectCheckBox.isChecked());
				selectCheckBox.setVisibility(View.GONE);
			}
			// Dimming must come after updateElevation, because its mode 0 enabled branch restores
			// full alpha.
			updateElevation(folder);
			// In locked mode, folders that are already selected and special folders are dimmed as
			// unavailable.
			if ((selectionMode == 2) && (folder.selected || folder.isSpecialFolder(folderClassifier))) {
				dimItem(folder);
			}
			// Disabling the title is what blocks drops: handleDrag only reports a drop while
			// folderTitle is enabled.
			if (isFolderDisabled(folder)) {
				dimItem(folder);
				folderTitle.setEnabled(false);
			}
		}
	}

	/**
	 * Flattens the tile and its banner; invalidateOutline makes the shadow outline redraw.
	 */
	public final void resetElevation() {
		relativeLayout.setElevation(0.0f);
		mBannerTextView.setElevation(0.0f);
		relativeLayout.invalidateOutline();
	}

	/**
	 * Dims to 45% alpha both the item and the banner, which draws with its own alpha. A null
	 * folder leaves the view unchanged.
	 */
	public final void dimItem(Folder folder) {
		if (folder == null) {
			return;
		}
		itemView.setAlpha(0.45f);
		itemView.invalidate();
		mBannerTextView.setAlpha(0.45f);
		mBannerTextView.invalidate();
	}

	/**
	 * Restores full alpha after a drag, except for rolls folders in selectable mode, which stay
	 * dimmed as bound.
	 */
	public final void resetAlpha(View view) {
		if (view == null) {
			return;
		}
		Object tag = view.getTag(R.id.key_folder_tag);
		if (tag != null) {
			if ((selectionMode == 1) && ((Folder) tag).isRollsFolder()) {
				return;
			}
		}
		view.setAlpha(1.0f);
		view.invalidate();
		if (mBannerTextView != null) {
			mBannerTextView.setAlpha(1.0f);
			mBannerTextView.invalidate();
		}
	}

	/**
	 * Attaches the gesture listeners to the item and the checkbox listener, with this helper
	 * passed so they can reach its state; touch, long-click and click all share the same helper.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public final void setupListeners(final View itemView) {
		itemView.setOnTouchListener(new FolderTouchListener(0, this));
		itemView.setOnLongClickListener(new FolderLongClickListener(this));
		itemView.setOnClickListener(new FolderClickListener(8, this));

		selectCheckBox.setOnClickListener(new CheckBoxClickListener(this, 2, itemView));
	}

	/**
	 * Returns true if this folder cannot be selected
	 * or is the source folder during a drag operation
	 * @param folder the folder to test
	 * @return true if this folder cannot be selected
	 * or is the source folder during a drag operation
	 */
	public final boolean isFolderDisabled(Folder folder) {
		// With workflow parameters, lack of access, special folders and rolls folders are ruled
		// out first, before any multi-select or operation rule is checked.
		if (workflowParams != null) {
			String sourceFolderTag = "";
			if (workflowParams.sourceFolder != null) {
				sourceFolderTag = workflowParams.sourceFolder.getFolderTag();
			}

			// A null folder counts as disabled in a workflow.
			if (folder == null) {
				return true;
			}
			if (folder.isAccessRevoked() || folder.isAccessPending()) {
				return true;
			}
			if (folder.isSpecialFolder(folderClassifier)) {
				return true;
			}
			if (folder.isRollsFolder()) {
				return true;
			}
			if (folder.isSpecialFolder(folderClassifier) && workflowParams.blocksSpecialFolders()) {
				return true;
			}
			// Multi-select enables every folder that passed the checks above, without requiring
			// edit rights.
			if (workflowParams.isMultiSelect()) {
				return false;
			}
			// Non-editable folders, or any folder when targetsEnabled is false, are disabled. In
			// locked mode 2, already-selected folders are kept enabled despite this.
			if (selectionMode != 2) {
				if (!folder.canEdit() || !workflowParams.targetsEnabled) {
					return true;
				}
			} else if ((!folder.canEdit() || !workflowParams.targetsEnabled) && !folder.selected) {
				return true;
			}
			if (workflowParams.blocksSpecialTargets() && folder.isSpecialFolder(folderClassifier)) {
				return true;
			}
			// A negative operation means no drag operation applies, so the folder is enabled.
			if (workflowParams.operation < 0) {
				return false;
			} else {
				// The operation is a DragOperation ordinal; any value from zero up must be a valid
				// index into DragOperation.values().
				DragOperation dragOperation = DragOperation.values()[workflowParams.operation];
				switch (dragOperation) {
					case COPY_FOLDER_COLLECTION:
					case COPY_ITEM_COLLECTION:
						if (folder.isSpecialFolder(folderClassifier)) {
							return true;
						}
						return false;
					case MOVING_ITEM:
						if (folder.isSpecialFolder(folderClassifier)) {
							return true;
						}
						return false;
					// Both collection moves disable folders whose tag matches, ignoring case, an
					// entry in excludedFolderTags.
					case MOVING_ITEM_COLLECTION:
						ArrayList<String> folderTypes = workflowParams.excludedFolderTags;
						if (folderTypes != null && !folderTypes.isEmpty()) {
							for (int i = 0; i < folderTypes.size(); i++) {
								if (folderTypes.get(i).equalsIgnoreCase(folder.getFolderTag())) {
									return true;
								}
							}
						}
						if (folder.isSpecialFolder(folderClassifier)) {
							return true;
						}
						return false;
					// A folder is enabled only if its access role allows shortcuts and it is not
					// special; otherwise the break falls through to the final return true.
					case CREATE_FOLDER_SHORTCUTS:
						if (GuidedCallOutUtils.allowsShortcut(folder.getAccessRole()) && !folder.isSpecialFolder(folderClassifier)) {
							return false;
						}
						break;
					case MOVING_FOLDER_COLLECTION:
						ArrayList<String> folderIds = workflowParams.excludedFolderTags;
						if (folderIds != null && !folderIds.isEmpty()) {
							for (int i = 0; i < folderIds.size(); i++) {
								if (folderIds.get(i).equalsIgnoreCase(folder.getFolderTag())) {
									return true;
								}
							}
						}
						if (folder.isSpecialFolder(folderClassifier)) {
							return true;
						}
						return false;
					// When a source folder with a non-empty tag is set, only that source folder is
					// disabled, so it cannot be moved into itself, and the special-folder check is
					// not reached.
					case MOVING_A_FOLDER:
						if (AppUtils.isNotEmpty(sourceFolderTag)) {
							if (folder.getFolderTag().equals(sourceFolderTag)) {
								return true;
							} else {
								return false;
							}
						}
						if (folder.isSpecialFolder(folderClassifier)) {
							return true;
						}
						return false;
					default:
						return false;
				}
			}
			return true;
		} else {
			// Outside a workflow, only selectable mode disables anything: rolls folders and
			// folders with pending access.
			if (selectionMode == 1) {
				if (folder != null && (folder.isRollsFolder() || folder.isAccessPending())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Handles drag events for one tile. The hover point is tested against the tile's on-screen
	 * rectangle, and the result drives the highlight, a 1.1 scale on folders with scalesOnDrag,
	 * and drop reporting.
	 */
	public final void handleDrag(int[] holdPoint, View view, DragEvent event) {
		Folder folder = (Folder) view.getTag(R.id.key_folder_tag);
		// Scaling targets the root object layout on a grid tile and the shadow layout in dialog
		// mode.
		View objectLayout = view.findViewById(R.id.folder_item_object_root_layout);
		if (isDialogMode) {
			objectLayout = view.findViewById(R.id.update_folder_item_shadow_layout);
		}
		// Shifts the event point by a quarter of the hold point, using integer division: a hold
		// point of (42, 20) adds 10 to x and 5 to y.
		float x = event.getX() + holdPoint[0] / 4;
		float y = event.getY() + holdPoint[1] / 4;
		Rect objectVisibleRect = new Rect();
		if (isDialogMode) {
			this.itemView.getGlobalVisibleRect(objectVisibleRect);
		} else {
			if (mFolderItemLayout != null) {
				mFolderItemLayout.getGlobalVisibleRect(objectVisibleRect);
			}
		}
		Folder currentFolder = listener.getCurrentFolder();
		// In sortable dialog lists the hit area loses a band at the top and bottom. For example, a
		// height of 80 and a sort offset of 0.25 shrink each edge by 20 pixels, so only the middle
		// counts as dropping into the folder.
		if (isDialogMode && workflowParams != null && workflowParams.sortEnabled && currentFolder != null && currentFolder.isSortable(folderClassifier)) {
			double itemHeightFraction = AppResources.getDimension(R.dimen.list_view_item_height);
			TypedValue stackAmount = new TypedValue();
			Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.list_view_height_sort_offset, stackAmount, false);
			double verticalOffset = stackAmount.getFloat() * itemHeightFraction;
			objectVisibleRect.top += (int) verticalOffset;
			objectVisibleRect.bottom -= (int) verticalOffset;
		}
		boolean dragOver = objectVisibleRect.contains((int) x, (int) y);
		// Hovering counts only over a folder the user can edit, and canOpen also makes sure folder
		// is non-null for the drop checks below.
		boolean canOpen = dragOver && folder != null && folder.canEdit();
		float currentScaleX = objectLayout.getScaleX();
		float currentScaleY = objectLayout.getScaleY();
		switch (event.getAction()) {
			// While hovering, disabled or already-checked folders get no feedback. Eligible ones,
			// meaning non-special folders and the trash, get the highlight and grow to 1.1 scale.
			case DragEvent.ACTION_DRAG_LOCATION:
				if (canOpen) {
					if (isFolderDisabled(folder)) {
						return;
					} else if (selectCheckBox.isChecked()) {
						return;
					} else if (!folder.isSpecialFolder(folderClassifier) || folderClassifier.isTrash(folder)) {
						if ((isDialogMode || folder.scalesOnDrag) && !folder.isRollsFolder()) {
							mDragOverlayHighlightFrameLayout.setVisibility(View.VISIBLE);
						}
						// The exact float comparison works because the scale is only ever set to
						// the literal 1.1f or 1.0f in this method.
						if (currentScaleX == 1.1f && currentScaleY == 1.1f) {
							// Already at the scaled value, do not rescale
						} else {
							if (isDialogMode) {
								mDragOverlayHighlightFrameLayout.setBackground(g3.b_2.c_2.b(Tallatia.instance.getApplicationContext(), R.drawable.gradient_folder_dropping_into));
							}
							if (folder.scalesOnDrag) {
								objectLayout.setScaleX(1.1f);
								objectLayout.setScaleY(1.1f);
								objectLayout.invalidate();
							}
						}
					}
				} else {
					// Leaving the hit area removes the highlight and returns folders with
					// scalesOnDrag to normal size; tiles already at 1.0 return early.
					mDragOverlayHighlightFrameLayout.setVisibility(View.GONE);
					if (currentScaleX == 1.0f && currentScaleY == 1.0f) {
						return;
					}
					if (isDialogMode) {
						mDragOverlayHighlightFrameLayout.setBackground(null);
					}
					if (folder != null && folder.scalesOnDrag) {
						objectLayout.setScaleX(1.0f);
						objectLayout.setScaleY(1.0f);
						objectLayout.invalidate();
					}
				}
				return;
			case DragEvent.ACTION_DROP:
				// A drop is ignored unless the pointer is over an editable, unchecked folder that
				// accepts drops or is a drop target, the trash or the email folder.
				if (!canOpen || selectCheckBox.isChecked() || !(folder.acceptsDrop(folderClassifier) || folderClassifier.isDropTarget(folder) || folderClassifier.isTrash(folder) || folderClassifier.isEmailFolder(folder))) {
					return;
				}
				// folderTitle is disabled by bindFolder for disabled folders, so this check keeps
				// them from receiving drops.
				if (this.listener != null && this.folderTitle.isEnabled()) {
                    this.listener.onFolderDropped(folder);
				}
                mDragOverlayHighlightFrameLayout.setVisibility(View.GONE);
				if (folder.scalesOnDrag) {
					objectLayout.setScaleX(1.0f);
					objectLayout.setScaleY(1.0f);
				}
				resetAlpha(view);
				return;
			// The end of a drag resets every tile's highlight and scale whatever the folder, so no
			// tile stays enlarged.
			case DragEvent.ACTION_DRAG_ENDED:
				mDragOverlayHighlightFrameLayout.setVisibility(View.GONE);
				objectLayout.setScaleX(1.0f);
				objectLayout.setScaleY(1.0f);
				resetAlpha(view);
				return;
			// Exiting drops the highlight, and only folders with scalesOnDrag are rescaled; their
			// alpha stays as it is until the drag ends.
			case DragEvent.ACTION_DRAG_EXITED:
				mDragOverlayHighlightFrameLayout.setVisibility(View.GONE);

				if (folder != null && folder.scalesOnDrag) {
					objectLayout.setScaleX(1.0f);
					objectLayout.setScaleY(1.0f);
					objectLayout.invalidate();
				}
		}
	}

	/**
	 * Sets the tile background from the checkbox state. Dialog mode keeps its layout background,
	 * and a checked tile in the select workflow also keeps its current background.
	 */
	public final void updateBackground(boolean isChecked) {
		if (isDialogMode) {
			return;
		}
		if (isChecked) {
			if (!selectWorkflow) {
				this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.folder_relative_background_white));
			}
		} else {
			// Unchecked tiles use the light rounded background in the select workflow and in flat
			// style, and the bordered one otherwise.
			if (selectWorkflow) {
				this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.background_light_text_5_radius));
			} else if (settings.isFlatStyle()) {
				this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.background_light_text_5_radius));
			} else {
				this.relativeLayout.setBackground(g3.b_2.c_2.b(relativeLayout.getContext(), R.drawable.background_borders));
			}
		}
	}

	/**
	 * Flat style never raises tiles. Otherwise mode 0 raises enabled folders and dims disabled
	 * ones, mode 1 raises only selected folders, and locked mode 2 keeps all tiles flat.
	 */
	public final void updateElevation(Folder folder) {
		if (settings.isFlatStyle()) {
			resetElevation();
		} else {
			switch (selectionMode) {
				case 0:
					if (isFolderDisabled(folder)) {
						resetElevation();
						// Mode 0 also sets alpha here, to 45% or 100%, so this call both dims and
						// undims tiles.
						itemView.setAlpha(0.45f);
						itemView.invalidate();
						mBannerTextView.setAlpha(0.45f);
						mBannerTextView.invalidate();
					} else {
						this.relativeLayout.setElevation(normalElevation);
						this.mBannerTextView.setElevation(normalElevation);
						this.relativeLayout.invalidateOutline();
						itemView.setAlpha(1.0f);
						itemView.invalidate();
						mBannerTextView.setAlpha(1.0f);
						mBannerTextView.invalidate();
					}
					break;
				case 1:
					if (folder.selected) {
						this.relativeLayout.setElevation(normalElevation);
						this.mBannerTextView.setElevation(normalElevation);
						this.relativeLayout.invalidateOutline();
					} else {
						resetElevation();
					}
					break;
				case 2:
					resetElevation();
					break;
			}
		}
	}

	/**
	 * Makes the title fill the tile with bottom-left text and clears the special-folder layout's
	 * BELOW anchor, undoing what layoutSpecialFolder may have left on a reused view.
	 */
	public final void adjustTitleLayout() {
		if (mFolderTitleRelativeLayout == null || isDialogMode) {
			return;
		}
		folderTitle.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		((RelativeLayout.LayoutParams) mFolderTitleRelativeLayout.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
		((RelativeLayout.LayoutParams) folderTitle.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
		int titlePadding = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.updated_folder_item_title_padding);
		folderTitle.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
		((RelativeLayout.LayoutParams) mSpecialFolderLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);

	}

	/**
	 * Dialog mode only shows the icon. The grid tile also refreshes edit and organization state,
	 * which assumes groupFolderImage is a TallatiaGroupFolderImageView.
	 */
	public final void updateGroupImage(Folder folder) {
		groupFolderImage.setVisibility(View.VISIBLE);
		// Dialog mode only shows the badge; the grid cast requires the bound view to be a
		// TallatiaGroupFolderImageView.
		if (isDialogMode) {

		} else {
			((TallatiaGroupFolderImageView) groupFolderImage).setHasEditPermissions(folder.isOwner() || folder.canEdit());
			((TallatiaGroupFolderImageView) groupFolderImage).setOrganizationFolder(folder.isOrganizationFolder());
			((TallatiaGroupFolderImageView) groupFolderImage).refresh();
		}
	}

	/**
	 * Lays out a special-folder tile, with its icon sized and placed as fractions of the tile
	 * height. Dialog mode and layouts without the title container are left unchanged.
	 */
	public final void layoutSpecialFolder(boolean isParentFolder) {
		if (mFolderTitleRelativeLayout == null || isDialogMode) {
			return;
		}
		int titlePadding = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.updated_folder_item_title_padding);
		RelativeLayout.LayoutParams folderTitleLayoutParams = (RelativeLayout.LayoutParams) mFolderTitleRelativeLayout.getLayoutParams();
		RelativeLayout.LayoutParams specialFolderLayoutParams = (RelativeLayout.LayoutParams) mSpecialFolderLayout.getLayoutParams();
		// Both BELOW anchors are cleared first, so each branch below starts from the same state on
		// a reused view.
		specialFolderLayoutParams.addRule(RelativeLayout.BELOW, 0);
		specialFolderLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		specialFolderLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		final int drawerBelowTitle = 0;
		folderTitleLayoutParams.addRule(RelativeLayout.BELOW, drawerBelowTitle);
		int tileHeight = tileMetrics.getFolderTileHeight();
		TypedValue typedValue = new TypedValue();
		Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.folder_bind_helper_special_folder_icon_center_height_from_top, typedValue, true);
		float specialFolderCenterFromTop = typedValue.getFloat();
		TypedValue percentOfFolderIcon = new TypedValue();
		Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.folder_bind_helper_special_folder_icon_size_percent_of_folder_height, percentOfFolderIcon, true);
		// The icon's side is a fraction of the tile height: a 200-pixel tile with a fraction of
		// 0.3 gives a 60-pixel icon.
		int specialFolderIconSize = (int) (percentOfFolderIcon.getFloat() * tileHeight);
		// The top margin places the icon's center at a fraction of the tile height: with a center
		// at 0.4 of 200 pixels and a 60-pixel icon, the margin is 80 - 30 = 50.
		int specialFolderIconTopMargin = ((int) (specialFolderCenterFromTop * tileHeight)) - specialFolderIconSize / 2;
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) mSpecialFolderImage.getLayoutParams());
		layoutParams.height = specialFolderIconSize;
		layoutParams.width = specialFolderIconSize;
		// The parent-folder style puts a centered title at the top and fills the rest of the tile
		// with the icon area below it, on the primary background. It also hides the checkbox.
		if (isParentFolder) {
			folderTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			folderTitle.setPadding(titlePadding, titlePadding, titlePadding, 0);
			folderTitleLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			folderTitleLayoutParams.addRule(RelativeLayout.BELOW, 0);
			folderTitleLayoutParams.setMargins(0, AppUtils.dpToPx(10.0f), 0, 0);
			((RelativeLayout.LayoutParams) folderTitle.getLayoutParams()).height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			// Fill everything
			specialFolderLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			specialFolderLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			specialFolderLayoutParams.topMargin = 0;
			specialFolderLayoutParams.addRule(RelativeLayout.BELOW, R.id.updated_folder_item_title_relative_layout);
			this.relativeLayout.setBackground(g3.b_2.c_2.b(Tallatia.instance.getApplicationContext(), R.drawable.folder_relative_background_primary));
			selectCheckBox.setVisibility(View.GONE);
		} else {
			folderTitle.setGravity(Gravity.CENTER);
			folderTitle.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
			folderTitleLayoutParams.addRule(RelativeLayout.BELOW, R.id.updated_folder_item_special_folder_image_layout);
			// Fill the width
			specialFolderLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			specialFolderLayoutParams.topMargin = specialFolderIconTopMargin;
		}
	}

	// Reports the folder as held if it is still held once the delay has passed
	public final void scheduleDelayedAction(final Folder folder) {
		gy.g_2.p(500L, TimeUnit.MILLISECONDS).n(az.a_2.a).j(iy.a_2.a()).a(new gy.k_2() {
			@Override
			public final void a(jy.b_2 subscription) {
			}

			@Override
			public final void b() {
				// isHeld is checked again when this callback runs, so clearing it before then
				// means onFolderHeld is not sent. Dimming happens only when a listener exists.
				if (isHeld) {
					if (listener != null) {
						listener.onFolderHeld(folder);
						dimItem(folder);
					}
				}
			}

			@Override
			public final void d(Object value) {
			}

			@Override
			public final void onError(Throwable error) {
			}

		});
	}

}
