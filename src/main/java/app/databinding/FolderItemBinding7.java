/*
 * Binds the title row of a special folder from a FolderWithSpecialInfo, which pairs the folder
 * with the special-folder set it is checked against. setFolderInfo and setBannerState store that
 * pair, set the single dirty bit and request a rebind. executeBindings clears the bit and, when a
 * pair is present, writes the name, shows or hides the description and picks an icon. The dirty
 * value starts at 1 and the constructor calls invalidateAll as well, so the first pass binds
 * whatever bannerState holds then.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.viewholders.FolderWithSpecialInfo;
import util.AppUtils;

/**
 * Binding of list_item_special_folder_title (DataBinderMapperImpl case 124): the title row shown
 * at the top of a special folder (Email, Review Later, Trash). It shows the folder's icon, name and
 * description.
 */
public final class FolderItemBinding7 extends ImageTextBinding3 {

    @NonNull
    public final LinearLayout specialFolderTitleContainer;
    @NonNull
    public final LinearLayout specialFolderTitleLabelsLayout;

    /**
     * A single bit covers every change; there is no per-field tracking.
     */
    private long dirtyFlags = 1;

    public FolderItemBinding7(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root,
                root.findViewById(R.id.special_folder_title_icon_image_view),
                root.findViewById(R.id.special_folder_title_text_view),
                root.findViewById(R.id.special_folder_title_subtitle_text_view));
        this.specialFolderTitleContainer = root.findViewById(R.id.special_folder_title_container);
        this.specialFolderTitleLabelsLayout = root.findViewById(R.id.special_folder_title_labels_layout);
        setRootTag(root);
        invalidateAll();
    }

    /** The folder shown and the special folders it is checked against (bannerState). */
    public void setFolderInfo(FolderWithSpecialInfo folderInfo) {
        setBannerState(folderInfo);
    }

    @Override
    public void setBannerState(FolderWithSpecialInfo bannerState) {
        this.bannerState = bannerState;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, because every pass rebinds all three views.
            dirtyFlags = 0;
        }
        FolderWithSpecialInfo info = bannerState;
        if (info == null) {
            // With no pair set, the views keep the layout's values or whatever the last bind
            // wrote.
            return;
        }
        Folder2 folder = info.getFolder();
        SpecialFoldersInfo specialFolders = info.getSpecialFoldersInfo();
        titleView.setText(folder.getName());
        String description = folder.getDescription();
        // A blank description hides the subtitle with GONE, which also frees its space, instead of
        // showing empty text.
        if (AppUtils.isNotBlank(description)) {
            subtitleView.setText(description);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        // 0 means no icon. The first matching check wins, so a folder that passes more than one
        // check gets the email icon first, then review later, then trash.
        int icon = 0;
        if (specialFolders.isEmailFolder(folder)) {
            icon = R.drawable.envelope_standard;
        } else if (specialFolders.isReviewLaterFolder(folder)) {
            icon = R.drawable.review_later_standard;
        } else if (specialFolders.isTrashFolder(folder)) {
            icon = R.drawable.trash_standard;
        }
        // Example: a trash folder sets trash_standard and shows the view; any folder matching none
        // of the checks keeps icon 0 and its icon view is removed from the layout.
        if (icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
}
