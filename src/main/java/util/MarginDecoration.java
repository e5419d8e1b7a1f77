/*
 * Sets margins on RecyclerView items according to the tag on each item view, but only under the
 * two Tallatia grid layout managers. Folder and item headers get the folder margin at their sides,
 * and folder headers also get it at the bottom. An item header whose top-padding tag is false gets
 * a zero top margin, and item cards get the item margin on all four sides. The margins are written
 * into each view's LayoutParams rather than into outRect, so the offsets stay as the superclass
 * left them.
 */
package util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.roll.view.RollViewHolder;
import app.ui.common.ResourceUtils;
import folderview.ItemCardViewHolder;
import folderview.ItemViewHolderBase;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.layoutmanager.TallatiaEqualHeightsTileViewLayoutManager;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;

/**
 * A general purpose item decoration class for providing margins to items based on their tags. The tags should be carefully chosen by the item when creating its ViewHolder.
 */
@Deprecated
public class MarginDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the tag of the most recently measured view between calls.
     */
    public java.lang.Object tag;
    public final int margin;
    public RecyclerView.LayoutParams layoutParams;

    public MarginDecoration() {
        // Read once at construction; used for the four-sided item margin.
        margin = ResourceUtils.getDimensionPixelSize(R.dimen.my_stuff_view_item_margin);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        tag = view.getTag();
        if (tag == null) return;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager leaves the view's margins untouched.
        if (!(layoutManager instanceof TallatiaEqualHeightsTileViewLayoutManager) && !(layoutManager instanceof TallatiaStaggeredGridLayoutManager)) return;
        layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (tag.equals("FolderHeader")) {
            layoutParams.leftMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            layoutParams.rightMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            layoutParams.bottomMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
        } else if (tag.equals("ItemsHeader")) {
            layoutParams.leftMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            layoutParams.rightMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            // Only an explicit Boolean false clears the top margin; a missing tag or true keeps
            // the existing margin.
            final Object topPadding = view.getTag(R.id.item_header_top_padding);
            if (topPadding instanceof Boolean) {
                if(!(Boolean)topPadding) {
                    layoutParams.topMargin=0;
                }
            }
        } else if (tag.equals(ItemViewHolderBase.class.getName()) || tag.equals(ItemCardViewHolder.class.getName()) ||
                tag.equals(RollViewHolder.class.getName()) || tag.equals("staggeredGridLayoutDecoration")) {
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
        }
    }

}
