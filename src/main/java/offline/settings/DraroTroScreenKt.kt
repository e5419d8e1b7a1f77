/*
 * Draws an offline-sync settings screen with two views, chosen by the view model's
 * confirmationRequired flag. When the flag is true, OfflineSyncSettings shows a metered-data
 * switch, the current space limit and, once offline folders are loaded, FolderInfo's usage and
 * count rows. Tapping the space limit row sets the flag to false, and DraroTroScreen then shows
 * DraroTroList instead. In that list, picking a limit writes maxSpaceCanUse, and the top bar's
 * navigation click sets the flag back to true. The screen keeps no state of its own and reads and
 * writes only the view model's values.
 */
package offline.settings

import android.text.format.Formatter.formatShortFileSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.offline.settings.DraroTroViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import components.AppDivider
import components.AppTopBar
import extensions.clickableItem
import app.ui.theme.AppTheme

@Composable
fun DraroTroList(
    viewModel: DraroTroViewModel
){
    // getSpaceLimits is called on every recomposition of this list, and the rows appear in the
    // order it returns the limits.
    val spaceLimits = SpaceLimits.getSpaceLimits()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The leading spacer matches the 10dp top gap in OfflineSyncSettings, so switching between
        // the two views does not shift the content.
        item {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

        // Long.MAX_VALUE marks the unlimited choice and gets the label string, while other limits
        // are byte counts formatted for the device locale. A row is checked only when its value
        // equals maxSpaceCanUse exactly, so a stored limit missing from the list checks no row.
        // Choosing a limit does not change confirmationRequired, so the list stays open until the
        // navigation click.
        items(spaceLimits) { limit ->
            StorageOption(
                storage=if (limit == Long.MAX_VALUE) stringResource(R.string.label_unlmited) else formatShortFileSize(LocalContext.current,limit) ,
                selected = viewModel.maxSpaceCanUse.value  == limit,
                onClick={ viewModel.maxSpaceCanUse.value = limit},


                )
        }
    }
}

/**
 * Shows three label-over-value rows, separated by dividers: the bytes used in readable form, the
 * size of the list from getItems, and the size of the list from getSortedChildren. Only the sizes
 * of those lists are read here.
 */
@Composable
fun FolderInfo(offlineStorageUsed:Long,offlineRoot: Folder2){
    AppDivider(modifier = Modifier.padding(start = 14.dp, end = 14.dp))
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.currentColors().background)
        .padding(start = 16.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
        .defaultMinSize(minHeight = 44.dp)) {
        Text(
            text = stringResource(R.string.label_space_used),
            modifier = Modifier.padding(end = 10.dp),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(formatShortFileSize(LocalContext.current, offlineStorageUsed))
    }
    AppDivider(modifier = Modifier.padding(start = 14.dp, end = 14.dp))
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.currentColors().background)
        .padding(start = 16.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
        .defaultMinSize(minHeight = 44.dp)) {
        Text(
            text = stringResource(R.string.label_activity_folder_info_number_of_items),
            modifier = Modifier.padding(end = 10.dp),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(text=offlineRoot.getItems().size.toString())
    }
    AppDivider(modifier = Modifier.padding(start = 14.dp, end = 14.dp))
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.currentColors().background)
        .padding(start = 16.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
        .defaultMinSize(minHeight = 44.dp)) {
        Text(
            text = stringResource(R.string.label_activity_folder_info_number_of_sub_folder),
            modifier = Modifier.padding(end = 10.dp),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(text=offlineRoot.getSortedChildren().size.toString())
    }
}
@Composable
fun OfflineSyncSettings(viewModel: DraroTroViewModel) {
    Column(modifier = Modifier) {

        Spacer(modifier = Modifier.height(10.dp))

        // Allow syncing on metered
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.currentColors().background)
                .padding(start = 16.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .defaultMinSize(minHeight = 44.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take the remaining width and wrap, which keeps the switch
            // pinned to the right edge.
            Text(
                text = stringResource(R.string.label_allow_syncing_offline_folders_on_metered),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp)
            )
            // The switch shows and writes canUseCellularData directly, so each toggle updates the view model
            // right away.
            Switch(
                checked = viewModel.canUseCellularData.value,
                onCheckedChange = { viewModel.canUseCellularData.value = it }
            )
        }
        // Tapping the column below sets confirmationRequired to false, which makes DraroTroScreen
        // replace this whole settings column with the limit list.
        AppDivider(modifier = Modifier.padding(start = 14.dp, end = 14.dp))
        // Space limit setting
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickableItem(onClick = { viewModel.confirmationRequired.value = false })
                .background(AppTheme.currentColors().background)
                .padding(start = 16.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)

        ) {
            Text(
                text = stringResource(R.string.label_maximum_space_tallatia_allowed),
                modifier = Modifier.padding(end = 10.dp),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(5.dp))

            // This uses the same Long.MAX_VALUE-to-unlimited mapping as DraroTroList, so both
            // places must change together. For example, an unlimited setting shows the label here,
            // not the formatted value of Long.MAX_VALUE.
            val storageText = if (viewModel.maxSpaceCanUse.value == Long.MAX_VALUE) {
                stringResource(R.string.label_unlmited)
            } else {
                formatShortFileSize(LocalContext.current, viewModel.maxSpaceCanUse.value)
            }

            Text(
                text = storageText,
                modifier = Modifier.padding(end = 5.dp),
                color = AppTheme.currentColors().textSecondary

            )
        }
        // While offlineFolders is null, the usage and count rows are left out entirely rather than
        // shown with placeholder values.
        viewModel.offlineFolders.value?.let {
            FolderInfo(viewModel.storageUsage.value,it)
        }
    }
}
@Composable
fun DraroTroScreen(viewModel: DraroTroViewModel){
    AppTheme() {
        Column(
            modifier = Modifier.padding(bottom = 48.dp)
        ) {
            // The settings view is titled as offline settings, and the limit list reuses the
            // maximum-space label as its title.
            val title = if (viewModel.confirmationRequired.value)
                R.string.menu_offline_settings else R.string.label_maximum_space_tallatia_allowed
            // The navigation click always sets the flag to true. On the settings view the flag is
            // already true, so the click changes nothing within this screen.
            AppTopBar(
                title = stringResource(title),
                onNavigationClick = { viewModel.confirmationRequired.value = true },
                actions = {}
            )
            if (viewModel.confirmationRequired.value){
                OfflineSyncSettings(viewModel)
            }else{
                DraroTroList(viewModel)
            }

        }

    }

}
/**
 * Draws one selectable limit row. The text takes weight 1f so the check icon, drawn in the primary
 * color only when selected, sits at the right edge. The whole row, including its padding, is
 * clickable.
 */
@Composable
fun StorageOption(storage:String,
                  selected:Boolean,
                  onClick: () -> Unit
                  ){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 44.dp)
            .background(AppTheme.currentColors().background)
            .clickableItem(onClick = { onClick() })
            .padding(start = 10.dp, end = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f),
            text = storage
        )
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.check_standard),
                contentDescription = "",
                tint = AppTheme.currentColors().primary
            )
        }
    }

}
