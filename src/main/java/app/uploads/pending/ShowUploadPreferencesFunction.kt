/*
 * Slides the upload preferences panel into its frame layout. It reuses a PreferencesFragment
 * already in that frame, or creates one for the given group, then replaces the frame's content in
 * a back-stacked transaction.
 */
package app.uploads.pending

import app.preferences.PreferencesFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PreferenceGroup
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class ShowUploadPreferencesFunction(val activity: PendingUploadsActivity) : Function1<PreferenceGroup, Unit> {
    override fun invoke(group: PreferenceGroup) {
        val fragmentManager = activity.getSupportFragmentManager()
        // When a fragment is already in the frame, it is reused as it is and the group argument
        // has no effect.
        var fragment: PreferencesFragment? =
            fragmentManager.findFragmentById(
                R.id.upload_preferences_frame_layout
            ) as PreferencesFragment?
        if (fragment == null) {
            fragment = PreferencesFragment.newInstance(group, false, false)
        }
        val transactionCompat = fragmentManager.beginTransaction()
        // The enter, exit, pop-enter and pop-exit animations all use the right-side slide, so
        // opening and popping mirror each other.
        transactionCompat.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
        transactionCompat.replace(
            R.id.upload_preferences_frame_layout, fragment,
            PreferencesFragment::class.java.name
        )
        // Adding to the back stack lets Back pop the panel and play the pop animations.
        transactionCompat.addToBackStack(null)
        // commit() runs asynchronously, and it throws if called after the activity has saved its
        // state.
        transactionCompat.commit()
    }
}
