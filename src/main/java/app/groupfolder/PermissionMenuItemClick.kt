/*
 * Handles the choices of a role popup for one member in the members dialog. Each choice asks
 * membersViewModel.updateMemberRole to apply a fixed role string, passing notifyUser through, and
 * then dismisses fragment.popupWindow. The admin choice first checks whether admin can be granted;
 * if not, it logs an analytics event and offers an upgrade instead. popupWindow must be non-null
 * whenever a callback runs, because every path ends in popupWindow!!.dismiss().
 */
package app.groupfolder

import com.tallatia.tallatia.R
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import app.notice.NoticeType
import app.permissions.PermissionListener
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import logging.Logger2
import app.purchase.ui.PurchaseFragment
import app.models.SubscriptionDetails as Subs
import app.models.User
import app.zentavo.members.GroupFolderMembersDialogFragment
import com.tallatia.tallatia.mystuff.data.Folder2

class PermissionMenuItemClick(
    private val fragment: GroupFolderMembersDialogFragment,
    private val member: Any,
    private val notifyUser: Boolean
) : PermissionListener {
    /**
     * The mappings are share to viewer, unshare to contributor and role change to editor. The role
     * request is issued before the dismiss, so it stands even if the dismiss throws.
     */
    override fun onShareRequested() {
        fragment.membersViewModel
            .updateMemberRole(member, "viewer", notifyUser)
        fragment.popupWindow!!.dismiss()
    }

    override fun onUnshareRequested() {
        fragment.membersViewModel
            .updateMemberRole(member, "contributor", notifyUser)
        fragment.popupWindow!!.dismiss()
    }

    override fun onRoleChanged() {
        fragment.membersViewModel
            .updateMemberRole(member, "editor", notifyUser)
        fragment.popupWindow!!.dismiss()
    }

    override fun onPermissionsRefreshed() {
        val viewModel : MembersViewModel = fragment.membersViewModel
        val folder : Folder2? = viewModel.folder
        val user : User? = viewModel.user
        // For a group folder whose ui offers an admin role, write permission decides. Such a
        // folder without write permission falls through to the upgrade path without checking the
        // user's own admin role. Any other folder, including a null one, depends on
        // user.hasAdminRole().
        if (folder?.isGroupFolder() == true && folder.ui?.isAdminRoleAvailable() == true) {
            if (folder.hasWritePermission()) {
                fragment.membersViewModel
                    .updateMemberRole(member, "admin", notifyUser)
                fragment.popupWindow!!.dismiss()
                return
            }
        } else if (user?.hasAdminRole() == true) {
            fragment.membersViewModel
                .updateMemberRole(member, "admin", notifyUser)
            fragment.popupWindow!!.dismiss()
            return
        }
        fragment.analyticsTracker
            .logEventWithAction("iap_upgrade_from_start", "permissions")
        // A missing user or subscription only logs an error and opens no screen, but the popup is
        // still dismissed below.
        if (fragment.membersViewModel.user != null) {
            val subscription : Subs? = fragment.membersViewModel.user?.subscription
            if (subscription != null) {
                // When this subscription check passes, an OK-only notice of type UPGRADE.ordinal
                // is shown; otherwise the purchase fragment opens.
                if (subscription.isAppleOrStripe()) {
                    val builder : GenericAlertDialogBuilder = GenericAlertDialogBuilder()
                    builder.type = NoticeType.UPGRADE.ordinal
                    builder.title = fragment.getString(R.string.label_premium_feature)
                    builder.message = fragment.getString(R.string.label_manage_purchase_on_other_platform)
                    builder.hideNegativeButton = true
                    builder.positiveText = fragment.getString(R.string.label_ok)
                    builder
                        .build()
                        .showDialogFragment(
                            fragment.parentFragmentManager,
                            GenericAlertDialogFragment::class.java.name
                        )
                } else {
                    PurchaseFragment().show(fragment.parentFragmentManager, PurchaseFragment::class.java.name)
                }
            } else {
                Logger2.logError("Error launching Explore Plans screen")
            }
        } else {
            Logger2.logError("Error launching Explore Plans screen")
        }
        fragment.popupWindow!!.dismiss()
    }

}
