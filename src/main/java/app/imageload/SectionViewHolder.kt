/*
 * Holds a section row's binding and uses its root as the item view.
 */
package app.imageload

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBinding

class SectionViewHolder(val binding : SearchBinding) : RecyclerView.ViewHolder(binding.getRoot())
