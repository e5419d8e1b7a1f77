/*
 * Callbacks a purchase item implements: selection with a billing listener, binding product info to
 * a view, and resume and pause hooks.
 */
package app.purchase

import app.billing.ProductInfo
import billing2.BillingListener

interface PurchaseCallbacks {
    fun onItemSelected(listener: BillingListener)
    fun bindView(productInfo: ProductInfo, fragmentProvider: FragmentProvider)
    fun onResume2()
    fun onPause2()
}
