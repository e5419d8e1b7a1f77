/*
 * Builds the AI creator screen in Compose: a top bar with close and create actions, a scrollable
 * form where the user picks a category and fills in a prompt and an optional description, and an
 * overlay composed whenever the view model reports a result. AICreatorViewModel holds the screen
 * data; the composables read its state values and pass taps and text edits to its methods, so what
 * is drawn follows whatever the view model publishes. AICreatorContent also keeps local focus and
 * scroll state and uses layout callbacks to work out where to scroll when a field gains focus. It
 * composes AICreatorLoadingState and RequestsCountMessage itself, and both read the same view
 * model.
 */
package ai.job

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.profile.ProfileTopBar
import app.ui.profile.EditableTextField
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import kotlinx.coroutines.launch
import modifiers.noRippleClickable

/**
 * Lays out the whole creator screen. Focus flags, the scroll target and the scroll state are
 * remembered locally, so they survive recomposition but not leaving the screen. Everything else is
 * read from the view model on each recomposition.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AICreatorContent(viewModel: AICreatorViewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Set by the prompt field's focus callback. It is read by the description field's callback to
    // decide whether to scroll, and by the bottom spacer to decide whether to add room.
    val isPromptFocused = remember { mutableStateOf(false) }
    // Mirror of the prompt flag for the description field; the two flags are only ever written by
    // their own field's onFocusChanged.
    val isDescriptionFocused = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Scroll target in pixels: the prompt title's y in the root minus the header height. Both
    // focus callbacks scroll here, so focusing either field brings the prompt title up.
    val promptOffset = remember { mutableStateOf(0f) }
    // Needed because animateScrollTo is a suspend function and focus callbacks are not coroutines.
    val coroutineScope = rememberCoroutineScope()
    // Shared with the outer clickable so that taps register with no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Height of the top bar, used to work out where to scroll when a field gets focus
    var headerHeight = 0f

    AppTheme.ProvideTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.currentColors().material.surface)
        ) {

            // headerHeight is written during layout and read by the prompt title's position
            // callback. Because it is a plain local rather than state, writing it causes no
            // recomposition. The unnamed true (showNavIcon) goes positionally to ProfileTopBar.
            ProfileTopBar(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    headerHeight = coordinates.size.height.toFloat()
                },
                title = stringResource(R.string.label_ai_creator),
                true,
                navIconOnClick = {
                    keyboardController?.hide()
                    viewModel.onCloseClicked()
                },
                actionLabel = R.string.label_create,
                actionEnabled = viewModel.isSubmitEnabled,
                actionButtonOnClick = {
                    keyboardController?.hide()
                    viewModel.onCreateClicked()
                },
                backgroundColor = AppTheme.currentColors().controlsBackground,
                navIcon = R.drawable.svg_close_primary
            )

            // Tapping outside the fields drops focus and hides the keyboard
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
                    .focusable()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Clearing focus makes both onFocusChanged callbacks write false, which
                        // also removes the 350dp spacer at the bottom.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
            ) {

                // Header block on the controls background: the intro text, the optional request
                // counter, and either the category list or the unavailable notice.
                Column(modifier = Modifier.background(AppTheme.currentColors().controlsBackground)) {

                    Spacer(modifier = Modifier.height(20.dp))

                    Text(
                        stringResource(R.string.label_ai_creator_message),
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                        color = AppTheme.currentColors().textSecondary,
                        fontSize = 13.sp
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // `?.isEmpty() != false` is true for a null list (null != false) and for an
                    // empty one. The notice therefore shows for null or empty categories, but only
                    // once loading has ended. While loading, the else branch runs and the FlowRow
                    // has no children.
                    if (viewModel.categories?.isEmpty() != false && !viewModel.isLoading.value) {
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            stringResource(R.string.label_ai_creator_unavailable),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 40.dp, end = 40.dp),
                            color = AppTheme.currentColors().textSecondary,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    } else {
                        // The draft state is read as a user object. The counter shows only when
                        // remainingAiRequests is known and at most 5: with 3 the message appears,
                        // with 6 or null nothing is added.
                        val user = viewModel.draftState.value
                        user?.limits?.remainingAiRequests?.let { maxRequests ->
                            if (maxRequests <= 5) {
                                RequestsCountMessage(viewModel, maxRequests)
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                        }

                        // Wraps the category names onto as many rows as needed, spreading each row
                        // evenly with 14dp between rows.
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 40.dp, end = 40.dp),
                            mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
                            crossAxisSpacing = 14.dp
                        ) {
                            // Each name is a plain clickable Text. Selecting one goes to the view
                            // model, whose selectedCategory value then drives the form below.
                            viewModel.categories?.forEach { category ->
                                Text(
                                    category.name,
                                    modifier = Modifier.clickable { viewModel.onCategorySelected(category) }
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // The prompt and description section exists only while a category is selected.
                // With null, the screen goes straight from the header block to the learn-more
                // text.
                val selectedCategory: AIPrompt? = viewModel.selectedCategory.value

                selectedCategory?.let {

                    Spacer(modifier = Modifier.height(25.dp))

                    Column(modifier = Modifier.padding(start = 25.dp, end = 25.dp)) {

                        // Recomputed each time the title is placed. Example: title at y=400px in
                        // the root with a 150px header gives a target of 250px.
                        Text(
                            it.name,
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                promptOffset.value = coordinates.positionInRoot().y - headerHeight
                            },
                            fontSize = 16.sp
                        )

                        Spacer(modifier = Modifier.height(5.dp))

                        // Delegated collection, so each new value in promptText recomposes this
                        // field. Every keystroke goes through onPromptChanged rather than being
                        // held locally.
                        val prompt by viewModel.promptText.collectAsState()
                        EditableTextField(
                            value = prompt,
                            onValueChange = { text -> viewModel.onPromptChanged(text) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = 100.dp)
                                .onFocusChanged { focusState ->
                                    isPromptFocused.value = focusState.isFocused
                                    // Scrolls only when the description flag, as last written, is
                                    // false. Passing focus from description to prompt may
                                    // therefore not start a second animation.
                                    if (focusState.isFocused && !isDescriptionFocused.value) {
                                        coroutineScope.launch {
                                            // The float target is truncated by toInt, so 250.7px
                                            // scrolls to 250.
                                            scrollState.animateScrollTo(promptOffset.value.toInt())
                                        }
                                    }
                                }
                                .border(
                                    1.dp,
                                    if (viewModel.isPromptInvalid()) AppTheme.currentColors().material.error
                                    else AppTheme.currentColors().borders,
                                    RoundedCornerShape(3.dp)
                                )
                                .background(AppTheme.currentColors().sectionBackground)
                                .padding(8.dp),
                            placeHolder = it.primaryDisplayHint,
                            singleLine = false,
                            maxLines = 10,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
                        )

                        // Counter of characters left against 300, shown only while the view model
                        // flags the prompt as near its limit. Example: 280 characters shows "20".
                        // The value comes from a second collectAsState on the same flow.
                        if (viewModel.isPromptNearLimit) Text(
                            "${300 - viewModel.promptText.collectAsState().value.length}",
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.currentColors().material.error,
                            textAlign = TextAlign.End
                        )

                        // The description block appears only when the category has a
                        // primaryDisplayPrompt, and that text becomes its label. Inside, `it` now
                        // refers to this string rather than the category.
                        selectedCategory.primaryDisplayPrompt?.let {
                            Spacer(modifier = Modifier.height(25.dp))

                            Text(it, fontSize = 16.sp)

                            Spacer(modifier = Modifier.height(5.dp))

                            val description by viewModel.descriptionText.collectAsState()
                            EditableTextField(
                                value = description,
                                onValueChange = { text -> viewModel.onDescriptionChanged(text) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        1.dp,
                                        if (viewModel.isDescriptionInvalid()) AppTheme.currentColors().material.error
                                        else AppTheme.currentColors().borders,
                                        RoundedCornerShape(3.dp)
                                    )
                                    .background(AppTheme.currentColors().sectionBackground)
                                    .padding(8.dp)
                                    .onFocusChanged { focusState ->
                                        isDescriptionFocused.value = focusState.isFocused
                                        // Like the prompt field, this scrolls to promptOffset
                                        // rather than to the description's own position, and only
                                        // when the prompt flag is false.
                                        if (focusState.isFocused && !isPromptFocused.value) {
                                            coroutineScope.launch {
                                                scrollState.animateScrollTo(promptOffset.value.toInt())
                                            }
                                        }
                                    },
                                placeHolder = if (!selectedCategory.secondaryDisplayHint.isNullOrEmpty()) {
                                    // The `!!` cannot throw, because the check just above has
                                    // already ruled out null and empty. Without a secondary hint
                                    // the placeholder is an empty string.
                                    selectedCategory.secondaryDisplayHint!!
                                } else "",
                                singleLine = false,
                                maxLines = 8,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                            )

                            // Same counter pattern against 50: a 45-character description shows
                            // "5".
                            if (viewModel.isDescriptionNearLimit()) Text(
                                "${50 - viewModel.descriptionText.collectAsState().value.length}",
                                modifier = Modifier.fillMaxWidth(),
                                color = AppTheme.currentColors().material.error,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    stringResource(R.string.label_ai_creator_learn_more),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 25.dp, end = 25.dp),
                    color = AppTheme.currentColors().textPlaceHolder,
                    fontSize = 13.sp
                )

                // noRippleClickable comes before padding, so the padded area around the label also
                // responds to taps.
                Text(
                    stringResource(R.string.label_learn_more),
                    modifier = Modifier
                        .noRippleClickable { viewModel.onLearnMoreClicked() }
                        .padding(start = 25.dp, end = 25.dp),
                    color = AppTheme.currentColors().material.primary,
                    fontSize = 13.sp
                )

                // Extra room so the focused field can be scrolled above the keyboard
                if (isPromptFocused.value || isDescriptionFocused.value) {
                    // Adds 350dp of scrollable space while either field holds focus, so
                    // animateScrollTo has room to lift the field above the keyboard. The space
                    // vanishes as soon as both flags are false.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(350.dp)
                    )
                }
            }
        }

        // Each composition in which hasResult holds forces focus off the fields and hides the
        // keyboard before composing the overlay. force = true clears focus even if the focused
        // node would otherwise keep it.
        if (viewModel.hasResult()) {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
            AICreatorLoadingState(viewModel)
        }
    }
}

/**
 * Draws the overlay shown while a result exists: a full-size translucent layer with a cancel
 * button, then a column with either an endless loader or a warning image, a bold title and a
 * progress or result line. Every branch depends on isGenerationFinished and generationState, so
 * the same composable serves both the in-progress and the finished state.
 */
