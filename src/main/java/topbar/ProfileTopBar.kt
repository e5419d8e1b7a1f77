package topbar

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

/**
 * The top bar of a full-screen edit dialog: a close icon on the left, the title, and a text
 * action (save, create...) on the right that is enabled only while [enableAdd] holds.
 */
@Composable
fun ProfileTopBar(
    title: String,
    onAddClick: () -> Unit,
    enableAdd: Boolean,
    @StringRes addResId: Int,
    onCloseClick: () -> Unit,
) {
    app.ui.profile.ProfileTopBar(
        title = title,
        navIconOnClick = onCloseClick,
        navIcon = R.drawable.svg_close_primary,
        navIconTint = AppTheme.currentColors().iconColor,
        actionButtonOnClick = onAddClick,
        actionEnabled = enableAdd,
        actionLabel = addResId,
        backgroundColor = AppTheme.currentColors().controlsBackground,
    )
}
