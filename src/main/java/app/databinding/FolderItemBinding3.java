/*
 * Binds a folder tile's offline status image and folder icon from a FolderViewArgs view model,
 * choosing the icon drawable and its visibility from the folder's flags. setViewModel() and
 * invalidateAll() mark dirty bits 1 and 2 and request a rebind. executeBindings() takes and clears
 * those bits under the lock, computes the token, drawable and visibility, and writes them to
 * statusImage and iconImage only when one of the bits was set. The view ids in sViewsWithIds are
 * listed with slots 3 to 17, but the constructor takes its three views directly.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.folderview.tile.FolderViewArgs;
import compat.ResourceUtils.DrawableLoader;

public final class FolderItemBinding3 extends OfflineStatusBinding2 {
    /**
     * Starts at zero, so nothing binds until invalidateAll() sets the full-rebind bit.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sviewsWithIds = new SparseIntArray();
        (sViewsWithIds = sviewsWithIds).put(R.id.folder_relative_layout, 3);
        FolderItemBinding3.sViewsWithIds.put(R.id.list_item_quick_save_folder_new_text, 4);
        FolderItemBinding3.sViewsWithIds.put(R.id.folder_title_image_view, 5);
        FolderItemBinding3.sViewsWithIds.put(R.id.folder_item_shortcut_icon, 6);
        FolderItemBinding3.sViewsWithIds.put(R.id.updated_folder_item_special_folder_image_layout, 7);
        FolderItemBinding3.sViewsWithIds.put(R.id.updated_folder_item_special_folder_image, 8);
        FolderItemBinding3.sViewsWithIds.put(R.id.select_check_box, 9);
        FolderItemBinding3.sViewsWithIds.put(R.id.updated_folder_item_quick_save_selected_border_image_view, 10);
        FolderItemBinding3.sViewsWithIds.put(R.id.list_View_folder_title_layout, 11);
        FolderItemBinding3.sViewsWithIds.put(R.id.folder_title_text_view, 12);
        FolderItemBinding3.sViewsWithIds.put(R.id.folder_item_favorite_icon, 13);
        FolderItemBinding3.sViewsWithIds.put(R.id.folder_item_object_no_access, 14);
        FolderItemBinding3.sViewsWithIds.put(R.id.list_view_folder_created_date_stamp, 15);
        FolderItemBinding3.sViewsWithIds.put(R.id.list_folder_new_banner_layout, 16);
        FolderItemBinding3.sViewsWithIds.put(R.id.updated_folder_item_drag_overlay_frame_layout, 17);
    }

    /**
     * Receives views that are already resolved and passes them straight to OfflineStatusBinding2;
     * this constructor itself neither clears tags nor calls invalidateAll().
     */
    public FolderItemBinding3(final Object bindingComponent, final View view, final OfflineStatusImageView offlineStatusImageView, final FrameLayout offlineStatusButton, final AppCompatImageView appCompatImageView) {
        super(bindingComponent, view, offlineStatusImageView, offlineStatusButton, appCompatImageView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FolderViewArgs folderViewArgs = this.viewModel;
        // Bit 1 marks a new view model and bit 2 a full rebind, and either one triggers the work
        // below.
        final long itemDirty = dirtyFlags & 0x3L;
        // 0 is View.VISIBLE, the value kept for organization roots and when no view model is set.
        int visibility = 0;
        String token = null;
        Drawable iconImageView = null;
        if (itemDirty != 0x0L && folderViewArgs != null) {
            final Folder2 b = folderViewArgs.folder;
            // Organization roots keep the icon visible; other folders may hide it.
            if (!b.isOrganizationRoot()) {
                // If any of these four flags is set, the icon becomes GONE (8). With none set, a
                // root of a group folder stays VISIBLE and every other folder becomes INVISIBLE
                // (4), which keeps its space. Alias and link are already false inside this branch,
                // so the inner test reduces to !isRootOfGroupFolder(). For example, a plain
                // subfolder gives 4, a group root gives 0, and a link item gives 8.
                if (!b.isMissingAccessOwnerUnpaid() && !b.isOwnerTeamsUpgradeNeeded() && !b.isLinkItem() && !b.isAliasOnly()) {
                    if (b.isAliasOnly() || b.isLinkItem() || !b.isRootOfGroupFolder()) {
                        visibility = 4;
                    }
                }
                else {
                    visibility = 8;
                }
            }
            // The token is read whenever a view model exists, so the status image follows the
            // folder even when the icon is hidden.
            token = folderViewArgs.folder.getToken();
            final Folder2 b2 = folderViewArgs.folder;
            final boolean organizationRoot = b2.isOrganizationRoot();
            final Context context = folderViewArgs.context;
            // Organization roots get the buildings drawable. For group folders, the permission
            // test chooses between two calls that both load user_group_standard. Any other folder
            // leaves the drawable null, which clears the icon.
            if (organizationRoot) {
                iconImageView = DrawableLoader.getDrawable(context, R.drawable.buildings_standard);
            }
            else if (b2.isGroupFolder()) {
                iconImageView = !b2.hasViewerPermission() && !b2.hasFullControl() ? DrawableLoader.getDrawable(context, R.drawable.user_group_standard)
                        : DrawableLoader.getDrawable(context, R.drawable.user_group_standard);
            }
        }
        else {
            iconImageView = null;
        }
        // With neither bit set, the views keep their previous token, drawable and visibility.
        if (itemDirty != 0x0L) {
            this.statusImage.setFolderToken(token);
            this.iconImage.setImageDrawable(iconImageView);
            this.iconImage.setVisibility(visibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 2 gives executeBindings() a nonzero mask, since 2 & 3 = 2.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        return false;
    }

    @Override
    public final void setViewModel(final FolderViewArgs item) {
        this.viewModel = item;
        synchronized (this) {
            // Bit 1 is ORed in so a pending full rebind is kept; the requested rebind then picks
            // up the new view model.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
}
