/*
 * Abstract base for a group folder widget row binding: its constructor stores 17 views handed in
 * by a subclass and passes zero observable fields to ViewDataBinding. Subclasses implement
 * setViewModel and setItem, and item and presenter are plain public fields. A second set of
 * non-final view fields belongs to the folder header row and is filled from outside, and setModel
 * gives the adapter another entry point that forwards to setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.customviews.GroupFolderWidgetLayout;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.folders.FolderRowModel;
import app.folderview.tile.FolderSelectionListener;

public abstract class GroupFolderWidgetBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull AppCompatTextView titleText;

  public final @NonNull AppCompatImageView iconImage;

  public final @NonNull AppCompatTextView subtitleText;

  public final @NonNull ConstraintLayout contentLayout;

  public final @NonNull AppCompatTextView countText;

  public final @NonNull ImageDraweeView thumbnailImage;

  public final @NonNull AppCompatImageView badgeImage;

  public final @NonNull ConstraintLayout footerLayout;

  public final @NonNull ConstraintLayout headerLayout;

  public final @NonNull AppCompatTextView nameText;

  public final @NonNull AppCompatTextView dateText;

  public final @NonNull GroupFolderWidgetLayout folderWidget;

  public final @NonNull AppCompatImageView moreImage;

  public final @NonNull AppCompatTextView sizeText;

  public final @NonNull AppCompatTextView statusText;

  public final @NonNull AppCompatImageView lockImage;

  public final @NonNull AppCompatImageView shareImage;

  public GroupFolderWidgetBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView subtitleText,
      ConstraintLayout contentLayout, AppCompatTextView countText, ImageDraweeView thumbnailImage,
      AppCompatImageView badgeImage, ConstraintLayout footerLayout, ConstraintLayout headerLayout,
      AppCompatTextView nameTextView, AppCompatTextView dateTextView,
      GroupFolderWidgetLayout folderWidgetLayout, AppCompatImageView moreImageView,
      AppCompatTextView sizeTextView, AppCompatTextView statusTextView,
      AppCompatImageView lockImageView, AppCompatImageView shareImageView) {
    // The 0 is the count of observable local fields, so this binding watches none for changes.
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    // Constructor parameters ending in TextView, Layout or ImageView go into fields without that
    // suffix, e.g. nameTextView into nameText and folderWidgetLayout into folderWidget.
    this.nameText = nameTextView;
    this.dateText = dateTextView;
    this.folderWidget = folderWidgetLayout;
    this.moreImage = moreImageView;
    this.sizeText = sizeTextView;
    this.statusText = statusTextView;
    this.lockImage = lockImageView;
    this.shareImage = shareImageView;
  }

  /**
   * Not set by the constructor and not read in this class, so it is null until a subclass setter
   * or caller assigns it.
   */
  public FolderRowModel item;

  public FolderSelectionListener presenter;

  public abstract void setViewModel(BaseFolderViewModel viewModel);

  public abstract void setItem(FolderRowModel item);

  // The folder header row's own views (list_header_folder_info), looked up by
  // FolderInfoHeaderBinding and bound by the folder list adapter.
  public androidx.constraintlayout.widget.ConstraintLayout folderInfoParentLayout;

  /**
   * Like folderInfoParentLayout, these are neither final nor set by the constructor, so each is
   * null until assigned and must be checked before use.
   */
  public android.widget.LinearLayout mainContainer;

  public AppCompatTextView folderHeaderNameTextview;

  public AppCompatTextView apiResponseErrorTextview;

  public AppCompatImageView favoriteToggleImageview;

  public View commentContainer;

  public View permissionImageContainerLayout;

  public AppCompatImageView rollsFoldersOptionsMenu;

  public ImageDraweeView folderCustomBrandsContainerLayout;

  /** The folder list adapter's name for setItem. */
  public void setModel(FolderRowModel model) {
    // Only forwards, so what it binds depends entirely on the subclass's setItem.
    setItem(model);
  }
}
