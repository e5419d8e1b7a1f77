/*
 * Builds the interactions settings screen for a folder. The top bar's back icon calls navigateBack
 * on the view model. The body is either three toggle rows or a helper panel, depending on the
 * folder held by the view model. Each toggle writes its new value into a matching state holder on
 * the view model and then calls updateGfSettings. The UI only reads and edits that state, and
 * SwitchRow supplies the shared layout for every toggle.
 */
package app.foldersettings

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.InteractionsViewModel
import app.ui.theme.AppTheme

/**
 * Entry composable for the screen; the view model must already hold the folder, its path and the
 * switch states when this runs.
 */
@Composable
fun ThemedContent(
    viewModel: InteractionsViewModel,
) {
    AppTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            InteractionsTopBar(viewModel)
            // The safe call turns a null folder into null, which is not equal to true, so a
            // missing folder shows the helper panel rather than the settings.
            if (viewModel.folder?.isRootOfGroupFolder() == true) {
                SettingsContent(viewModel)
            } else {
                SubFolderHelper(viewModel)
            }
        }
    }
}

@Composable
fun InteractionsTopBar(viewModel: InteractionsViewModel) {
    TopAppBar(
        title = {
            Text(text = stringResource(id = R.string.label_interactions))
        },
        navigationIcon = {
            IconButton(onClick = { viewModel.navigateBack() }) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = MaterialTheme.colors.primary,
    )
}

@Composable
fun SettingsContent(
    viewModel: InteractionsViewModel,
) {
    // Built once and passed to all three rows so they match: a checked switch shows a
    // surface-coloured thumb on an accent track, and an unchecked one shows an accent thumb on the
    // unselected colour.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = AppTheme.colors.material.surface,
        checkedTrackColor = AppTheme.colors.accent,
        uncheckedThumbColor = AppTheme.colors.accent,
        uncheckedTrackColor = AppTheme.colors.unselected,
    )
    Column(modifier = Modifier.fillMaxSize()) {
        // This row writes emailEnabled and is the only one whose enabled flag is bound to
        // inheritSettings. When that flag is false, the row is dimmed and the switch cannot be
        // toggled.
        SwitchRow(
            titleRes = R.string.label_members_list_visible,
            descriptionRes = R.string.label_members_list_visible_description,
            checked = viewModel.emailEnabled.value,
            onCheckedChange = {
                viewModel.emailEnabled.value = it
                viewModel.updateGfSettings()
            },
            switchColors = switchColors,
            enabled = viewModel.inheritSettings.value
        )
        Divider(color = AppTheme.colors.unselected)
        // This row writes pushEnabled, has no description and keeps the default enabled state. As
        // in every row, the state is assigned before updateGfSettings is called, so any read of it
        // inside that call sees the new value.
        SwitchRow(
            titleRes = R.string.label_allow_reactions,
            checked = viewModel.pushEnabled.value,
            onCheckedChange = {
                viewModel.pushEnabled.value = it
                viewModel.updateGfSettings()
            },
            switchColors = switchColors
        )
        Divider(color = AppTheme.colors.unselected)
        // This row writes allowComments and follows the same assign-then-update order as the rows
        // above.
        SwitchRow(
            titleRes = R.string.label_allow_comments,
            checked = viewModel.allowComments.value,
            onCheckedChange = {
                viewModel.allowComments.value = it
                viewModel.updateGfSettings()
            },
            switchColors = switchColors
        )
        // Closing divider so the last row is separated from the empty space below it, like the
        // rows before it.
        Divider(color = AppTheme.colors.unselected)
    }
}

/**
 * Shown when the folder is not the root of a group folder. It displays a warning icon, an
 * explanatory text, the folder path and a Continue button.
 */
@Composable
fun SubFolderHelper(viewModel: InteractionsViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(18.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.triangle_exclamation_medium),
            contentDescription = "",
            modifier = Modifier
                .width(32.dp)
                .height(32.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.primary)
        )

        //SPACE
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.label_sub_folder_helper_text),
            color = AppTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = viewModel.folderPath,
                color = AppTheme.colors.secondary
            )
        }

        Spacer(modifier = Modifier.height(42.dp))

        // The button's only action is to set loading to true; anything further depends on code
        // that observes that state.
        Button(onClick = {
            viewModel.loading.value = true
        }) {
            Text(text = stringResource(id = R.string.label_continue))
        }
    }
}

/**
 * One labelled switch with an optional description underneath. The description changes the
 * padding, and the enabled flag both fades the row and locks the switch.
 */
@Composable
fun SwitchRow(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    switchColors: SwitchColors,
    enabled: Boolean = true,
) {
    // Vertical padding is 10dp without a description and 20dp with one. Alpha is 1 when enabled
    // and 0.5 when disabled, e.g. enabled = false renders the whole row, text included, at half
    // opacity.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 18.dp,
                vertical = if (descriptionRes == null) 10.dp else 20.dp
            )
            .alpha(
                if (enabled) 1f else .5f
            ),
    ) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(titleRes),
                color = AppTheme.colors.primary,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
            )
            // Pushes the switch to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            // The enabled flag is passed to the switch as well as being applied as alpha, so a
            // disabled row also ignores taps.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = switchColors
            )
        }
        // The description text is added only when a resource id was given, so null leaves just the
        // title row.
        if (descriptionRes != null) {
            Text(
                text = stringResource(id = descriptionRes),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.secondary,
                fontSize = 14.sp
            )
        }
    }
}
