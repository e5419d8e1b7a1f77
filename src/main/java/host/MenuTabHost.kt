package host

/**
 * The screen that owns the bottom menu tabs; told when the selected tab is tapped again.
 */
interface MenuTabHost {
    fun onMenuTabReselected()
}
