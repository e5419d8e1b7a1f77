/*
 * Builds a Compose task-search screen around SearchTasksViewModel, with a toolbar holding a back
 * button and a query field, an assignee row that shares one tooltip balloon, and a paged task list
 * with pull-to-refresh. Content reads three things from the view model: the paging flow, the
 * isSearching state and the query state. It passes user actions back through handlers built from
 * the view model, and a pull calls resetSearch. BalloonConfig holds the tooltip styling given to
 * rememberBalloonBuilder. FilterTabs is a separate three-row status picker that reports a fixed
 * key string to its caller.
 */
package app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import components.AppDivider
import components.SearchTextField
import modifiers.noRippleClickable
import app.ui.theme.AppTheme

object SearchScreen {

    /**
     * The opt-in is required because the material pullRefresh APIs used below are marked
     * experimental.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @JvmStatic
    @Composable
    fun Content(viewModel: SearchTasksViewModel) {

        // Turns the view model's paging flow into lazy items; new pages cause recomposition as
        // they arrive.
        val pagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()
        // Delegating from the view model's State means reading it here subscribes Content, so the
        // spinner and empty message follow each change.
        val isSearching by viewModel.isSearching
        // The refresh state mirrors isSearching, so the indicator stays up while a search runs; a
        // pull gesture calls resetSearch.
        val pullRefreshState = rememberPullRefreshState(isSearching, onRefresh = { viewModel.resetSearch() })
        // One nullable BalloonWindow slot is shared with AssigneeBar; it starts null and survives
        // recomposition because it is remembered.
        val balloonWindow = remember { mutableStateOf<BalloonWindow?>(null) }
        // BalloonConfig is passed as the builder block, so every balloon built here gets the same
        // styling.
        val balloon = rememberBalloonBuilder(block = BalloonConfig)

        AppTheme.ProvideTheme {
            // Remembering the source keeps one instance across recompositions; with indication =
            // null the catch-all click below shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    // Consumes taps so they don't reach whatever lies behind the screen
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {})
                    .background(AppTheme.currentColors().generalBackground)
            ) {

                // The header group shares the controls background, and its 12dp bottom padding
                // separates it from the results area.
                Column(
                    Modifier
                        .background(AppTheme.currentColors().controlsBackground)
                        .padding(bottom = 12.dp)
                ) {

                    Row(
                        Modifier
                            .height(dimensionResource(R.dimen.toolbar_height))
                            .background(AppTheme.currentColors().controlsBackground), verticalAlignment = Alignment.CenterVertically
                    ) {


                        // The click handler is whatever clearSearchAction returns for this view
                        // model, rebuilt on each recomposition.
                        IconButton(
                            onClick = clearSearchAction(viewModel),
                            modifier = Modifier
                                .fillMaxHeight()
                                .widthIn(min = 44.dp)
                                .padding(10.dp)
                        ) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }

                        Spacer(modifier = Modifier.width(10.dp))

                        // fillMaxSize makes this column take the row's leftover width after the
                        // button and 10dp spacer, and the full toolbar height.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(end = 5.dp)
                                .align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // The field is controlled: it shows the view model's current query,
                            // collected as state, and every edit goes through
                            // searchQueryChangeHandler instead of local state.
                            SearchTextField(
                                value = viewModel.searchQuery.collectAsState().value,
                                onValueChange = searchQueryChangeHandler(viewModel),
                                modifier = Modifier.scrollable(rememberScrollState(), Orientation.Horizontal),
                                placeholder = stringResource(id = R.string.label_search_tasks),
                                textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // FlowRow wraps the assignee items onto new lines when they overflow, with
                    // 10dp between items and 8dp between lines.
                    FlowRow(
                        modifier = Modifier.padding(start = 21.dp, end = 21.dp),
                        mainAxisAlignment = MainAxisAlignment.Start,
                        mainAxisSpacing = 10.dp,
                        crossAxisSpacing = 8.dp
                    ) {
                        // The builder and window state created above are passed in, so the
                        // balloon's config and open window are owned by this screen.
                        AssigneeBar(viewModel = viewModel, balloonBuilder = balloon, balloonWindowState = balloonWindow)
                    }
                }

                // pullRefresh sits before padding, so the gesture covers the whole box, while the
                // content is inset by 15dp on top and toolbar_height at the bottom.
                Box(
                    Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                        .padding(top = 15.dp, bottom = dimensionResource(R.dimen.toolbar_height))
                ) {
                    // The empty message needs both conditions: if a search is running and no items
                    // have loaded yet, the list branch is taken, so the message does not show
                    // during loading.
                    if (!isSearching && pagingItems.itemSnapshotList.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.label_no_tasks_search),
                            modifier = Modifier.align(Alignment.Center),
                            color = AppTheme.currentColors().textSecondary,
                            fontSize = dimensionResource(R.dimen.fragment_search_my_stuff_no_results_found_text_size).value.sp
                        )
                    } else {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp)
                        ) {
                            TaskList(
                                pagingItems = pagingItems,
                                viewModel = viewModel
                            )
                        }
                    }

                    // The indicator is composed only while searching, so it is removed entirely
                    // once the search ends.
                    if (isSearching) {
                        PullRefreshIndicator(isSearching, pullRefreshState, Modifier.align(Alignment.TopCenter))
                    }
                }
            }
        }
    }

    /**
     * Each row calls onClick with a fixed key: Pending sends "not_completed", Completed sends
     * "completed" and the third sends "ALL". The third key is upper case and the others are lower
     * case, so receivers must match them exactly.
     */
    @JvmStatic
    @Composable
    fun FilterTabs(
        onClick: (String) -> Unit
    ) {
        Column {
            Text(
                stringResource(id = R.string.label_pending),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .noRippleClickable {
                        onClick("not_completed")
                    }
                    .padding(10.dp),
                color = AppTheme.currentColors().text
            )

            // Dividers appear only between rows, never after the last.
            AppDivider()

            Text(
                stringResource(id = R.string.label_completed),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .noRippleClickable {
                        onClick("completed")
                    }
                    .padding(10.dp),
                color = AppTheme.currentColors().text
            )

            AppDivider()

            Text(
                stringResource(id = R.string.title_fragment_notifications_tab_1_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .noRippleClickable {
                        onClick("ALL")
                    }
                    .padding(10.dp),
                color = AppTheme.currentColors().text
            )
        }
    }

    /**
     * Implementing the builder function type as an object gives one stateless instance that
     * rememberBalloonBuilder can take as its block.
     */
    object BalloonConfig : (Balloon.Builder) -> Unit {
        override fun invoke(it: Balloon.Builder) {
            it.apply {
                setArrowSize(10)
                // ALIGN_ANCHOR with position 0.5f places the arrow over the middle of the anchor
                // view.
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                setArrowPosition(0.5f)
                // WRAP sizes the balloon to its content in both directions, and the horizontal
                // margin of 16 keeps it away from the window edges.
                setWidth(BalloonSizeSpec.WRAP)
                setHeight(BalloonSizeSpec.WRAP)
                setCornerRadius(4f)
                setMarginHorizontal(16)
                setIsVisibleArrow(true)
                // Any of three events dismisses the balloon: a touch outside it, a click on it, or
                // a click on its overlay.
                setDismissWhenTouchOutside(true)
                setBackgroundColorResource(R.color.table_row)
                setBalloonAnimation(BalloonAnimation.FADE)
                setDismissWhenClicked(true)
                setDismissWhenOverlayClicked(true)
            }
        }
    }
}
