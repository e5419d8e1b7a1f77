/*
 * Draws the onboarding flow in Compose. showOnBoardingScreen picks the private screen composable
 * matching viewModel.currentScreen and stacks navigationBar under it. Every screen reads its
 * values from view model state, so a change there redraws it. Input goes back through the view
 * model, through action objects such as SubmitInputAction, AvatarSelectedAction and
 * TemplateToggleAction, or, for the appearance choice, through the hosting BaseActivity. choiceRow
 * is the radio row shared by the lists, and templateCard draws one cell of the templates grid.
 */
package onboarding

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics2.ScreenTrackingNames
import app.onboarding.ui.AnalyticsListener
import app.onboarding.ui.AvatarSelectedAction
import app.onboarding.ui.PlaybackListener
import app.onboarding.ui.SubmitInputAction
import app.onboarding.ui.TemplateToggleAction
import app.onboarding.ui.VideoPlayer
import com.facebook.drawee.view.SimpleDraweeView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Template
import com.tallatia.tallatia.app.presentation.base.BaseActivity
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

/**
 * The onboarding flow: the screen named by viewModel.currentScreen (one of
 * ScreenTrackingNames.screenNames) above a back/next bar. Next is enabled while the view model
 * accepts the current screen's input; the last screen's next completes onboarding.
 *
 * themeState holds the chosen appearance ("sync_system", "light_mode" or "dark_mode") and
 * darkModeState whether dark colors are in effect; both are kept by the activity.
 * isMediaToSelectVisible shows the photo picker button on the profile picture screen.
 */
@Composable
fun showOnBoardingScreen(
    viewModel: OnBoardingViewModel,
    themeState: MutableState<String>,
    darkModeState: MutableState<Boolean>,
    isMediaToSelectVisible: Boolean,
    playbackListener: PlaybackListener,
    analyticsListener: AnalyticsListener,
) {
    // Reading darkModeState here makes the whole flow recompose with the other palette when the
    // activity flips it.
    MaterialTheme(colors = if (darkModeState.value) darkColors() else lightColors()) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
                // weight(1f) gives the screen all the height the navigation bar leaves, which
                // keeps the bar at the bottom.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // A name with no branch here leaves this area empty, while the bar below still
                    // shows.
                    when (viewModel.currentScreen.value) {
                        "screen_tallatia_intro" -> messageScreen(
                            stringResource(R.string.onboarding_intro_title),
                            stringResource(R.string.onboarding_intro_text),
                        )
                        "screen_getting_started" -> messageScreen(
                            stringResource(R.string.label_getting_started),
                            stringResource(R.string.onboarding_getting_started_text),
                        )
                        "screen_getting_video" -> videoScreen(viewModel, playbackListener, analyticsListener)
                        "screen_theme_and_appearance" -> themeScreen(viewModel, themeState)
                        "screen_profile_picture" -> profilePictureScreen(viewModel, isMediaToSelectVisible)
                        "screen_user_plan" -> userPlanScreen(viewModel)
                        "screen_templates" -> templatesScreen(viewModel)
                    }
                    // Drawn after the screen in the same Box, so the spinner sits centered on top
                    // of the screen instead of replacing it.
                    if (viewModel.isUpdating.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                navigationBar(viewModel)
            }
        }
    }
}

@Composable
private fun navigationBar(viewModel: OnBoardingViewModel) {
    val screen = viewModel.currentScreen.value
    // The position decides both buttons; a name not in screenNames gives -1, which hides the back
    // button.
    val index = ScreenTrackingNames.screenNames.indexOf(screen)
    // For example, with seven names the screen at index 6 is the last one and its button reads
    // done.
    val isLast = index == ScreenTrackingNames.screenNames.size - 1
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (index > 0) {
            TextButton(onClick = { viewModel.onBackClicked() }) {
                Text(text = stringResource(R.string.onboarding_back))
            }
        } else {
            // With SpaceBetween a lone child goes to the start; this spacer takes that place so
            // Next stays at the right edge on the first screen.
            Spacer(modifier = Modifier.size(1.dp))
        }
        // SubmitInputAction gets the screen name read at this composition. The button stays
        // disabled while isUpdating is true, so a second submit cannot start while an update runs.
        Button(
            onClick = SubmitInputAction(viewModel, screen),
            enabled = viewModel.isCurrentScreenValid() && !viewModel.isUpdating.value,
        ) {
            Text(text = stringResource(if (isLast) R.string.onboarding_done else R.string.onboarding_next))
        }
    }
}

@Composable
private fun messageScreen(title: String, text: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = MaterialTheme.typography.h5, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = text, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
    }
}

@Composable
private fun videoScreen(
    viewModel: OnBoardingViewModel,
    playbackListener: PlaybackListener,
    analyticsListener: AnalyticsListener,
) {
    // The video address comes from a string resource and is parsed into a Uri on each
    // recomposition; currentFolder's value goes to the player as its play info.
    val url = stringResource(R.string.onboarding_video_url)
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        Text(text = stringResource(R.string.onboarding_video_title), style = MaterialTheme.typography.h5)
        Spacer(modifier = Modifier.height(16.dp))
        VideoPlayer(
            modifier = Modifier.fillMaxWidth(),
            height = 220.dp,
            uri = Uri.parse(url),
            playInfo = viewModel.currentFolder.value,
            isFullScreen = false,
            analytics = analyticsListener,
            playback = playbackListener,
            // Full screen is shown by the activity, which observes navigationEvent.
            onToggleFullScreen = { playInfo -> viewModel.navigationEvent.value = playInfo },
        )
    }
}

