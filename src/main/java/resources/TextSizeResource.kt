package resources

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/**
 * The text size dimension [id] in sp units (e.g. a dimen of 14sp gives 14f), for use as
 * `textSizeResource(id).sp`.
 */
@Composable
@ReadOnlyComposable
fun textSizeResource(@DimenRes id: Int): Float {
    val density = LocalDensity.current
    return LocalContext.current.resources.getDimension(id) / (density.density * density.fontScale)
}
