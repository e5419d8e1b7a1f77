/*
 * A view holder with no behaviour of its own beyond its base class.
 */
package folderview;

import android.view.View;

public final class SectionHeaderHolder extends viewholder.BaseHolder {
    public SectionHeaderHolder(View itemView) {
        super(itemView);
    }
}
