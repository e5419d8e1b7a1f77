/*
 * Sets margins for views in linear lists, leaving grids to the parent class. Header tags get
 * folder margins on the left, right and bottom, while item tags get a bottom margin. On tablets in
 * landscape, every tagged view is also given fixedWidth.
 */
package util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.roll.view.RollViewHolder;
import com.tallatia.tallatia.R;
import folderview.ItemCardViewHolder;
import folderview.ItemViewHolderBase;

@Deprecated
public class LinearSectionDecoration extends SectionMarginDecoration {

    /**
     * Written into each tagged view's layout width in tablet landscape.
     */
    public int fixedWidth = 0;

    public LinearSectionDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        tag = view.getTag();
        if (tag == null) {
            return;
        }

        // GridLayoutManager is itself a LinearLayoutManager, so the isGridManager flag set by the
        // parent call above is what keeps grids out.
        if (! (parent.getLayoutManager() instanceof LinearLayoutManager)
            || isGridManager) {
            return;
        }

        // Margins are applied through the RecyclerView layout params
        params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // The margins are written into the shared layout params and take effect on the next layout
        // pass; outRect stays untouched.
        if (tag.equals("FolderHeader") || tag.equals("ItemsHeader")) {
            params.leftMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            params.rightMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
            params.bottomMargin = view.getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);

        } else if (tag.equals(ItemViewHolderBase.class.getName())
                || tag.equals(ItemCardViewHolder.class.getName())
                || tag.equals(RollViewHolder.class.getName())
                || tag.equals("linearLayoutDecoration")) {
            params.bottomMargin = view.getResources().getDimensionPixelOffset(R.dimen.list_view_item_bottom_margin);
        }

        // Fixed list width on tablets in landscape
        boolean isTablet = view.getResources().getBoolean(R.bool.is_tablet_device);
        boolean isPortrait = view.getResources().getBoolean(R.bool.is_portrait);

        // Applies to every tagged view, headers included.
        if (isTablet && ! isPortrait) {
            view.getLayoutParams().width = this.fixedWidth;
        }
    }
}
