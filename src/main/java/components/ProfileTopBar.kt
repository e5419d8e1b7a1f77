package components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

/**
 * The top bar of a full-screen option dialog: a close icon that calls [navAction], the title, and
 * a text action ([actionText]) that calls [action] while [actionEnabled] holds.
 */
@Composable
fun ProfileTopBar(
    action: () -> Unit,
    actionEnabled: Boolean,
    title: String,
    navAction: () -> Unit,
    @StringRes actionText: Int,
) {
    app.ui.profile.ProfileTopBar(
        title = title,
        navIconOnClick = navAction,
        navIcon = R.drawable.svg_close_primary,
        actionButtonOnClick = action,
        actionEnabled = actionEnabled,
        actionLabel = actionText,
        backgroundColor = AppTheme.currentColors().controlsBackground,
    )
}
