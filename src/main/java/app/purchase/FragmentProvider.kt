package app.purchase

import androidx.fragment.app.z_2

/**
 * Supplies the fragment a purchase view needs, fetched on demand.
 */
interface FragmentProvider {
    fun getFragment(): z_2
}
