/*
 * Handles dismissal of a RalveToFragment callout. canDismiss removes the callout from
 * callOutHelper and clears the pending flag. For some callout identifiers it then fires the
 * matching menu action through handleMenuItemClick. Finally it clears currentCallOutState and
 * schedules a relayout. onDismiss clears the fragment's solveDor reference, the pending flag and
 * currentCallOutState, and disables backPressedCallback. Both callbacks reset isCallOutPending and
 * currentCallOutState, so those two end up cleared whichever callback runs.
 */
package app.ralveto

import app.callout.SolveDor
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import menu.MenuListItem

class CalloutActionListener(val fragment: RalveToFragment, val callOut: ItemGroup) : SolveDor.DismissListener {
    /**
     * Always returns true, so dismissal is never blocked. All its work happens as side effects
     * before that return.
     */
    override fun canDismiss(): Boolean {
        with(fragment) {
            // Drops this callout from callOutHelper before any menu action runs, so the helper no
            // longer holds it when handleMenuItemClick is called.
            viewModel.callOutHelper.removeById(callOut.identifier)
            viewModel.isCallOutPending = false
            // An identifier that matches none of the branches gets no menu action, only the
            // cleanup after the if chain.
            if (callOut.identifier == "folder_background_lesscolor_background_mobile"
                || callOut.identifier == "folder_background_color_background_mobile") {
                // Both folder background identifiers lead to the same change-image item. Unlike
                // the plus-menu items below, this item gets no color arguments.
                viewModel.handleMenuItemClick(
                        MenuListItem(
                                R.id.menu_folder_change_image,
                                R.drawable.folder_image_standard,
                                R.string.menu_change_image_cover_only,
                                contentDescription = R.string.content_description_change_background
                        )
                )
            } else if (callOut.identifier == "get_started_r25_with_a_link"
                || callOut.identifier == "get_started_r31_templates_with_a_link"
                || callOut.identifier == "get_started_r32_no_templates_with_a_link") {
                // The three get_started identifiers that end in with_a_link all share the link
                // plus-menu item.
                viewModel.handleMenuItemClick(
                        MenuListItem(
                                R.id.plus_menu_link,
                                R.drawable.link_standard,
                                R.string.plus_menu_link,
                                R.color.plus_menu_link_color,
                                R.color.text,
                                contentDescription = R.string.plus_menu_link,
                        )
                )
            } else if (callOut.identifier == "get_started_r32_no_templates_select_folder") {
                viewModel.handleMenuItemClick(
                        MenuListItem(
                                R.id.plus_menu_folder,
                                R.drawable.folder,
                                R.string.plus_menu_folder,
                                R.color.plus_menu_folder_color,
                                R.color.text,
                                contentDescription = R.string.plus_menu_folder
                        )
                )
            } else if (callOut.identifier == "website_creation_roll") {
                viewModel.handleMenuItemClick(
                        MenuListItem(
                                R.id.plus_menu_roll,
                                R.drawable.rolls_standard,
                                R.string.plus_menu_roll,
                                R.color.plus_menu_roll_color,
                                R.color.text,
                                contentDescription = R.string.plus_menu_roll
                        )
                )
            }

            // Runs after any menu click, so the callout state is null whichever branch was taken.
            viewModel.currentCallOutState.value = null
            // The relayout is posted 50 ms later. If the fragment has no view now, nothing is
            // scheduled. The view is read again when the runnable runs, so a view gone by then is
            // skipped.
            fragment.view?.postDelayed({
                fragment.view?.requestLayout()
            }, 50)
            return true
        }
    }

    override fun onDismiss() {
        fragment.solveDor = null
        fragment.viewModel.isCallOutPending = false
        fragment.viewModel.currentCallOutState.value = null
        // Turns off the fragment's back-press handling once the popup has closed.
        fragment.backPressedCallback.isEnabled = false
    }
}
