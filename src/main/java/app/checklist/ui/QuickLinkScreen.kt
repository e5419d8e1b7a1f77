/*
 * Composes the quick-link list screen shared by both fragments: a top bar with the title, a
 * back-arrow button and an optional overflow icon, above a pull-to-refresh area of paged tasks.
 * The view model's loadingState drives the refresh indicator and also decides whether list rows
 * are emitted. Pulling down calls viewModel.refresher.refresh(). A paging refresh error goes to
 * onLoadError instead of any list or empty message.
 */
package app.checklist.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuickLinkScreen(
    @StringRes labelRes: Int,
    showMenu: Boolean = true,
    viewModel: BaseQuickLinkViewModel,
) {
    // This is a delegated read of the State, so a change to loadingState recomposes this function
    // and updates the refresh state and the branches below.
    val isLoading by viewModel.loadingState
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { viewModel.refresher.refresh() }
    )
    // This collects tasksFlow within composition; the returned items supply loadState,
    // itemSnapshotList and itemCount to the code below.
    val items = viewModel.tasksFlow.collectAsLazyPagingItems()
    AppTheme.ProvideTheme {
        // Consumes taps on empty space without a ripple
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = NoOpAction
                )
        ) {
            TopAppBar(
                title = { ToolbarTitleText(labelRes) },
                navigationIcon = { SearchBarContent(viewModel) },
                actions = {
                    TopBarMenuContent(
                        showMenu = showMenu,
                        viewModel = viewModel
                    )
                },
                backgroundColor = AppTheme.currentColors().controlsBackground
            )
            // The bottom padding equals the toolbar height dimension, and the pullRefresh gesture
            // is attached before that padding is applied.
            Box(
                modifier = Modifier
                    .background(AppTheme.currentColors().generalBackground)
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
                    .padding(top = 15.dp, bottom = dimensionResource(R.dimen.toolbar_height))
            ) {
                val refreshLoadState = items.loadState.refresh
                // An error refresh is checked first, so it takes precedence over both the empty
                // message and the list. onLoadError is called from composition, so it runs again
                // on each recomposition while the error lasts.
                if (refreshLoadState is LoadState.Error) {
                    viewModel.onLoadError(refreshLoadState.error)
                } else if (isLoading.not() && items.itemSnapshotList.isEmpty()) {
                    Text(
                        text = stringResource(R.string.label_no_tasks_my_tasks),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppTheme.currentColors().textSecondary,
                        fontSize = dimensionResource(R.dimen.fragment_search_my_stuff_no_results_found_text_size).value.sp
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        content = LazyListContent(items, viewModel)
                    )
                }
                // The indicator appears only while loading, drawn above whichever branch was
                // chosen because later Box children stack on top.
                if (isLoading) {
                    PullRefreshIndicator(
                        refreshing = isLoading,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }
}
