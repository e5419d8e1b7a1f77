package app.folderview.ui

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager

/**
 * Holder of the sticky "Folders" header row: the row is a single text view, which takes the whole row under the
 * staggered grid.
 */
class FolderHeaderHolder(val headerText: TallatiaFontTextView) : RecyclerView.ViewHolder(headerText) {
    init {
        (headerText.layoutParams as? TallatiaStaggeredGridLayoutManager.LayoutParams)?.fullSpan = true
    }
}
