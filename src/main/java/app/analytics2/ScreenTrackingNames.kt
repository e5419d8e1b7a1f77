/*
 * Keeps a fixed, ordered list of seven screen names in a Compose snapshot list, so Compose code
 * that reads it would recompose if the list changed.
 */
package app.analytics2

import androidx.compose.runtime.snapshots.SnapshotStateList

object ScreenTrackingNames {
    val screenNames = SnapshotStateList<String>().apply {
        add("screen_tallatia_intro")
        add("screen_getting_started")
        add("screen_getting_video")
        add("screen_theme_and_appearance")
        add("screen_profile_picture")
        add("screen_user_plan")
        add("screen_templates")
    }
}
