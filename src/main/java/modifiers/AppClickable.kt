package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The app's plain clickable: the press shows the theme's ripple (unlike [noRippleClickable]).
 */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)
