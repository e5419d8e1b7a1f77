/*
 * Turns the integer action ids of the my-info screen into navigation. The handler is a function
 * from Int to Unit. Each id opens a dialog on the child fragment manager, shows a detail fragment
 * inside the screen, or leaves the app for the store listing. Detail screens post their title
 * first and reuse a fragment already found under the same tag before creating a new one. Ids
 * without a branch do nothing.
 */
package app.myinfo.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.about.AboutAppFragment
import com.tallatia.tallatia.app.data.models.PreferenceGroup as Group
import app.help.HelpFragment
import app.preferences.PreferencesFragment
import app.presentation.streaks.StreaksDialog
import app.purchase.ui.EditSubscriptionsDialog
import app.purchase.ui.PurchaseFragment
import app.referrals.ui.ReferralsFragment2
import app.shortcut.decor.AppShortcutSelectorFragment
import logging.Logger2
import util.AppUtils

class MyInfoActionHandler(private val fragment: MyInfoScreenFragment) : (Int) -> Unit {

    override fun invoke(actionType: Int) {
        // action ids come from the my-info screen items
        when (actionType) {
            1 -> fragment.showSecondaryFragment()
            2 -> {
                fragment.firebaseTracker.logEventWithAction("iap_upgrade_from_start", "my_info")
                val dialog = PurchaseFragment()
                dialog.showDialogFragment(fragment.childFragmentManager, PurchaseFragment::class.java.name)
            }
            3 -> {
                fragment.firebaseTracker.logSimpleEvent("iap_change_plan_open")
                val dialog = EditSubscriptionsDialog()
                dialog.showDialogFragment(fragment.childFragmentManager, EditSubscriptionsDialog::class.java.name)
            }
            4 -> fragment.showOnboardingSequence(false)
            5 -> {
                fragment.postScreenTitle(PreferencesFragment::class.java.name)
                var childFragment = fragment.childFragmentManager.findFragmentByTag(
                    PreferencesFragment::class.java.name)

                // The type check rejects both null and a fragment of some other type stored under
                // the tag. Only a freshly created instance gets the root flag argument; a reused
                // one keeps its existing arguments.
                if(childFragment !is PreferencesFragment) {
                    childFragment = PreferencesFragment()
                    val arguments = Bundle()
                    arguments.putBoolean("key_is_root_my_info", true)
                    childFragment.arguments = arguments
                }

                fragment.showDetailFragment(childFragment)
            }
            6 -> {
                val response = fragment.viewModel.preferencesResponse
                // The group comes from the preferences response that UserInfoCallback stores. When
                // no look_and_feel group is found, the tap does nothing.
                val selectedGroup = AppUtils.findSectionByName("look_and_feel", response?.groups)
                if(selectedGroup != null) {
                    fragment.postScreenTitle("look_and_feel")
                    // Unlike the other detail screens, this one uses the literal section name as
                    // its tag. That tag is passed explicitly to showDetailFragment, so the lookup
                    // and the insert use the same tag.
                    var childFragment = fragment.childFragmentManager.findFragmentByTag("look_and_feel")

                    if(childFragment !is PreferencesFragment) {
                        childFragment = PreferencesFragment()
                        val arguments = Bundle()
                        // The selected group is parcelled under the PreferenceGroup class name,
                        // which is imported here as Group.
                        arguments.putParcelable(Group::class.java.name, selectedGroup)
                        arguments.putBoolean("key_look_and_feel", true)
                        childFragment.arguments = arguments
                    }

                    fragment.showDetailFragment(childFragment, "look_and_feel")
                }
            }
            7 -> {
                fragment.postScreenTitle(HelpFragment::class.java.name)
                var helpFgmt = fragment.childFragmentManager.findFragmentByTag(HelpFragment::class.java.name)

                if(helpFgmt !is HelpFragment) {
                    helpFgmt = HelpFragment()
                }
                fragment.showDetailFragment(helpFgmt)
            }
            8 -> {
                // The streaks dialog opens only when the user LiveData holds a value and that
                // value carries streak info. Otherwise the tap is ignored.
                val myInfo = fragment.viewModel.user.value
                if(myInfo != null) {
                    val streakInfo = myInfo.streakInfo
                    if(streakInfo != null) {
                        val dialog = StreaksDialog()

                        val arguments = Bundle()
                        arguments.putParcelable("key_parcel_streak_info", streakInfo)
                        dialog.arguments = arguments

                        dialog.showDialogFragment(fragment.childFragmentManager, StreaksDialog::class.java.name)
                    }
                }
            }
            9 -> {
                fragment.postScreenTitle(AppShortcutSelectorFragment::class.java.name)
                var childFragment = fragment.childFragmentManager.findFragmentByTag(
                    AppShortcutSelectorFragment::class.java.name)

                if(childFragment !is AppShortcutSelectorFragment) {
                    childFragment = AppShortcutSelectorFragment()
                }

                fragment.showDetailFragment(childFragment)
            }
            10 -> {
                fragment.postScreenTitle(AboutAppFragment::class.java.name)
                var childFragment = fragment.childFragmentManager.findFragmentByTag(
                    AboutAppFragment::class.java.name)

                if(childFragment !is AboutAppFragment) {
                    childFragment = AboutAppFragment()
                }

                fragment.showDetailFragment(childFragment)
            }
            11 -> {
                try {
                    // The store app's market scheme is tried first. If no activity handles it, the
                    // web listing is the fallback. If that also has no handler, the failure is
                    // only logged.
                    fragment.startActivity(Intent(
                            Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tallatia.tallatia")))
                } catch (e: ActivityNotFoundException) {
                    try {
                        fragment.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.tallatia.tallatia")))
                    } catch (e: ActivityNotFoundException) {
                        Logger2.d(e)
                    }

                }
            }
            12 -> {
                fragment.postScreenTitle(ReferralsFragment2::class.java.name)
                var childFragment = fragment.childFragmentManager.findFragmentByTag(
                    ReferralsFragment2::class.java.name)

                if(childFragment !is ReferralsFragment2) {
                    // A new referrals fragment is told whether the screen currently holds a
                    // call-out popup. A reused fragment keeps the value it was created with.
                    val isPreloaded = fragment.solveDor != null
                    childFragment = ReferralsFragment2.newInstance(isPreloaded)
                }

                fragment.showDetailFragment(childFragment)
            }
        }
    }
}
