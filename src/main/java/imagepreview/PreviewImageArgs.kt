package imagepreview

import android.content.Context
import com.tallatia.tallatia.mystuff.data.SuggestedLink

/**
 * Data passed to the image preview binding.
 */
class PreviewImageArgs(
    val context: Context,
    val folder: SuggestedLink?,
    val name: String?,
    val path: String?,
    val cropBounds: IntArray?
)
