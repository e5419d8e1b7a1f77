/*
 * Binds the folder header row of the folder list. The constructor finds each view by id, passes
 * seventeen of them to the superclass and assigns the rest to inherited fields, then tags the root
 * with itself and schedules a first bind. setItem and invalidateAll set dirty bit 0x1 and request
 * a rebind. executeBindings clears the bit under the lock and, when it was set, attaches the click
 * callback and copies the row model's menu and comment state. setViewModel only stores the view
 * model, which onClick reads when the more image is tapped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;

import app.folders.FolderRowModel;
import callback.ClickListener;

/**
 * Binding of list_header_folder_info, the folder header row of the folder list. The views are
 * looked up by id; the adapter binds the header's texts and states itself, so executeBindings
 * only applies the row model's menu and comment state and wires the more image's click.
 */
public final class FolderInfoHeaderBinding extends GroupFolderWidgetBinding implements ClickListener.ClickHandler {
  /**
   * Only bit 0x1 is used; it stands for both a new item and a full rebind.
   */
  private long mDirtyFlags = 0L;

  /**
   * The id 1 comes back to onClick as sourceId; onClick does not test it because this binding has
   * a single callback.
   */
  private final ClickListener mCallback1 = new ClickListener(this, 1);

  @Nullable
  private BaseFolderViewModel mViewModel;

  public FolderInfoHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root,
        root.findViewById(R.id.list_header_folder_info_title),
        root.findViewById(R.id.list_header_folder_info_icon),
        root.findViewById(R.id.list_header_folder_info_subtitle),
        root.findViewById(R.id.list_header_folder_info_content_layout),
        root.findViewById(R.id.list_header_folder_info_count),
        root.findViewById(R.id.list_header_folder_info_thumbnail),
        root.findViewById(R.id.list_header_folder_info_badge),
        root.findViewById(R.id.list_header_folder_info_footer_layout),
        root.findViewById(R.id.list_header_folder_info_header_layout),
        root.findViewById(R.id.list_header_folder_info_description),
        root.findViewById(R.id.list_header_folder_info_date),
        root.findViewById(R.id.list_header_folder_info_group_folder_widget),
        root.findViewById(R.id.list_header_folder_info_more),
        root.findViewById(R.id.list_header_folder_info_size),
        root.findViewById(R.id.list_header_folder_info_status),
        root.findViewById(R.id.list_header_folder_info_lock),
        root.findViewById(R.id.list_header_folder_info_share));
    this.mainContainer = root.findViewById(R.id.list_header_folder_info_main_container);
    this.folderInfoParentLayout = root.findViewById(R.id.list_header_folder_info_parent_layout);
    this.folderHeaderNameTextview = root.findViewById(R.id.list_header_folder_info_folder_name);
    // The folder description: the adapter fills it, the holder collapses and expands it.
    this.apiResponseErrorTextview = this.nameText;
    this.favoriteToggleImageview = root.findViewById(R.id.list_header_folder_info_notifications_toggle);
    this.commentContainer = root.findViewById(R.id.list_header_folder_info_comment_container);
    this.permissionImageContainerLayout = root.findViewById(R.id.list_header_folder_info_permission_container);
    this.rollsFoldersOptionsMenu = root.findViewById(R.id.list_header_folder_info_options_menu);
    this.folderCustomBrandsContainerLayout = root.findViewById(R.id.list_header_folder_info_custom_brands_container);
    // Clears any plain tag the layout left on the root, so only the keyed tag set next carries the
    // binding.
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable BaseFolderViewModel viewModel) {
    // No dirty bit and no rebind here: executeBindings never reads the view model, and onClick
    // reads the field directly at click time.
    this.mViewModel = viewModel;
  }

  @Override
  public void setItem(@Nullable FolderRowModel item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Dispatch goes by the variable's type, not by variableId, so any id is accepted; a null
    // variable matches neither check and returns false without clearing either value.
    if (variable instanceof FolderRowModel) {
      setItem((FolderRowModel) variable);
      return true;
    }
    if (variable instanceof BaseFolderViewModel) {
      setViewModel((BaseFolderViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is the same bit setItem sets, so a full rebind and a new item run exactly the same
      // steps.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Set again on every dirty pass; it is always the same ClickListener instance.
      moreImage.setOnClickListener(mCallback1);
    }
    FolderRowModel model = this.item;
    // A null item leaves the menu visibility and the content descriptions as the last bind left
    // them, although the click listener is still attached above.
    if ((dirtyFlags & 0x1L) != 0 && model != null) {
      rollsFoldersOptionsMenu.setVisibility(model.getMenuVisibility());
      rollsFoldersOptionsMenu.setContentDescription(model.getMenuTitle());
      commentContainer.setContentDescription(model.getCommentLabel());
    }
  }

  @Override
  public void onClick(View view, int sourceId) {
    // The header's more image opens the folder menu; a click before a view model is set does nothing.
    if (mViewModel != null) {
      mViewModel.onOpenFolderMenu();
    }
  }
}
