package screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * True on a compact-width screen (a phone in portrait): narrower than 600dp, the Material compact
 * window width class.
 */
@Composable
fun isCompactScreen(): Boolean = LocalConfiguration.current.screenWidthDp < 600
