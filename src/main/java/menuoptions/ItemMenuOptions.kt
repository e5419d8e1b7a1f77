/*
 * Builds the rows of an item's slide-up menu, each pairing an action id with an icon and a title
 * string. Every call returns a new MenuListItem, so a host can add any subset of rows in any
 * order.
 */
package menuoptions

import com.tallatia.tallatia.R
import menu.MenuListItem

/** The options of an item's slide-up menu (ids are the item_option_action_* the hosts handle). */
object ItemMenuOptions {
    @JvmStatic
    fun shareOption() = MenuListItem(id = R.id.item_option_action_share, icon = R.drawable.share_nodes_standard, title = R.string.menu_share)

    @JvmStatic
    fun addToCalendarOption() =
        MenuListItem(id = R.id.item_option_action_add_to_calendar, icon = R.drawable.calendar_standard, title = R.string.menu_add_to_calendar)

    @JvmStatic
    fun emailOption() = MenuListItem(id = R.id.item_option_action_email, icon = R.drawable.envelope_standard, title = R.string.menu_email)

    /**
     * The only row built without an icon, so icon keeps MenuListItem's default value.
     */
    @JvmStatic
    fun tagsOption() = MenuListItem(id = R.id.item_option_action_tags, title = R.string.menu_tags)

    @JvmStatic
    fun copyOption() = MenuListItem(id = R.id.item_option_action_copy, icon = R.drawable.copy_standard, title = R.string.menu_copy)

    @JvmStatic
    fun moveOption() = MenuListItem(id = R.id.item_option_action_move, icon = R.drawable.folder_go_to_standard, title = R.string.menu_move)

    @JvmStatic
    fun copyShareableLinkOption() =
        MenuListItem(id = R.id.item_option_action_copy_shareable_link, icon = R.drawable.link_standard, title = R.string.menu_copy_shareable_link)

    @JvmStatic
    fun setAsFolderImageOption() =
        MenuListItem(id = R.id.item_option_action_set_as_folder_image, icon = R.drawable.folder_image_standard, title = R.string.menu_set_as_folder_image)

    /**
     * deletePermanentlyOption reuses this id with trash_medium and its own title, so a handler
     * cannot tell the two rows apart by id.
     */
    @JvmStatic
    fun trashOption() = MenuListItem(id = R.id.item_option_action_trash, icon = R.drawable.trash_standard, title = R.string.menu_trash)

    /** Same action id as trash: for an item already in the trash the host deletes it for good. */
    @JvmStatic
    fun deletePermanentlyOption() =
        MenuListItem(id = R.id.item_option_action_trash, icon = R.drawable.trash_medium, title = R.string.menu_delete_permanently)
}
