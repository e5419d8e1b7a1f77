/*
 * Immutable pair of a start index and an item count, both zero by default.
 */
package app.folderview.offline

data class RecyclerViewIndexesWrapper(val startIndex: Int = 0, val itemCount: Int = 0)
