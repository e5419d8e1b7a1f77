package app.folderview.ui

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView

/**
 * Holder of the sticky "Folders" header row: the row is a single text view.
 */
class FolderHeaderHolder(val headerText: TallatiaFontTextView) : RecyclerView.ViewHolder(headerText)
