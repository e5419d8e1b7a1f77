package folderview;

import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.folderview.FolderDimensions;
import app.parcel.ActionRequest;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ItemList;
import media.selection.SelectionView;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of folder tiles.
 */
public final class FolderRowHolder extends viewholder.BaseRowHolder {
    public final LinearLayout folderRow;
    public List<Object> placeholders = new ArrayList<>();
    public LayoutAdapter.FolderListener presenter;
    public QuickSaveScreenPresenter selectionPresenter;
    public boolean isGridMode;
    public int tagPosition;
    public ActionRequest actionRequest;
    public static final int DEFAULT_TYPE = 0;
    public SelectedFolderListener folderListener;
    /** The list's shared selection; SelectedFolderListener adds and removes this row's folders. */
    public java.util.List<Object> selectedItems;

    /**
     * Constructor
     * @param itemView the row of folders
     * @param settings folder layout config
     * @param actionRequest drag and drop data
     * @param specialFolders special folder data
     * @param isGridMode the grid vs list selector
     * @param tagPosition mode passed to each folder tile
     * @param uiStyle ui style settings
     * @param dragMode passed to each folder tile
     */
    public FolderRowHolder(View itemView, @NonNull FolderDimensions settings,
                           ActionRequest actionRequest, @NonNull SpecialFoldersInfo specialFolders,
                           boolean isGridMode, int tagPosition, @NonNull UiStyle uiStyle, boolean dragMode) {
        super(itemView);
        this.actionRequest = actionRequest;
        this.isGridMode = isGridMode;
        this.tagPosition = tagPosition;
        folderRow = itemView.findViewById(R.id.folder_row_layout);
        FrameLayout shadowLayout = itemView.findViewById(R.id.update_folder_item_shadow_layout);
        int dialogWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.quick_save_dialog_width);

        // Under the staggered grid manager the row spans every column so its tiles share one line.
        if (itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) {
            TallatiaStaggeredGridLayoutManager.LayoutParams lp =
                    (TallatiaStaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.fullSpan = true;
        }

        // Layouts with a folder row get one tile per column; layouts with only the shadow frame
        // get a single tile bound to that frame.
        if (folderRow != null) {
            // The tile count is fixed here, so a later column change needs a new holder.
            for (int i = 0; i < settings.getNoOfFolderColumns(); i++) {
                folderRow.addView(LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.folder_item_object, null));
            }

            // Every child is wrapped, so later casts of a child tag to FolderTileViewHolder hold
            // only for children added in this loop.
            for (int i = 0; i < folderRow.getChildCount(); i++) {
                View view = folderRow.getChildAt(i);
                FolderTileViewHolder holder = new FolderTileViewHolder(view, settings,
                        this.actionRequest, specialFolders, uiStyle, this.isGridMode, dragMode);
                // Each tile reports back through this row, so replacing the presenter or
                // folderListener on the row affects all tiles at once.
                holder.listener = new FolderHolderListener(FolderRowHolder.this);
                view.setTag(holder);
            }
            itemView.setTag("wm.j");
        } else if (shadowLayout != null) {
            FolderTileViewHolder holder = new FolderTileViewHolder(shadowLayout, settings, this.actionRequest,
                    specialFolders, uiStyle, this.isGridMode, dragMode);
            holder.listener = new FolderHolderListener(FolderRowHolder.this);
            shadowLayout.setTag(holder);
        }
    }

    /**
     * Binds the folders of this row to its tiles and hides the unused tiles.
     * @param model the folders associated with this row
     */
    // The folder list adapter binds the row by these names: the drag-and-drop / selection request,
    // the row layout holding the tiles, the selection mode handed to each tile and the listener of
    // folders checked or unchecked in the row.

    public ActionRequest getSelectionState() {
        return actionRequest;
    }

    public void setSelectionState(ActionRequest selectionState) {
        this.actionRequest = selectionState;
    }

    public LinearLayout getContainer() {
        return folderRow;
    }

    public int getViewMode() {
        return tagPosition;
    }

    public void setViewMode(int viewMode) {
        this.tagPosition = viewMode;
    }

    public SelectedFolderListener getSelectionListener() {
        return folderListener;
    }

    public void setSelectionListener(SelectedFolderListener selectionListener) {
        this.folderListener = selectionListener;
    }

    public void bindFolders(ItemList model) {
        // A shadow-only holder has no row to bind.
        if (folderRow == null) {
            return;
        }
        
        for (int i = 0; i < folderRow.getChildCount(); i++) {
            // Tile i shows folder i; with 4 tiles and 2 folders, tiles 0 and 1 are bound and 2 and
            // 3 are hidden below.
            if (model.items.size() > i) {
                Folder2 currentFolder = model.items.get(i);
                if (folderRow.getChildAt(i) != null) {
                    folderRow.getChildAt(i).setVisibility(View.VISIBLE);
                    FolderTileViewHolder subHolder = (FolderTileViewHolder) folderRow.getChildAt(i).getTag();
                    // Mode and selection state are pushed on every bind because a recycled row may
                    // have changed them.
                    subHolder.selectMode = tagPosition;
                    subHolder.folderState = selectionPresenter;
                    if (subHolder.newFolderButton != null) {
                        // The new-folder button is enabled only when a selection presenter exists
                        // and its profile allows editing; otherwise it is dimmed to half alpha.
                        if (subHolder.folderState != null
                                && ((BasePresenter) subHolder.folderState).profile.canCreateSubfolders()) {
                            subHolder.newFolderButton.setEnabled(true);
                            subHolder.newFolderButton.setAlpha(1.0f);
                        } else {
                            subHolder.newFolderButton.setEnabled(false);
                            subHolder.newFolderButton.setAlpha(0.5f);
                        }
                    }
                    subHolder.bindFolderItem(currentFolder);
                }
            }
        }

        // Starts at the folder count, so with more folders than tiles the loop does nothing and
        // the extra folders are not shown.
        for (int j = model.items.size(); j < folderRow.getChildCount(); j++) {
            if (folderRow.getChildAt(j) != null) {
                folderRow.getChildAt(j).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes a drag event to every folder tile of the row.
     * @param event the drag event to handle
     */
    public void dispatchDragEvent(DragEvent event) {
        // Assumes a folder row exists; a shadow-only holder would fail here.
        for (int i = 0; i < folderRow.getChildCount(); i++) {
            View folder = folderRow.getChildAt(i);
            if (folder != null && folder.getTag() != null) {
                if (folder.getTag() instanceof FolderTileViewHolder) {
                    FolderTileViewHolder holder = (FolderTileViewHolder) folder.getTag();
                    // A fresh two-element buffer is passed for each tile.
                    holder.onItemDrag(new int[2], folder, event);
                }
            }
        }
    }

    public interface SelectedFolderListener {
        void onFolderAdded(Folder2 folder);
        void onFolderRemoved(Folder2 folder);
    }
}
