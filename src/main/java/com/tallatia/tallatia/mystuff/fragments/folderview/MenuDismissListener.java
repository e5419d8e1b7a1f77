/*
 * Dismiss handler for one item's guided call-out: canDismiss removes it and runs per-identifier
 * follow-ups, and onDismiss clears the pending action and dialog flag, then refreshes back
 * handling.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import app.callout.SolveDor;
import app.callbacks5.ToggleCallback;

public final class MenuDismissListener implements SolveDor.DismissListener {

    public final FolderViewFragment fragment;
    public final ItemGroup item;

    public MenuDismissListener(FolderViewFragment fragment, ItemGroup item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public boolean canDismiss() {

        fragment.guidedCallOuts.removeById(item.getIdentifier());

        // For the referral call-out, a ToggleCallback host is set active, selection mode ends and
        // the referral prompt stops being pending.
        if (item.getIdentifier().equals("referring_friends_select_main_menu_r44_mobile")) {
            if (fragment.getActivity() instanceof ToggleCallback) {
                ((ToggleCallback) fragment.getActivity()).setActive(true);
            }
            fragment.viewModel.selectionEnabled = false;
            fragment.referralPrompt.state.pending = false;

        } else if (item.getIdentifier().equals("folder_background_color_menu_mobile")
                || item.getIdentifier().equals("folder_background_lesscolor_menu_mobile")) {

            // Without a home activity the dismissal is refused, though the call-out was already
            // removed above.
            if (fragment.homeActivity == null) return false;
            fragment.viewModel.showSort();
        }
        return true;
    }

    @Override
    public void onDismiss() {
        fragment.pendingAction = null;
        fragment.viewModel.dialogShowing = false;
        fragment.updateBackCallback();
    }
}
