/*
 * Sets margins for tagged views in a GridLayoutManager list; untagged views and other managers are
 * skipped. Folder rows get per-folder margins, with the edge margin on the outer side of the first
 * and last folder. Header tags and item-holder class-name tags get margins written into the
 * RecyclerView layout params. tag, params and isGridManager stay on the instance after each call,
 * and LinearSectionDecoration reads isGridManager after calling this method.
 */
package util;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.roll.view.RollViewHolder;
import app.ui.common.ResourceUtils;
import com.tallatia.tallatia.R;
import folderview.FolderRowHolder;
import folderview.ItemCardViewHolder;
import folderview.ItemViewHolderBase;

public class SectionMarginDecoration extends RecyclerView.ItemDecoration {

    public final int gridItemMargin;
    public final int folderMargin;
    public final int edgeMargin;
    /**
     * Updated on each call with a non-null tag, and otherwise keeps its previous value.
     */
    public boolean isGridManager = false;
    /**
     * Holds the view tag from the latest call.
     */
    public Object tag;
    /**
     * Layout params of the latest tagged grid view.
     */
    public RecyclerView.LayoutParams params;

    public SectionMarginDecoration() {
        gridItemMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.grid_view_item_margin);
        folderMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.my_stuff_view_folder_margin);
        edgeMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.grid_view_edge_margins);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        tag = view.getTag();
        if (tag == null) {
            return;
        }

        // Don't handle list views
        isGridManager = (parent.getLayoutManager() instanceof GridLayoutManager);
        if (! isGridManager) {
            return;
        }

        // Margins go on each folder's inner layout, not on the row itself.
        RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
        if (holder instanceof FolderRowHolder) {
            LinearLayout layout = (LinearLayout) view;
            for (int iterator = 0; iterator < layout.getChildCount(); iterator++) {
                View folder = layout.getChildAt(iterator);
                View relative = folder.findViewById(R.id.folder_relative_layout);

                // A row with one folder only takes this first case: edge margin on the left and
                // folder margin on the right.
                if (iterator == 0) { // left most
                    ((FrameLayout.LayoutParams) relative.getLayoutParams()).setMargins(edgeMargin, folderMargin, folderMargin, folderMargin);

                } else if (iterator == layout.getChildCount() - 1) { // right most
                    ((FrameLayout.LayoutParams) relative.getLayoutParams()).setMargins(folderMargin, folderMargin, edgeMargin, folderMargin);

                } else {
                    ((FrameLayout.LayoutParams) relative.getLayoutParams()).setMargins(folderMargin, folderMargin, folderMargin, folderMargin);
                }
            }
        }

        // Margins are applied through the RecyclerView layout params
        params = (RecyclerView.LayoutParams) view.getLayoutParams();

        if (tag.equals("FolderHeader")) {
            params.leftMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            params.rightMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            params.bottomMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);

        } else if (tag.equals("ItemsHeader")) {
            params.leftMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            params.rightMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            // A Boolean false under this key sets the header's top margin to 0; when the key is
            // absent or true, the margin is left as it was.
            Object checkTopPadding = view.getTag(R.id.item_header_top_padding);
            if (checkTopPadding instanceof Boolean
                    && !(Boolean) checkTopPadding) {
                params.topMargin = 0;
            }

        } else if (tag.equals(ItemViewHolderBase.class.getName())
                || tag.equals(ItemCardViewHolder.class.getName())
                || tag.equals(RollViewHolder.class.getName())) {
            // One margin on every side, so adjacent items sit two margins apart.
            params.rightMargin = gridItemMargin;
            params.leftMargin = gridItemMargin;
            params.topMargin = gridItemMargin;
            params.bottomMargin = gridItemMargin;
        }
    }
}
