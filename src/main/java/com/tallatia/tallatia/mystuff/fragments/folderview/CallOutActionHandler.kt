/*
 * Handles the three click callbacks of a call-out popup for one ItemGroup, acting on the
 * FolderViewFragment it holds. The primary action only opens a confirmation dialog, and the view
 * click only opens a skip-tutorial sheet that carries the call-out; neither changes any state
 * here. The secondary action changes the fragment. It removes the call-out from the fragment's
 * call-out list and cancels the fragment's pending action. Depending on the call-out's identifier,
 * it also clears pending state first, asks for further call-outs, or records the call-out as
 * shown.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import android.os.Bundle
import android.view.View
import androidx.annotation.NonNull
import app.callout.SolveDor
import app.callout.SkipTutorialSheet
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import app.alerts2.ConfirmationDialogFragment

/**
 * Each instance serves one call-out. When onSecondaryAction runs, the fragment's callOutHelper and
 * pendingAction must both be set, because each is dereferenced with !!.
 */
class CallOutActionHandler(
    val fragment: FolderViewFragment,
    val callOut: ItemGroup
) : SolveDor.PopupClickListener {

    /**
     * Asks for confirmation before cancelling the tutorial
     */
    override fun onPrimaryAction() {

        val title = fragment.resources.getString(R.string.label_guided_call_out_cancel_tutorial)
        val positiveText = fragment.getString(R.string.label_guided_call_out_cancel)
        val negativeText = fragment.getString(R.string.label_guided_call_out_resume_tutorial)
        val description = fragment.getString(R.string.label_cancel_tutorial_dialog_description)

        // Only the title, the message and the two button labels carry text, since header and
        // footer are set empty. iconResId gets -1 instead of a resource id, and themeResId is
        // given a colour resource.
        val confirmDialogData = ConfirmDialogData().apply {
            this.title = title
            this.header = ""
            this.message = description
            this.footerText = ""
            this.positiveButtonText = positiveText
            this.negativeButtonText = negativeText
            this.iconResId = -1
            this.themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        }

        val dialogFragment = ConfirmationDialogFragment()
        val args = Bundle().apply {
            this.putParcelable("ConfirmationData", confirmDialogData)
            // The dialog reads its data as a parcelable under "ConfirmationData" and request code
            // 36 under "RequestCode". Nothing in this class receives the user's answer, so these
            // keys and the code must match whatever reads the result.
            this.putInt("RequestCode", 36)
        }

        dialogFragment.arguments = args
        dialogFragment.show(
            fragment.parentFragmentManager,
            ConfirmationDialogFragment::class.java.name
        )
    }

    /**
     * A Secondary CallOut Action handler
     */
    override fun onSecondaryAction() {
        val item = this.callOut
        // For all calls outs
        val callOuts: ItemList? = fragment.callOutListProvider.callOutHelper
        // This call-out is dropped from the list by its token before any token-specific
        // handling.
        callOuts!!.removeById(item.identifier)
        // The token is the same identifier that was just used for removal, so the checks below run
        // on a call-out that is already gone from the list.
        val token: String = item.identifier
        // For the three getting-organized tokens, pending state is cleared before the pending
        // action is cancelled.
        if (token == "get_started_r25_getting_organized" || token == "get_started_r31_templates_getting_organized" || token == "get_started_r32_no_templates_getting_organized") {
            fragment.clearPendingState()
        }
        // Always cancel the pending action
        fragment.pendingAction!!.cancel()
        // Ten tokens ask the fragment for further call-outs. For example,
        // "advanced_search_start_mobile" is removed, then the pending action is cancelled, then
        // findCallOuts(1) runs. The next two tokens are marked shown in the view model instead,
        // and any other token gets no further step.
        if (token == "get_started_r25_first_item" || token == "get_started_r31_templates_first_item" || token == "get_started_r32_no_templates_first_folder" || token == "referring_friends_started_r44_mobile" || token == "advanced_search_start_mobile" || token == "advanced_search_org_start_mobile" || token == "folder_background_color_customize_mobile" || token == "folder_background_lesscolor_customize_mobile" || token == "website_creation_get_started" || token == "get_started_found_friends_intro") {
            fragment.findCallOuts(1)
        } else if (token == "invite_friends_with_link_started_mobile" || token == "get_started_found_friends_enter_group_folder") {
            fragment.viewModel.markCallOutShown(token)
        }
    }

    /**
     * Hands the whole call-out to a SkipTutorialSheet under "key_call_out". Unlike
     * onSecondaryAction, this neither removes the call-out nor touches the pending action.
     */
    override fun onViewClicked(@NonNull view: View) {
        val item = this.callOut
        val args = Bundle().apply {
            this.putParcelable("key_call_out", item)
        }
        val skipTutorialSheet = SkipTutorialSheet()
        skipTutorialSheet.setArguments(args)
        skipTutorialSheet.show(
            this.fragment.parentFragmentManager,
            SkipTutorialSheet::class.java.name
        )
    }
}
