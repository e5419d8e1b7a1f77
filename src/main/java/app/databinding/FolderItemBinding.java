/*
 * Binds one folder list item. The constructor only hands its arguments to the base class, and
 * nothing here sets dirtyFlags until invalidateAll sets value 2. The next binding pass then resets
 * the offline status icon by giving it a null folder token.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;

public final class FolderItemBinding extends OfflineStatusBinding
{
    /**
     * Maps each item view id to a slot number from 2 to 23.
     */
    public static final SparseIntArray folderViewIds;

    /**
     * Pending-work bits, zero by field default; value 2 marks a full rebind.
     */
    public long dirtyFlags;

    static {
        folderViewIds = new SparseIntArray();
        FolderItemBinding.folderViewIds.put(R.id.folder_item_object_sort_helper, 2);
        FolderItemBinding.folderViewIds.put(R.id.update_folder_item_shadow_layout, 3);
        FolderItemBinding.folderViewIds.put(R.id.updated_folder_item_drag_overlay_frame_layout, 4);
        FolderItemBinding.folderViewIds.put(R.id.folder_relative_layout, 5);
        FolderItemBinding.folderViewIds.put(R.id.updated_folder_item_group_folder_image, 6);
        FolderItemBinding.folderViewIds.put(R.id.folder_item_favorite_icon, 7);
        FolderItemBinding.folderViewIds.put(R.id.folder_item_object, 8);
        FolderItemBinding.folderViewIds.put(R.id.folder_title_image_view, 9);
        FolderItemBinding.folderViewIds.put(R.id.list_item_quick_save_folder_new_text, 10);
        FolderItemBinding.folderViewIds.put(R.id.updated_folder_item_special_folder_image_layout, 11);
        FolderItemBinding.folderViewIds.put(R.id.updated_folder_item_special_folder_image, 12);
        FolderItemBinding.folderViewIds.put(R.id.updated_folder_item_title_relative_layout, 13);
        FolderItemBinding.folderViewIds.put(R.id.folder_title_text_view, 14);
        FolderItemBinding.folderViewIds.put(R.id.select_check_box, 15);
        FolderItemBinding.folderViewIds.put(R.id.folder_item_object_no_access, 16);
        FolderItemBinding.folderViewIds.put(R.id.list_folder_new_banner_layout, 17);
        FolderItemBinding.folderViewIds.put(R.id.folder_item_shortcut_icon, 18);
        FolderItemBinding.folderViewIds.put(R.id.select_folder_layout, 19);
        FolderItemBinding.folderViewIds.put(R.id.favorites_and_recent_button, 20);
        FolderItemBinding.folderViewIds.put(R.id.search_folder_button, 21);
        FolderItemBinding.folderViewIds.put(R.id.new_folder_button, 22);
        FolderItemBinding.folderViewIds.put(R.id.browse_folders_button, 23);
    }

    public FolderItemBinding(final Object o, final View view, final FrameLayout frameLayout, final OfflineStatusImageView offlineStatusImageView) {
        // Passes all four arguments straight to the base class. Unlike the other bindings in this
        // package, the code shown here sets no tags and calls no invalidateAll.
        super(o, view, frameLayout, offlineStatusImageView);
    }

    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        // No fields are observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 falls inside the 0x3 mask that executeBindings checks.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 0x3 accepts value 1 or value 2. After invalidateAll, 2 & 3 = 2, which is non-zero,
        // so the icon is reset.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Passes null, so after each such pass the icon holds no folder token until other code
            // sets one.
            this.offlineStatusIcon.setFolderToken(null);
        }
    }
}
