package app.folderview.ui

import android.view.View

/**
 * Holder wrapping the given item view with no extra behaviour.
 */
class RollItemViewHolder(
    itemView: View,
) : zl.d_2(itemView)
