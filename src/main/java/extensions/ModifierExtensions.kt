package extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Makes a list row clickable as a whole, with the default ripple.
 */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = this.clickable(onClick = onClick)