@Composable
private fun themeScreen(viewModel: OnBoardingViewModel, themeState: MutableState<String>) {
    // A host that is not a BaseActivity gives null here; the appearance rows below then show their
    // state but do nothing when tapped.
    val activity = LocalContext.current as? BaseActivity
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        Text(text = stringResource(R.string.menu_header_theme), style = MaterialTheme.typography.h6)
        // Theme and appearance are kept apart: the theme choice lives in the view model's
        // selectedTheme, the appearance in themeState owned by the activity.
        choiceRow(stringResource(R.string.menu_less_colorful), viewModel.selectedTheme.value == "less_colorful") {
            viewModel.onThemeSelected("less_colorful")
        }
        choiceRow(stringResource(R.string.menu_more_colorful), viewModel.selectedTheme.value == "more_colorful") {
            viewModel.onThemeSelected("more_colorful")
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = stringResource(R.string.onboarding_appearance_title), style = MaterialTheme.typography.h6)
        // Each pair maps a mode key to its label; the key is compared with themeState.value to
        // mark the selected row.
        val modes = listOf(
            "sync_system" to R.string.onboarding_appearance_system,
            "light_mode" to R.string.onboarding_appearance_light,
            "dark_mode" to R.string.onboarding_appearance_dark,
        )
        for ((mode, label) in modes) {
            choiceRow(stringResource(label), themeState.value == mode) {
                // The activity stores the theme and refreshes themeState and darkModeState.
                activity?.setThemeName(mode)
            }
        }
    }
}

@Composable
private fun profilePictureScreen(viewModel: OnBoardingViewModel, isMediaToSelectVisible: Boolean) {
    // Read per composition and captured by update, which runs again with the new value; an empty
    // URL skips setImageURI, so the view keeps whatever it showed before.
    val avatarUrl = viewModel.avatarUrl.value
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.onboarding_profile_picture_title), style = MaterialTheme.typography.h5)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onboarding_profile_picture_text),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The Fresco view is created once by factory; size comes before clip, so the 120 dp square
        // is cut to a circle.
        AndroidView(
            factory = { context -> SimpleDraweeView(context) },
            update = { view -> if (avatarUrl.isNotEmpty()) view.setImageURI(avatarUrl) },
            modifier = Modifier.size(120.dp).clip(CircleShape),
        )
        // Without the flag the screen only shows the current avatar.
        if (isMediaToSelectVisible) {
            Spacer(modifier = Modifier.height(24.dp))
            // The activity opens the media picker on skipEvent; the picked image is uploaded in
            // openUri.
            Button(onClick = AvatarSelectedAction(viewModel)) {
                Text(text = stringResource(R.string.onboarding_choose_photo))
            }
        }
    }
}

@Composable
private fun userPlanScreen(viewModel: OnBoardingViewModel) {
    // Each key is what selectedPlan stores and what the analytics event name ends with.
    val plans = listOf(
        "personal" to R.string.onboarding_plan_personal,
        "work" to R.string.onboarding_plan_work,
        "school" to R.string.onboarding_plan_school,
    )
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        Text(text = stringResource(R.string.onboarding_user_plan_title), style = MaterialTheme.typography.h5)
        Spacer(modifier = Modifier.height(16.dp))
        for ((plan, label) in plans) {
            // Tapping sets selectedPlan directly and posts an event named after the key, such as
            // onboard_plan_work for the work row; tapping the chosen row again posts the event
            // again.
            choiceRow(stringResource(label), viewModel.selectedPlan.value == plan) {
                viewModel.selectedPlan.value = plan
                viewModel.postEvent("onboard_plan_$plan")
            }
        }
    }
}

@Composable
private fun templatesScreen(viewModel: OnBoardingViewModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        Text(text = stringResource(R.string.onboarding_templates_title), style = MaterialTheme.typography.h5)
        Spacer(modifier = Modifier.height(16.dp))
        // The spinner replaces the grid only while loading with no templates yet; once some exist,
        // a later load keeps the grid on screen.
        if (viewModel.isLoading.value && viewModel.templates.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Two fixed columns share the width equally whatever the screen size.
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                // Keying by template.key keeps each card tied to its template when the list
                // changes; the grid needs these keys to be unique.
                items(viewModel.templates, key = { it.key }) { template ->
                    templateCard(viewModel, template)
                }
            }
        }
    }
}

@Composable
private fun templateCard(viewModel: OnBoardingViewModel, template: Template) {
    // Selection is looked up by key in templateIds, so it follows the view model rather than any
    // state kept in the card.
    val selected = viewModel.templateIds.contains(template.key)
    // A selected card gets a 2 dp border in the primary color, any other a 1 dp border in
    // onSurface at 20 percent alpha.
    Surface(
        modifier = Modifier
            .padding(6.dp)
            .fillMaxWidth()
            // Toggles by key, tracking the direction of the toggle.
            .clickable(onClick = TemplateToggleAction(viewModel, template)),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            if (selected) 2.dp else 1.dp,
            if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
        ),
    ) {
        Column(modifier = Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 48 dp icon view is given template.iconUrl on every update.
            AndroidView(
                factory = { context -> SimpleDraweeView(context) },
                update = { view -> view.setImageURI(template.iconUrl) },
                modifier = Modifier.size(48.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = template.prettyName, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        }
    }
}

/**
 * A radio row shared by the theme, appearance and plan lists; the row and its RadioButton call the
 * same onSelect, so a tap on the label or on the button acts alike.
 */
@Composable
private fun choiceRow(label: String, selected: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button only mirrors selected; it changes when the caller's state changes after
        // onSelect, not by itself.
        RadioButton(selected = selected, onClick = onSelect)
        Text(text = label, style = MaterialTheme.typography.body1)
    }
}
