package util

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/**
 * Reads a dimension resource and returns it as a number of dp (the resource's pixel size divided
 * by the screen density), for callers that build the Dp themselves with `.dp`.
 */
@Composable
fun dimenInDp(@DimenRes id: Int): Float {
    val pixels = LocalContext.current.resources.getDimension(id)
    return pixels / LocalDensity.current.density
}
