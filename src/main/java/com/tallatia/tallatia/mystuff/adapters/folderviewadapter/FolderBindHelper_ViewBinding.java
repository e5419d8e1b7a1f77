/*
 * Wires one folder item view to a FolderBindHelper through ButterKnife's Unbinder contract. The
 * constructor fills the helper's view fields from the source view, attaches click listeners to
 * whichever of four optional buttons exist, and reads two resource values into the helper. It
 * keeps the target and the found buttons so that unbind can null the same fields and detach
 * exactly the listeners it set. Construction must come before unbind, and unbind works once: a
 * second call throws IllegalStateException because target is already null.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class FolderBindHelper_ViewBinding implements Unbinder {
  /**
   * Helper being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public FolderBindHelper target;

  /**
   * Each button field is set only when the layout contains that button, so unbind knows which
   * listeners to clear; otherwise it stays null.
   */
  public View searchFolderButton;

  public View favoritesAndRecentButton;

  public View browseFoldersButton;

  public View newFolderButton;

  /**
   * Views are looked up inside source only, so every id must belong to the folder item layout
   * passed in.
   */
  public FolderBindHelper_ViewBinding(final FolderBindHelper target, View source) {
    this.target = target;

    // static field read, value unused
    int ignored = b6.c_2.a;
    View view;
    // This field, mFolderTitleRelativeLayout, folderDateStamp and selectFolderLayout take plain
    // source.findViewById; the other typed fields go through b6.c_2.c with the same id and field
    // description before the b6.c_2.b call that takes the expected class.
    target.mFolderItemLayout = b6.c_2.b(source.findViewById(R.id.folder_item_object), R.id.folder_item_object, "field 'mFolderItemLayout'", RelativeLayout.class);
    target.folderTitle = b6.c_2.b(b6.c_2.c(source, R.id.folder_title_text_view, "field 'folderTitle'"), R.id.folder_title_text_view, "field 'folderTitle'", TallatiaFontTextView.class);
    target.favoriteIcon = b6.c_2.b(b6.c_2.c(source, R.id.folder_item_favorite_icon, "field 'favoriteIcon'"), R.id.folder_item_favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.folderImage = b6.c_2.b(b6.c_2.c(source, R.id.folder_title_image_view, "field 'folderImage'"), R.id.folder_title_image_view, "field 'folderImage'", ImageDraweeView.class);
    target.selectCheckBox = b6.c_2.b(b6.c_2.c(source, R.id.select_check_box, "field 'selectCheckBox'"), R.id.select_check_box, "field 'selectCheckBox'", CheckBox.class);
    target.groupFolderImage = b6.c_2.b(b6.c_2.c(source, R.id.updated_folder_item_group_folder_image, "field 'groupFolderImage'"), R.id.updated_folder_item_group_folder_image, "field 'groupFolderImage'", AppCompatImageView.class);
    target.shortCutIcon = b6.c_2.b(b6.c_2.c(source, R.id.folder_item_shortcut_icon, "field 'shortCutIcon'"), R.id.folder_item_shortcut_icon, "field 'shortCutIcon'", AppCompatImageView.class);
    target.relativeLayout = b6.c_2.b(b6.c_2.c(source, R.id.folder_relative_layout, "field 'relativeLayout'"), R.id.folder_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.shadowLayout = b6.c_2.b(b6.c_2.c(source, R.id.update_folder_item_shadow_layout, "field 'shadowLayout'"), R.id.update_folder_item_shadow_layout, "field 'shadowLayout'", FrameLayout.class);
    target.mSpecialFolderImage = b6.c_2.b(b6.c_2.c(source, R.id.updated_folder_item_special_folder_image, "field 'mSpecialFolderImage'"), R.id.updated_folder_item_special_folder_image, "field 'mSpecialFolderImage'", ImageView.class);
    target.mFolderTitleRelativeLayout = b6.c_2.b(source.findViewById(R.id.updated_folder_item_title_relative_layout), R.id.updated_folder_item_title_relative_layout, "field 'mFolderTitleRelativeLayout'", RelativeLayout.class);
    target.mNewFolderTextView = b6.c_2.b(b6.c_2.c(source, R.id.list_item_quick_save_folder_new_text, "field 'mNewFolderTextView'"), R.id.list_item_quick_save_folder_new_text, "field 'mNewFolderTextView'", TallatiaFontTextView.class);
    target.mSpecialFolderLayout = b6.c_2.b(b6.c_2.c(source, R.id.updated_folder_item_special_folder_image_layout, "field 'mSpecialFolderLayout'"), R.id.updated_folder_item_special_folder_image_layout, "field 'mSpecialFolderLayout'", RelativeLayout.class);
    target.mDragOverlayHighlightFrameLayout = b6.c_2.b(b6.c_2.c(source, R.id.updated_folder_item_drag_overlay_frame_layout, "field 'mDragOverlayHighlightFrameLayout'"), R.id.updated_folder_item_drag_overlay_frame_layout, "field 'mDragOverlayHighlightFrameLayout'", FrameLayout.class);
    target.mBannerTextView = b6.c_2.b(b6.c_2.c(source, R.id.list_folder_new_banner_layout, "field 'mBannerTextView'"), R.id.list_folder_new_banner_layout, "field 'mBannerTextView'", BannerTextView.class);
    // Assigned straight from findViewById with no further call, so it is null whenever the layout
    // has no such id.
    target.folderTitleLayout = source.findViewById(R.id.list_View_folder_title_layout);
    target.folderDateStamp = b6.c_2.b(source.findViewById(R.id.list_view_folder_created_date_stamp), R.id.list_view_folder_created_date_stamp, "field 'folderDateStamp'", TallatiaTimerTextView.class);
    target.selectFolderLayout = b6.c_2.b(source.findViewById(R.id.select_folder_layout), R.id.select_folder_layout, "field 'selectFolderLayout'", ViewGroup.class);
    // Kept as a plain View: the b6.c_2.c result is stored without the class-typed b6.c_2.b step.
    target.noAccessIconView = b6.c_2.c(source, R.id.folder_item_object_no_access, "field 'noAccessIconView'");
    // All four buttons are optional: when findViewById finds nothing the field stays null and no
    // listener is made. Each listener gets target rather than this binding, so its click goes
    // straight to a FolderBindHelper method.
    view = source.findViewById(R.id.browse_folders_button);
    if (view != null) {
      browseFoldersButton = view;
      view.setOnClickListener(new BrowseFoldersClickListener(target));
    }
    view = source.findViewById(R.id.search_folder_button);
    if (view != null) {
      searchFolderButton = view;
      view.setOnClickListener(new SearchFoldersClickListener(target));
    }
    view = source.findViewById(R.id.new_folder_button);
    if (view != null) {
      newFolderButton = view;
      view.setOnClickListener(new NewFolderClickListener(target));
    }
    view = source.findViewById(R.id.favorites_and_recent_button);
    if (view != null) {
      favoritesAndRecentButton = view;
      view.setOnClickListener(new FavoritesAndRecentClickListener(target));
    }

    // Read from the source view's context, so they follow that context's configuration;
    // normalElevation is already converted to whole pixels by getDimensionPixelSize.
    Resources res = source.getContext().getResources();
    target.isTabletDevice = res.getBoolean(R.bool.is_tablet_device);
    target.normalElevation = res.getDimensionPixelSize(R.dimen.folder_normal_elevation);
  }

  @Override
  public final void unbind() {
    FolderBindHelper target = this.target;
    // A repeated unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFolderItemLayout = null;
    target.folderTitle = null;
    target.favoriteIcon = null;
    target.folderImage = null;
    target.selectCheckBox = null;
    target.groupFolderImage = null;
    target.shortCutIcon = null;
    target.relativeLayout = null;
    target.shadowLayout = null;
    target.mSpecialFolderImage = null;
    target.mFolderTitleRelativeLayout = null;
    target.mNewFolderTextView = null;
    target.mSpecialFolderLayout = null;
    target.mDragOverlayHighlightFrameLayout = null;
    target.mBannerTextView = null;
    target.folderTitleLayout = null;
    target.folderDateStamp = null;
    target.selectFolderLayout = null;
    target.noAccessIconView = null;

    // Passing null removes the listener so the button no longer references the helper; the field
    // is dropped as well.
    if (browseFoldersButton != null) {
      browseFoldersButton.setOnClickListener(null);
      browseFoldersButton = null;
    }
    if (searchFolderButton != null) {
      searchFolderButton.setOnClickListener(null);
      searchFolderButton = null;
    }
    if (newFolderButton != null) {
      newFolderButton.setOnClickListener(null);
      newFolderButton = null;
    }
    if (favoritesAndRecentButton != null) {
      favoritesAndRecentButton.setOnClickListener(null);
      favoritesAndRecentButton = null;
    }
  }
}
