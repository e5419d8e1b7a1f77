package menutab

import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.ui.profile.UserAvatar
import app.ui.profile.currentTheme as primaryButtonColors
import config.FeatureFlags
import device.isTablet
import deeplink.MyStuffDeepLink
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TabItemContent(
    homeViewModel: HomeActivityViewModel,
    viewModel: MenuTabViewModel,
    tabItem: MenuTabItem,
    anchorViewProvider: ItemClickListener,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .height(67.dp)
    ) {
        // One interaction source feeds both the Card and the extra clickable, so the ripple colour
        // set below and the Card's pressed state come from the same presses. The clickable's own
        // lambda is empty, so the action runs only through the Card's onClick.
        val interactionSource = remember { MutableInteractionSource() }
        val itemGroup = viewModel.anchorItemGroup.value
        if (itemGroup != null) {
            // The anchor view is added only when the loaded item group has this exact identifier
            // and only on the rewards tile. Every other tile and group gets no AndroidView at all.
            if (itemGroup.identifier == "referring_friends_rewards_menu_r44_mobile") {
                // The AndroidView comes before the Card in the Box, so it is drawn underneath and
                // fills the tile's bounds. The listener gets the real view plus the group on every
                // update.
                if (tabItem.tabId == R.id.menu_tab_rewards_referrals) {
                    // Anchor view for the rewards menu entry
                    AndroidView(
                        factory = ::FrameLayout,
                        modifier = Modifier.fillMaxSize(),
                        update = { anchorViewProvider.onItemClick(it, itemGroup) }
                    )
                }
            }
        }
        // Every branch logs its analytics event before emitting its navigation event. Tab ids that
        // match no branch do nothing when clicked.
        val onItemClick = {
            when (tabItem.tabId) {
                R.id.menu_tab_shared_with_me -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_sharedwithme")
                    // Setting value delivers the event at once and needs the main thread, which a
                    // Compose click handler runs on. The branches that use postValue are delivered
                    // later instead.
                    viewModel.myStuffEvent.value = MyStuffDeepLink().apply {
                        folder = Folder2.create("", "/mystuff/folders/group_folders")
                    }
                }

                R.id.menu_tab_emails -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_emails")
                    viewModel.myStuffEvent.value = MyStuffDeepLink().apply {
                        // Emails and trash take a display name from string resources plus a token
                        // from specialFoldersInfo. The shared-with-me, favorites and recent
                        // folders are built from a fixed path with an empty name.
                        folder = viewModel.specialFoldersInfo.let { info ->
                            Folder2.create(info.context.getString(R.string.label_special_folder_email), info.emailFolderToken)
                        }
                    }
                }

                R.id.menu_tab_feed -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_myfeed")
                    viewModel.galleNexEvent.postValue(null)
                }

                R.id.menu_tab_favorite -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_favorites")
                    val deepLink = MyStuffDeepLink().apply {
                        folder = Folder2.create("", "/mystuff/recent-faves/favorites")
                    }
                    // The stored path must match the literal passed to createFolder just above. It
                    // is saved before the deep link is emitted, so observers of refreshDataEvent
                    // already see the new last folder.
                    viewModel.userRepository.setLastRecentFavesPath("/mystuff/recent-faves/favorites")
                    viewModel.myStuffEvent.value = deepLink
                }

                R.id.menu_tab_recent -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_recents")
                    val deepLink = MyStuffDeepLink().apply {
                        folder = Folder2.create("", "/mystuff/recent-faves/recent")
                    }
                    // This is the same pairing as favorites: the saved path and the deep-link path
                    // have to stay identical.
                    viewModel.userRepository.setLastRecentFavesPath("/mystuff/recent-faves/recent")
                    viewModel.myStuffEvent.value = deepLink
                }

                R.id.menu_tab_trash -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_trash")
                    viewModel.myStuffEvent.value = MyStuffDeepLink().apply {
                        folder = viewModel.specialFoldersInfo.let { info ->
                            Folder2.create(info.context.getString(R.string.menu_trash), info.trashFolderToken)
                        }
                    }
                }

                R.id.menu_tab_offline -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_offlineviewer")
                    viewModel.offlineFoldersEvent.postValue(null)
                }

                R.id.menu_tab_rewards_referrals -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_referrals_rewards")
                    viewModel.referralsEvent.postValue(false)
                }

                R.id.menu_tab_browser -> {
                    homeViewModel.analyticsLogger.logEvent("bb_webviewer")
                    homeViewModel.sectionChangedEvent.value = null
                    viewModel.browserEvent.value = null
                    // The bottom bar is changed only when both conditions hold. Otherwise its
                    // state is left as it was.
                    if (homeViewModel.currentSection == 3 && homeViewModel.isInGalleNex) homeViewModel.galleNexVisibilityEvent.value = false
                }

                R.id.menu_tab_review_later -> {
                    viewModel.firebaseTracker.logEvent("bb_menu_reviewlater")
                    viewModel.myStuffEvent.value = MyStuffDeepLink().apply {
                        // Review later reuses the folder object already held by specialFoldersInfo
                        // instead of building a new one.
                        folder = viewModel.specialFoldersInfo.getReviewLaterFolder()
                    }
                }

                else -> {}
            }
        }

        Card(
            onClick = onItemClick,
            modifier = Modifier
                .height(67.dp)
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = AppTheme.currentColors().material.primary)
                ) {},
            shape = RoundedCornerShape(7.dp),
            backgroundColor = AppTheme.currentColors().material.surface,
            elevation = 1.dp,
            interactionSource = interactionSource,
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(start = 14.dp, end = 14.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // The avatar replaces the icon only for the my-info tab, and only after userInfo
                // has loaded. Before that the tab falls back to its icon, if it has one.
                if (tabItem.tabId == R.id.menu_tab_my_info && viewModel.userInfo.value != null) {
                    val avatarUrl = viewModel.userInfo.value?.avatarUrl
                    UserAvatar(
                        avatarUrl,
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .border(1.dp, AppTheme.currentColors().borders, CircleShape)
                    )
                } else {
                    val icon = tabItem.iconResId
                    val color = tabItem.iconColorResId
                    // If either the icon or the colour is missing, no image is drawn. The spacer
                    // and title still render, so the text sits alone in the tile.
                    if (icon != null && color != null) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = stringResource(tabItem.labelResId),
                            modifier = Modifier
                                .size(24.dp)
                                .padding(2.dp),
                            colorFilter = ColorFilter.tint(colorResource(color)),
                        )
                    }
                }
                Spacer(Modifier.height(5.dp))
                // One line with an ellipsis keeps long titles inside the fixed 67dp tile height.
                Text(
                    stringResource(tabItem.labelResId),
                    color = AppTheme.currentColors().text,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}


