package app.items

import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup

class Checksum(
    val kind: Int,
    val f: w10.l_2,
) : p00.e_2, p00.d_2 {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? = when (kind) {
        0 -> f(t) as k00.j_2
        1 -> f(t) as k00.j_2
        2 -> f(t) as k00.j_2
        3 -> f(t) as k00.j_2
        else -> f(t) as k00.j_2
    }

    /**
     * Touches UserSearchViewGroup before calling f, so that class is initialized first; the result
     * of f is dropped.
     */
    override fun d(t: Any?) {
        // Reading this static field makes sure UserSearchViewGroup is initialized.
        @Suppress("UNUSED_VARIABLE")
        val initMarker = UserSearchViewGroup.initMarker
        f(t)
    }
}
