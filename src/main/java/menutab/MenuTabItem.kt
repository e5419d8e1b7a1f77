/*
 * One entry of the menu tab list: tab id, label resource, and optional icon and icon colour
 * resources.
 */
package menutab

data class MenuTabItem(
    val tabId: Int,
    val labelResId: Int,
    val iconResId: Int?,
    val iconColorResId: Int?
)
