package imagepreview

import android.content.Context
import com.tallatia.tallatia.mystuff.data.SuggestedLink

/**
 * Data passed to the image preview binding.
 */
class PreviewImageArgs(
    val context: Context,
    val item: SuggestedLink?,
    val imageUrl: String?,
    val imageUri: String?,
    val selectedColor: IntArray?
)
