/*
 * Bare RecyclerView holder that only wraps the given item view.
 */
package app.folderview.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RollItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
