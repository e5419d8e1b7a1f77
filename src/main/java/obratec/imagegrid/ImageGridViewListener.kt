/*
 * Receives taps and long presses on grid cells, along with that cell's suggestion, which may be
 * null.
 */
package obratec.imagegrid

import android.view.View
import com.tallatia.tallatia.mystuff.data.SuggestedLink

interface ImageGridViewListener {
    fun onImageClick(view: View, item: SuggestedLink?)
    fun onImageLongClick(view: View, item: SuggestedLink?)
}