@Composable
fun TabGrid(
    homeViewModel: HomeActivityViewModel,
    viewModel: MenuTabViewModel,
    anchorViewProvider: ItemClickListener,
) {
    // On tablets the grid is fixed at 698dp and centred by the parent Column. On phones it fills
    // the width.
    val tabletLayout = isTablet()
    val recent = MenuTabItem(R.id.menu_tab_recent, R.string.label_special_folder_recent, R.drawable.clock_medium, R.color.orange)
    val favorite = MenuTabItem(R.id.menu_tab_favorite, R.string.label_special_folder_favorites, R.drawable.star_medium, R.color.logo_red)
    val sharedWithMe = MenuTabItem(R.id.menu_tab_shared_with_me, R.string.label_group_folder_for_me, R.drawable.user_group_medium, R.color.special_folders_shared_with_me)
    val reviewLater = MenuTabItem(R.id.menu_tab_review_later, R.string.menu_review_later, R.drawable.review_later_medium, R.color.special_folders_review_later)
    val emails = MenuTabItem(R.id.menu_tab_emails, R.string.label_special_folder_email, R.drawable.envelope_medium, R.color.purple)
    val browser = MenuTabItem(R.id.menu_tab_browser, R.string.label_web_browser, R.drawable.globe_standard, R.color.tallatia_web)
    val feed = MenuTabItem(R.id.menu_tab_feed, R.string.label_my_feed, R.drawable.rss_standard, R.color.trending)
    val trash = MenuTabItem(R.id.menu_tab_trash, R.string.menu_trash, R.drawable.trash_medium, R.color.medium_grey)
    val offline = MenuTabItem(R.id.menu_tab_offline, R.string.menu_offline, R.drawable.circle_check_line_standard, R.color.icon_color)
    val rewards = MenuTabItem(R.id.menu_tab_rewards_referrals, R.string.menu_rewards_referrals, R.drawable.person_plus_small, R.color.blue_ribbon)

    // Feed is listed only when both checks are true. It is inserted just before trash, so trash
    // stays last in both lists.
    val items = if (FeatureFlags.areFeaturesEnabled() && FeatureFlags.ENABLE_MY_FEED) {
        listOf(recent, favorite, sharedWithMe, reviewLater, emails, rewards, offline, browser, feed, trash)
    } else {
        listOf(recent, favorite, sharedWithMe, reviewLater, emails, rewards, offline, browser, trash)
    }

    val gridModifier = if (tabletLayout) Modifier.width(698.dp) else Modifier.fillMaxWidth()
    // Header entries take the whole line of the grid
    val fullLineSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(2) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = gridModifier.background(AppTheme.currentColors().generalBackground, RectangleShape),
        contentPadding = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // The two headers are the first two grid entries, so tab tiles start at grid position 2.
        // The index passed into items() counts only within the items list.
        item(span = fullLineSpan) { MyInfoHeader(homeViewModel, viewModel) }
        item(span = fullLineSpan) { PremiumPlanHeader(viewModel) }
        items(items.size) { index ->
            TabItemContent(homeViewModel, viewModel, items[index], anchorViewProvider)
        }
    }
}


