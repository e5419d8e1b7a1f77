package device

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.util.isTabletDevice

/**
 * True on tablets (the is_tablet_device resource of the current configuration).
 */
@Composable
fun isTablet(): Boolean = LocalContext.current.resources.isTabletDevice()
