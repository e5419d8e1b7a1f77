/*
 * Declares a single no-argument callback that is invoked to request a refresh.
 */
package app.holder

interface OnRefreshListener {
  fun onRefresh()
}
