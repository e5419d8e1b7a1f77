/*
 * A view holder with no behaviour of its own beyond its base class.
 */
package folderview;

import android.view.View;

public final class PlaceholderHolder extends viewholder.BaseHolder {
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
