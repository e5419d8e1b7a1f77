/*
 * Publishes each received play info as the view model's navigation event, replacing the previous
 * value.
 */
package app.onboarding.ui

import app.fullscreenvideo.OnPlayInfo as PlayInfo
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

private class PlayInfoHandler(
    private val viewModel: OnBoardingViewModel
) : Function1<PlayInfo, Unit> {
    override fun invoke(playInfo: PlayInfo) {
        viewModel.navigationEvent.value = playInfo
    }
}
