package menutab

/**
 * label is a string resource id; icon and iconColor are null when the entry has none.
 */
data class MenuTabItem(
    val id: Int,
    val label: Int,
    val icon: Int?,
    val iconColor: Int?
)
