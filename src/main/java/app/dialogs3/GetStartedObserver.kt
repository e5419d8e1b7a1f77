/*
 * Reacts to a list of tutorial groups for CreateLinkDialog by starting its get-started callout.
 * Only a first group of type "sequence" carrying one of three get-started names is handled. A
 * "not_dismissed" state goes to the view model's updateTutorialGroup. Any other state, null
 * included, puts the dialog in progress, disables create, shows a SolveDor callout anchored on
 * anchorView and prefills the URL field, with the callout's dismiss and click listeners both
 * holding the same dialog.
 */
package app.dialogs3

import app.callout.SolveDor
import callout.getArrowGravity
import callout.getMargin
import callout.getOffSetValue
import callout.getOverlayPadding
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import app.search3.KeyboardUtils
import util.AppUtils

class GetStartedObserver(val dialog: CreateLinkDialog) : c10.b_2<Any>() {
    override fun a() {
    }

    override fun c(e: Throwable) {
    }

    override fun e(value: Any) {
        // Because of type erasure only the List part of the cast is checked here: a non-List value
        // throws at once, while wrong element types fail only when an element is read.
        val tutorialList = value as List<ItemGroup>
        if (AppUtils.hasItems(tutorialList) && tutorialList[0].groupType == "sequence"
            && (tutorialList[0].groupName == "get_started_r25"
                    || tutorialList[0].groupName == "get_started_r31_templates"
                    || tutorialList[0].groupName == "get_started_r32_no_templates")
        ) {

            val getStartedTutorial = tutorialList[0]
            val itemGroup = getStartedTutorial
            dialog.apply {

                if (itemGroup.state != null && itemGroup.state == "not_dismissed")
                    viewModel.updateTutorialGroup(itemGroup.groupName)
                else {

                    inProgress = true
                    setCreateEnabled(false)

                    // inProgress was just set, so this hides the keyboard in every case except
                    // when the URL field has focus and the keyboard is already hidden.
                    if (inProgress &&
                        (hasUrlFocus() && isKeyboardVisible()
                                || !hasUrlFocus())
                    ) {
                        KeyboardUtils.hideKeyboard(
                            F0,
                            activity
                        )
                    }
                    val builder =
                        SolveDor.Builder(requireContext())
                            .setAnchorView(binding.anchorView)
                            .setGravity(getStartedTutorial.getArrowGravity())
                            .setMargin(getStartedTutorial.getMargin())
                            .setOverlayMargin(getStartedTutorial.getOverlayPadding(resources))
                            .setVerticalOffset(getStartedTutorial.getOffSetValue(resources))
                            .setOverlay(false)
                            .setCallOut(getStartedTutorial)
                            .setDismissListener(CreateLinkDismissListener(this))
                            .setClickListeners(CancelTutorialListener(this))


                    progressDialog11 = builder.build()
                    progressDialog11.show()


                    // For the two enter-or-paste steps, the field gets the group's extra-data URL
                    // when that URL has text and otherwise keeps its current text. Every other
                    // identifier gets the default create_link_dialog_url string, and in all cases
                    // the whole text is then selected.
                    if (getStartedTutorial.identifier.equals("get_started_r31_templates_enter_or_paste_a_link")
                        || getStartedTutorial.identifier.equals("get_started_r32_no_templates_enter_or_paste_a_link")
                    ) {
                        if (getStartedTutorial.getExtraData() != null && AppUtils.hasText(
                                getStartedTutorial.getExtraData().url
                            )
                        ) {
                            binding.urlInput.setText(getStartedTutorial.getExtraData().url)
                        }
                    } else {
                        binding.urlInput.setText(getString(R.string.create_link_dialog_url))
                    }
                    binding.urlInput.selectAll()

                }

            }

        }
    }
}
