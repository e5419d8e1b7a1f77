/*
 * Keeps the my-info screen in step with its child back stack. On every change it reports a return
 * to the root when no child fragments are left. It then either closes back through the activity or
 * posts the title of the detail screen now showing.
 */
package app.myinfo.ui

import androidx.fragment.app.FragmentManager
import com.tallatia.tallatia.R

internal class DetailFrameBackListener(private val fragment: MyInfoScreenFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fm = fragment.childFragmentManager
        val currentFragment = fm.findFragmentById(
            R.id.fragment_my_info_details_frame_layout
        )

        if(fm.fragments.size == 0) {
            fragment.viewModel.onBackToRoot()
        }

        // pop back
        if(currentFragment == null) {
            // An empty detail frame means there is nothing left to show, so the back press is
            // handed to the activity.
            val activity = fragment.activity
            activity?.onBackPressed()
        } else {
            fragment.postScreenTitle(currentFragment.tag)
        }
        // Back stays with this screen only while a detail screen is stacked.
        fragment.backPressCallback.isEnabled = fragment.hasDetailBackStack()
    }
}
