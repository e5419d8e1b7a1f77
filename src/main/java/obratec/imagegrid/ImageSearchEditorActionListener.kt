/*
 * Starts the image search when the keyboard's search action is pressed and returns true to consume
 * it. Other actions return false, so the text view handles them as usual.
 */
package obratec.imagegrid

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment

class ImageSearchEditorActionListener(private val fragment: ImageSearchDialogFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(exampleView: TextView?, id: Int, event: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            fragment.viewModel.submitSearch()

            return true
        }

        return false
    }
}
