/*
 * Draws the search icon for the task center's top bar, tinted from the current theme, and a click
 * on it runs SearchClickAction.
 */
package app.taskcenter

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import app.ui.theme.AppTheme
import androidx.compose.foundation.clickable

@Composable
fun TopAppBarContent(viewModel:TaskCenterViewModel){
    Icon(painter = painterResource(R.drawable.magnifying_glass_large),
        contentDescription = stringResource(R.string.content_description_search),
        modifier = Modifier.padding(end = 10.dp).
        clickable(onClick = SearchClickAction(viewModel)),
        tint = AppTheme.currentColors().iconColor
    )
}