@Composable
fun AICreatorLoadingState(viewModel: AICreatorViewModel) {
    // The composition is loaded from the app's assets and is null until loading completes;
    // LottieAnimation is passed that value as is.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("animations/tallatia_loader.json"))

    // Full-screen overlay; the empty click handler keeps touches from reaching the screen below
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.currentColors().generalBackground.copy(alpha = 0.95f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
    ) {
        // Cancel is routed to the view model; the overlay disappears only when hasResult turns
        // false.
        IconButton(onClick = { viewModel.onCancelGenerationClicked() }) {
            Icon(painterResource(R.drawable.svg_close_primary), contentDescription = "")
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A finished generation shows a static warning image; otherwise the Lottie loader repeats
        // indefinitely.
        if (viewModel.isGenerationFinished()) {
            Image(painterResource(R.drawable.octagon_exclamation_large), contentDescription = "")
        } else {
            LottieAnimation(composition, iterations = LottieConstants.IterateForever)
        }

        Spacer(modifier = Modifier.height(25.dp))

        // Finished: fixed "no results" text. In progress: the message from generationState, which
        // may be null, in which case no title is drawn.
        val title = if (viewModel.isGenerationFinished()) {
            stringResource(R.string.label_no_results_found)
        } else {
            viewModel.generationState.value?.message
        }
        title?.let {
            Text(
                it,
                modifier = Modifier.padding(start = 40.dp, end = 40.dp),
                color = if (viewModel.isGenerationFinished()) AppTheme.currentColors().material.error
                else AppTheme.currentColors().text,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Drawn only when generationState is non-null. Once finished it shows the state's message;
        // before that, the percent is formatted into a progress string, so a percent of 40 is
        // passed in as 40.
        viewModel.generationState.value?.let { progress ->
            Text(
                if (viewModel.isGenerationFinished()) progress.message
                else stringResource(R.string.label_ai_request_progress_message, progress.percent),
                modifier = Modifier.padding(start = 40.dp, end = 40.dp),
                color = AppTheme.currentColors().textPlaceHolder,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows how many AI requests are left, worded for personal or team plans, with a crown icon on
 * personal plans only. It reads the draft state again rather than taking the plan as a parameter.
 */
@Composable
fun RequestsCountMessage(viewModel: AICreatorViewModel, maxRequests: Int) {
    val user = viewModel.draftState.value
    // Personal only when a subscription exists and isTeams is false. A null user or subscription
    // gives null == false, which is false, so those cases get the team wording.
    val isPersonalPlan = user?.subscription?.isTeams == false
    val requestsCountMessage = if (isPersonalPlan) {
        stringResource(R.string.label_ai_requests_count_message, maxRequests)
    } else stringResource(R.string.label_ai_requests_count_message_on_teams, maxRequests)

    // Padding comes before background, so the surface color fills only the area inside the 25dp
    // side margins.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(25.dp, 5.dp, 25.dp, 5.dp)
            .background(AppTheme.currentColors().material.surface)
    ) {
        // Icon only on personal plans, so team plans start the text at the row's edge.
        if (isPersonalPlan) {
            Icon(
                painterResource(R.drawable.crown_fill_standard),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, bottom = 10.dp)
                    .align(Alignment.CenterVertically),
                tint = ColorPalette.amber
            )
        }
        // fillMaxWidth takes the width left after the optional icon, and the text is centred
        // vertically against it.
        Text(
            requestsCountMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp, 5.dp, 10.dp, 5.dp)
                .align(Alignment.CenterVertically),
            color = AppTheme.currentColors().text,
            fontSize = 13.sp
        )
    }

}
