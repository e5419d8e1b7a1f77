/*
 * Three callbacks with no arguments and no results: reset, refresh and clear.
 */
package listeners2

interface StateListener {
    fun onReset()

    fun onRefresh()

    fun onClear()
}
