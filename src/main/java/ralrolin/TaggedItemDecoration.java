/*
 * Applies LinearSectionDecoration's item offsets only to rows whose view has a tag; untagged rows
 * get no offset from this decoration.
 */
package ralrolin;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.LinearSectionDecoration;

public final class TaggedItemDecoration extends LinearSectionDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent,
                                     RecyclerView.State state) {
        // The tag is stored in the inherited field before delegating; a null tag returns early and
        // leaves outRect as RecyclerView passed it.
        tag = view.getTag();
        if (tag == null) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