@Composable
fun MenuScreen(
    homeViewModel: HomeActivityViewModel,
    viewModel: MenuTabViewModel,
    anchorViewProvider: ItemClickListener,
) {
    AppTheme.ProvideTheme {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopAppBar(
                title = {},
                backgroundColor = AppTheme.currentColors().material.surface,
            )
            TabGrid(homeViewModel, viewModel, anchorViewProvider)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyInfoHeader(
    homeViewModel: HomeActivityViewModel,
    viewModel: MenuTabViewModel,
) {
    // This is the same shared-source pattern as the tiles: the empty clickable supplies the
    // ripple, and the Card's onClick performs the action.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        onClick = {
            viewModel.firebaseTracker.logEvent("bb_menu_myinfo")
            viewModel.myInfoEvent.postValue(null)
        },
        modifier = Modifier
            .padding(4.dp)
            .height(91.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.currentColors().material.primary)
            ) {},
        shape = RoundedCornerShape(7.dp),
        backgroundColor = AppTheme.currentColors().material.surface,
        elevation = 1.dp,
        interactionSource = interactionSource,
    ) {
        Row(
            Modifier
                .defaultMinSize(minHeight = 87.dp)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A spinner shows until userInfo is non-null. The avatar and username appear together
            // once it loads.
            if (viewModel.userInfo.value != null) {
                viewModel.userInfo.value?.let { myInfo ->
                    Box {
                        UserAvatar(
                            viewModel.userInfo.value?.avatarUrl,
                            Modifier
                                .size(56.dp)
                                .clip(CircleShape)
                                .border(1.dp, AppTheme.currentColors().borders, CircleShape)
                        )
                        // The empty contentDescription leaves the gear badge unlabelled for
                        // accessibility. It is aligned to the avatar's bottom-end corner inside
                        // the Box.
                        Image(
                            painter = painterResource(R.drawable.gear_small),
                            contentDescription = "",
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.BottomEnd)
                                .shadow(1.dp, CircleShape),
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Column {
                        Text(
                            stringResource(R.string.title_my_info),
                            color = AppTheme.currentColors().text,
                            fontSize = 17.sp,
                        )
                        Spacer(Modifier.height(5.dp))
                        Text(
                            "@" + myInfo.handle,
                            color = AppTheme.currentColors().text,
                            fontSize = 17.sp,
                        )
                    }
                }
            } else {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun PremiumPlanHeader(
    viewModel: MenuTabViewModel,
) {
    Card(
        modifier = Modifier
            .padding(4.dp)
            .heightIn(min = 91.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(7.dp),
        backgroundColor = AppTheme.currentColors().material.surface,
        elevation = 1.dp,
    ) {
        Row(
            Modifier
                .defaultMinSize(minHeight = 70.dp)
                .fillMaxWidth()
                .padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (viewModel.userInfo.value != null) {
                viewModel.userInfo.value?.let { t ->
                    val premium = t.premiumLevel
                    // When userInfo is loaded but premiumLevel is null, the row stays empty: no
                    // plan name and no button.
                    if (premium != null) {
                        Column(Modifier.weight(1f)) {
                            Text(
                                stringResource(R.string.label_plan_name, premium),
                                color = AppTheme.currentColors().text,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // Both null and empty qualifiers are skipped, so a blank second line
                            // never takes up space.
                            if (!t.premiumLevelQualifier.isNullOrEmpty()) {
                                Text(
                                    t.premiumLevelQualifier,
                                    color = AppTheme.currentColors().textSecondary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                        // The upgrade button shows when the plan can upgrade and is known not to
                        // be top tier, or when it is a trial. A null plan makes every comparison
                        // fail, so no button is shown.
                        if (t.subscription?.isTeams != true) {
                            Spacer(Modifier.width(10.dp))
                            Button(
                                onClick = { viewModel.onUpgradeClick() },
                                colors = primaryButtonColors(),
                                content = SkipTutorialComposables.upgradeButtonLambda,
                            )
                        }
                    }
                }
            } else {
                CircularProgressIndicator()
            }
        }
    }
}
