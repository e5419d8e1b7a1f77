/*
 * Hands a FragmentActivity to code that needs one, such as bindView in PurchaseCallbacks.
 */
package app.purchase

import androidx.fragment.app.FragmentActivity
interface FragmentProvider {
    fun getFragment(): FragmentActivity
}
