/*
 * Maps a numeric account menu entry id to an action on the owning AccountFragment, called as a
 * plain function of Int. Most ids open a child panel through fragment.showPanel, reusing a
 * fragment already registered in the child fragment manager under its class name and otherwise
 * creating a new one. Id 3 chooses a password screen from the current user's state, and id 5 only
 * posts to view model LiveData, so the fragment's observers react to it. Ids outside 1 to 9 do
 * nothing.
 */
package app.account.ui2

import android.os.Bundle
import app.biometric.settings.BiometricSettingsFragment
import app.closeaccount.ui.CloseAccountFragment
import app.signup.ResetPasswordFragment
import app.signup.SetPasswordFragment
import app.webhistory.RecentWebHistoryFragment
import velleno.VelleNoFragment
import membership.VallaLorFragment
import ui.previousemails.PreviousContactsFragment

class AccountNavigationHandler(val fragment: AccountFragment) : (Int) -> Unit {

    override fun invoke(entityId: Int) {
        when (entityId) {
            1 -> {
                // A fragment found under the class-name tag is reused so its state is kept;
                // anything of another type under that tag is discarded and a fresh instance is
                // made, so showPanel always gets the expected class.
                var panel = fragment.getChildFragmentManager().findFragmentByTag(VallaLorFragment::class.java.name)
                if (panel !is VallaLorFragment)
                    panel = null
                panel = panel ?: VallaLorFragment()
                fragment.showPanel(panel)
            }
            2 -> fragment.showAccountInfo(false)
            3 -> {
                val user = fragment.viewModel.userState
                // With no user state, id 3 does nothing.
                if (user != null) {
                    // Passwordless accounts get SetPasswordFragment with forgot-password false;
                    // all others get ResetPasswordFragment in change mode, carrying the user's
                    // token and email.
                    if (user.isPasswordless) {
                        val bundle = Bundle()
                        bundle.putBoolean("parcelForgotPassword", false)
                        bundle.putString("parcelEmail", user.email)
                        fragment.showPanel(SetPasswordFragment().apply { arguments = bundle })
                    } else {
                        val token = user.token
                        val email = user.email
                        val panel = ResetPasswordFragment()
                        val bundle = Bundle()
                        bundle.putString("Token", token)
                        bundle.putString("Email", email)
                        bundle.putBoolean("IsChangingPassword", true)
                        panel.arguments = bundle
                        fragment.showPanel(panel)
                    }
                }
            }
            4 -> {
                var panel = fragment.getChildFragmentManager().findFragmentByTag(BiometricSettingsFragment::class.java.name)
                if (panel !is BiometricSettingsFragment)
                    panel = null
                panel = panel ?: BiometricSettingsFragment()
                fragment.showPanel(panel)
            }
            5 -> {
                val model = fragment.viewModel
                // With organizations, the list is offered if it has entries; an empty list posts
                // showChangeBrand instead of showOrganizations.
                if (model.hasOrganizations) {
                    val list = model.myOrganizationsListHelper.getOrganizations().organizationInfoList
                    if (list.isNotEmpty()) {
                        model.showOrganizations.postValue(list)
                    } else {
                        model.showChangeBrand.postValue(null)
                    }
                } else {
                    val user = model.userState
                    // A paid plan bought on another platform (web, iOS) can only be changed there.
                    val plan = user?.subscription
                    // Only a subscribed plan with a non-null platform other than "android",
                    // compared ignoring case, goes to the other-platform prompt. For example,
                    // platform "iOS" posts showUpgradeOnOtherPlatform, while "Android", a null
                    // platform, an unsubscribed plan or no user at all posts showUpgrade.
                    if (plan != null && plan.isSubscribed && plan.platform != null && !plan.platform.equals("android", ignoreCase = true)) {
                        model.analyticsTracker?.logEventWithAction("iap_needs_upgrade_on_other_platform", "my_brands")
                        model.showUpgradeOnOtherPlatform.postValue(null)
                    } else {
                        model.analyticsTracker?.logEventWithAction("iap_needs_upgrade", "my_brands")
                        model.showUpgrade.postValue(null)
                    }
                }
            }
            6 -> {
                var panel = fragment.getChildFragmentManager().findFragmentByTag(PreviousContactsFragment::class.java.name)
                if (panel !is PreviousContactsFragment)
                    panel = null
                panel = panel ?: PreviousContactsFragment()
                fragment.showPanel(panel)
            }
            7 -> {
                var panel = fragment.getChildFragmentManager().findFragmentByTag(RecentWebHistoryFragment::class.java.name)
                if (panel !is RecentWebHistoryFragment)
                    panel = null
                // Arguments are set only on a newly created instance; a reused panel keeps the
                // arguments it was created with.
                panel = panel ?: RecentWebHistoryFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("Key_Is_My_Info", true)
                    }
                }
                fragment.showPanel(panel)
            }
            8 -> {
                var panel = fragment.getChildFragmentManager().findFragmentByTag(VelleNoFragment::class.java.name)
                if (panel !is VelleNoFragment)
                    panel = null
                panel = panel ?: VelleNoFragment.newInstance(false, false)
                fragment.showPanel(panel)
            }
            9 -> {
                var panel = fragment.getChildFragmentManager().findFragmentByTag(CloseAccountFragment::class.java.name)
                if (panel !is CloseAccountFragment)
                    panel = null
                panel = panel ?: CloseAccountFragment()
                fragment.showPanel(panel)
            }
        }
    }
}
