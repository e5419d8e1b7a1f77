/*
 * Pairs a suggestion, which may be null, with whether it is the picked image, for binding one grid
 * cell.
 */
package obratec.imagegrid

import com.tallatia.tallatia.mystuff.data.SuggestedLink

class ImageGridItem(item: SuggestedLink?, selected: Boolean, position: Int) {
    val item: SuggestedLink?
    val selected: Boolean

    init {
        this.item = item
        this.selected = selected
    }
}
