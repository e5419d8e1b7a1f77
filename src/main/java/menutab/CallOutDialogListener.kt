package menutab

import com.tallatia.tallatia.app.data.models.ItemGroup
import app.callout.SolveDor

internal class CallOutDialogListener(
    val fragment: MenuTabFragment,
    val callOut: ItemGroup
) : SolveDor.DismissListener {

    /**
     * This always returns true, so the dismissal always goes ahead after clearing the call out
     * state.
     */
    override fun canDismiss(): Boolean {

        fragment.viewModel.apply {

            // Remove the call out from the call out helper.
            callOutHelper.removeById(callOut.identifier)

            callOutVisible = false

            // The referral call out opens the referral rewards screen.
            if (callOut.identifier == "referring_friends_rewards_menu_r44_mobile") {
                anchorItemGroup.value = null
                // postValue delivers on the main thread later, so it also works when called off
                // the main thread.
                referralsEvent.postValue(true)
            }

            // Removing this key ends any call out sequence in progress.
            isSequenceInProgress = false
        }
        return true
    }

    override fun onDismiss() {
        fragment.apply {
            callOutDialog = null
            viewModel.callOutVisible = false
        }
    }
}
