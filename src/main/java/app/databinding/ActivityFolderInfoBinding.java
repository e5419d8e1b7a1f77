/*
 * Connects the folder info screen's inflated views to typed fields and shows offline state from a
 * FolderStatusHolder. The constructor finds the views through sViewsWithIds, passes them to the
 * superclass, tags the root with the binding and calls invalidateAll for a first bind.
 * setViewModel and invalidateAll each set a bit in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the same lock and, if either bit was set,
 * sends the folder token to both offline status views and shows or hides the footer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineErrorStatusTextView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineStatusTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;

import app.folderstatus.FolderStatusHolder;

public final class ActivityFolderInfoBinding extends FolderInfoBinding {

  /**
   * Maps each layout view id to its slot in the array that mapBindings fills; the slots listed run
   * 4 to 38, so slots 0 to 3 are not found through this table.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_folder_info_toolbar, 4);
    sViewsWithIds.put(R.id.activity_folder_info_top_divider, 5);
    sViewsWithIds.put(R.id.activity_folder_info_scroll_view, 6);
    sViewsWithIds.put(R.id.activity_folder_info_title_layout, 7);
    sViewsWithIds.put(R.id.activity_folder_info_folder_title, 8);
    sViewsWithIds.put(R.id.folder_image_card_view, 9);
    sViewsWithIds.put(R.id.activity_folder_info_folder_image, 10);
    sViewsWithIds.put(R.id.offline_error_status_text_view, 11);
    sViewsWithIds.put(R.id.location, 12);
    sViewsWithIds.put(R.id.activity_folder_info_folder_location, 13);
    sViewsWithIds.put(R.id.activity_folder_info_creation_date_layout, 14);
    sViewsWithIds.put(R.id.activity_folder_info_folder_created_at, 15);
    sViewsWithIds.put(R.id.activity_folder_info_folder_creator_layout, 16);
    sViewsWithIds.put(R.id.activity_folder_info_folder_creator_header, 17);
    sViewsWithIds.put(R.id.activity_folder_info_folder_creator_image, 18);
    sViewsWithIds.put(R.id.activity_folder_info_folder_creator_name_textView, 19);
    sViewsWithIds.put(R.id.activity_folder_info_folder_item_count, 20);
    sViewsWithIds.put(R.id.folder_info_number_of_folders_header, 21);
    sViewsWithIds.put(R.id.activity_folder_info_folder_subfolder_count, 22);
    sViewsWithIds.put(R.id.folder_info_folder_quick_link_layout, 23);
    sViewsWithIds.put(R.id.folder_info_quick_link_header, 24);
    sViewsWithIds.put(R.id.activity_folder_info_quick_link_description, 25);
    sViewsWithIds.put(R.id.activity_folder_info_folder_quick_link, 26);
    sViewsWithIds.put(R.id.activity_folder_info_copy_link_textView, 27);
    sViewsWithIds.put(R.id.activity_folder_info_share_link_textView, 28);
    sViewsWithIds.put(R.id.storage, 29);
    sViewsWithIds.put(R.id.activity_folder_info_storage_header, 30);
    sViewsWithIds.put(R.id.activity_folder_info_calculate_storage, 31);
    sViewsWithIds.put(R.id.activity_folder_info_calculate_storage_button, 32);
    sViewsWithIds.put(R.id.activity_folder_info_storage_used_text_view, 33);
    sViewsWithIds.put(R.id.activity_folder_info_calculate_progress, 34);
    sViewsWithIds.put(R.id.offline_info, 35);
    sViewsWithIds.put(R.id.offline_info_header, 36);
    sViewsWithIds.put(R.id.last_synced, 37);
    sViewsWithIds.put(R.id.offline_space_used, 38);
  }

  public @NonNull
  final OfflineStatusImageView offlineStatusImage;

  public @NonNull
  final OfflineStatusTextView offlineStatusText;

  /**
   * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation; executeBindings
   * handles both alike through its 0x3 mask. The starting -1 sets every bit, but the constructor's
   * invalidateAll replaces it with 0x2 before any bind.
   */
  public long dirtyFlags = -1L;

  public ActivityFolderInfoBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // 39 is one more than the highest slot in sViewsWithIds, so every mapped view fits; the null
    // argument maps no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
  }

  private ActivityFolderInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass expects, so a layout whose view at that id has
    // another type fails here with ClassCastException while the binding is built.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ProgressBar) bindings[34],
        (LinearLayout) bindings[31], (AppCompatButton) bindings[32], (AppCompatTextView) bindings[27],
        (LinearLayout) bindings[14], (AppCompatTextView) bindings[15], (ImageDraweeView) bindings[18],
        (ConstraintLayout) bindings[16], (AppCompatTextView) bindings[19], (ImageDraweeView) bindings[10],
        (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[26],
        (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[25],
        (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[33], (MaterialToolbar) bindings[4],
        (CardView) bindings[9], (ConstraintLayout) bindings[23], (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[37], (LinearLayout) bindings[12],
        (OfflineErrorStatusTextView) bindings[11], (LinearLayout) bindings[35],
        (AppCompatTextView) bindings[38], (LinearLayout) bindings[1], (ConstraintLayout) bindings[29]);
    // views without a field of their own are still cast to check the layout
    AppCompatTextView activityFolderInfoFolderCreatorHeader = (AppCompatTextView) bindings[17];
    ScrollView activityFolderInfoScrollView = (ScrollView) bindings[6];
    AppCompatTextView activityFolderInfoStorageHeader = (AppCompatTextView) bindings[30];
    ConstraintLayout activityFolderInfoTitleLayout = (ConstraintLayout) bindings[7];
    View activityFolderInfoTopDivider = (View) bindings[5];
    AppCompatTextView folderInfoQuickLinkHeader = (AppCompatTextView) bindings[24];
    AppCompatTextView offlineInfoHeader = (AppCompatTextView) bindings[36];
    this.rootLayout.setTag(null);
    this.offlineStatusImage = (OfflineStatusImageView) bindings[2];
    this.offlineStatusImage.setTag(null);
    this.offlineStatusText = (OfflineStatusTextView) bindings[3];
    this.offlineStatusText.setTag(null);
    this.footerLayout.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from the
    // root view later.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing drops a pending 0x1 bit, which loses nothing because
      // executeBindings reacts to either bit the same way.
      this.dirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    // No observable fields are registered, so a field change never causes a rebind.
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void setViewModel(FolderStatusHolder viewModel) {
    // The field is written before the bit is set and the rebind requested, so the following bind
    // pass reads the new model; on a clean binding this leaves dirtyFlags at 0x1, which passes the
    // 0x3 test.
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(51);

    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;

    synchronized (this) {
      // Copying and clearing under the lock means a setter running during this bind sets a fresh
      // bit and gets another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    FolderStatusHolder model = this.viewModel;
    // If the model is null while a bit is set, these defaults stand: the footer is shown and both
    // status views get a null token.
    int footerLayoutVisibility = View.VISIBLE;
    java.lang.String modelFolderGetToken = null;

    // Example: offlineCopy false with a null or empty offlineStatus hides the footer; offlineCopy
    // false with a non-empty status, or offlineCopy true, keeps it visible. A null folder also
    // hides it, since its status stays null.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      Folder2 modelFolder = model.getFolder();
      // hidden only when the folder is not kept offline and has no offline status
      if (modelFolder == null || !modelFolder.offlineCopy) {
        java.lang.String modelFolderGetOfflineStatus = null;
        if (modelFolder != null) {
          modelFolderGetOfflineStatus = modelFolder.offlineStatus;
        }
        if (modelFolderGetOfflineStatus == null || modelFolderGetOfflineStatus.length() == 0) {
          footerLayoutVisibility = View.GONE;
        }
      }
      if (modelFolder != null) {
        modelFolderGetToken = modelFolder.getToken();
      }
    }
    // Runs whenever either bit is set, even with a null model, so the views drop a token left from
    // an earlier model.
    if ((dirtyFlags & 0x3L) != 0) {
      this.offlineStatusImage.setFolderToken(modelFolderGetToken);
      this.offlineStatusText.setFolderToken(modelFolderGetToken);
      this.footerLayout.setVisibility(footerLayoutVisibility);
    }
  }
}
