/*
 * Holds either one full-width row of folder items or a single shadow-framed folder item, and
 * routes binding, recycling and drag events to per-item FolderBindHelper objects. The constructor
 * binds views with ButterKnife; if the row layout exists it inflates one folder_item_object per
 * column and stores a FolderBindHelper as each child's tag, otherwise one helper goes on the
 * shadow layout's tag. bindRow, recycleRow and dispatchDragEvent later recover the helpers from
 * those tags. Every helper reports back through a FolderRowHelperListener created for this holder.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.FolderRowData;

import filters.FolderFilterParams;
import quicksave.QuickSaveContract;
import tiles.FolderTileMetrics;

import java.util.ArrayList;
import java.util.List;

public class FolderRowViewHolder extends viewholders.BaseCardViewHolder {
    public static final int VIEW_TYPE_FOLDER = 0;


    public FolderActions.FolderActionListener callback;
    @BindView(R.id.folder_row_layout)
    LinearLayout mFolderRowLayout;
    public List<Object> items = new ArrayList<>();
    /**
     * Handed to each bound helper as its presenter in bindRow; this class never assigns it.
     */
    public QuickSaveContract dragHandler;
    public FolderFilterParams dragListener;
    public boolean isReadOnly;
    @BindView(R.id.update_folder_item_shadow_layout)
    FrameLayout mShadowLayout;
    /**
     * Holds the selectionMode constructor argument; bindRow copies it into the selectionMode of
     * every helper it binds.
     */
    public int position;
    @BindDimen(R.dimen.quick_save_dialog_width)
    int deviceWidth;
    public FolderRowListener folderActionListener;


    /**
     * folderTileMetrics, filterParams, kindChecker, libraryViewSettings and isReadOnly are passed
     * unchanged to every FolderBindHelper created here.
     */
    public FolderRowViewHolder(View itemView, FolderTileMetrics folderTileMetrics, FolderFilterParams filterParams, FolderKindChecker kindChecker, boolean isReadOnly, int selectionMode, FolderViewSettings libraryViewSettings) {
        super(itemView);
        this.dragListener = filterParams;
        this.isReadOnly = isReadOnly;
        this.position = selectionMode;
        ButterKnife.bind(this, itemView);
        // With TallatiaStaggeredGridLayoutManager params the row gets fullSpan = true; any other
        // params type is left untouched.
        if (itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) {
            TallatiaStaggeredGridLayoutManager.LayoutParams layoutParams = (TallatiaStaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.fullSpan = true;
        }

        if (mFolderRowLayout != null) {

            // The child count is fixed here at getNoOfFolderColumns, e.g. 3 columns gives 3 item
            // views; bindRow never adds views, so a row shows at most that many folders.
            for (int column = 0; column < folderTileMetrics.getNoOfFolderColumns(); column++) {
                // Inflated with a null parent, so the item's root layout attributes are not
                // applied and addView gives it default LinearLayout params.
                mFolderRowLayout.addView(LayoutInflater.from(itemView.getContext()).inflate(R.layout.folder_item_object, null));
            }
            for (int i = 0; i < mFolderRowLayout.getChildCount(); i++) {
                View view = mFolderRowLayout.getChildAt(i);
                FolderBindHelper bindHelper = new FolderBindHelper(view, folderTileMetrics, dragListener, kindChecker, libraryViewSettings, this.isReadOnly);
                bindHelper.listener = new FolderRowHelperListener(this);
                // The tag is the only link from child view to helper; bindRow casts it back
                // unchecked, while recycleRow and dispatchDragEvent test its type first.
                view.setTag(bindHelper);
            }

            itemView.setTag("com.tallatia.tallatia.mystuff.adapters.folderviewadapter.FolderRowViewHolder");
        } else {
            // With no row layout the shadow layout alone hosts one helper, and bindRow does
            // nothing for such a holder.
            if (mShadowLayout != null) {
                FolderBindHelper bindHelper = new FolderBindHelper(mShadowLayout, folderTileMetrics, dragListener, kindChecker, libraryViewSettings, this.isReadOnly);
                bindHelper.listener = new FolderRowHelperListener(this);
                mShadowLayout.setTag(bindHelper);
            }
        }


    }

    /**
     * Binds the row's folders to its child views and hides the unused ones.
     */
    public final void bindRow(FolderRowData page) {

        // Shadow-layout holders have no row children, so binding ends here.
        if (mFolderRowLayout == null)
            return;

        for (int i = 0; i < mFolderRowLayout.getChildCount(); i++) {
            // Child i shows folder i; e.g. 2 folders in a 4-child row bind children 0 and 1 and
            // leave 2 and 3 to the hiding loop below, while folders past the child count are
            // ignored.
            if (page.folders.size() > i) {
                Folder p = page.folders.get(i);
                if (mFolderRowLayout.getChildAt(i) != null) {
                    mFolderRowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    FolderBindHelper helper = (FolderBindHelper) mFolderRowLayout.getChildAt(i).getTag();
                    // selectionMode and presenter are set before bindFolder on every bind, so a
                    // reused child picks up the current position and dragHandler values.
                    helper.selectionMode = position;
                    helper.presenter = dragHandler;
                    helper.bindFolder(p);

                }
            }
        }

        // Starts at the folder count: with 2 folders and 4 children it hides children 2 and 3, and
        // with 4 or more folders it does not run.
        for (int k = page.folders.size(); k < mFolderRowLayout.getChildCount(); k++) {
            if (mFolderRowLayout.getChildAt(k) != null) {
                mFolderRowLayout.getChildAt(k).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Restores each child's alpha through its helper; children whose tag is not a FolderBindHelper
     * are skipped.
     */
    public final void recycleRow() {
        for (int i = 0; i < mFolderRowLayout.getChildCount(); i++) {
            View view = mFolderRowLayout.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag() instanceof FolderBindHelper) {
                ((FolderBindHelper) view.getTag()).resetAlpha(view);
            }
        }
    }

    /**
     * Passes the same DragEvent to each child's helper in child order, each call with a fresh
     * two-element int array.
     */
    public final void dispatchDragEvent(DragEvent event) {
        for (int i = 0; i < mFolderRowLayout.getChildCount(); i++) {
            View view = mFolderRowLayout.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag() instanceof FolderBindHelper) {
                ((FolderBindHelper) view.getTag()).handleDrag(new int[2], view, event);
            }
        }
    }


    /**
     * Callback pair taking the Folder that was selected or deselected.
     */
    public interface FolderRowListener {
        void onFolderSelected(Folder p);

        void onFolderDeselected(Folder p);
    }

}
