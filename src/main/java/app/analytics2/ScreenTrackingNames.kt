package app.analytics2

import x0.v_2

/**
 * Screen names tracked by analytics, listed in insertion order.
 */
object ScreenTrackingNames {
    val screenNames = v_2<String>().apply {
        add("screen_tallatia_intro")
        add("screen_getting_started")
        add("screen_getting_video")
        add("screen_theme_and_appearance")
        add("screen_profile_picture")
        add("screen_user_plan")
        add("screen_templates")
    }
}
