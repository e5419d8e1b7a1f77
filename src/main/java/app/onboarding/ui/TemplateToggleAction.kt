/*
 * Click action that moves template.key into or out of viewModel.templateIds and tracks an event
 * named for the new state.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.data.models.Template
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class TemplateToggleAction(private val viewModel: OnBoardingViewModel, private val template: Template) : () -> Unit {
    override fun invoke() {
        // The membership check picks the branch, so each click reverses the one before it, and a
        // removal sends the off event.
        if (viewModel.templateIds.contains(template.key)) {
            viewModel.templateIds.remove(template.key)
            viewModel.firebaseTracker.track("onboard_feed_template_off")
        } else {
            viewModel.templateIds.add(template.key)
            viewModel.firebaseTracker.track("onboard_feed_template_on")
        }
    }
}
