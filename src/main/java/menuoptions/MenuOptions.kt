/*
 * Builds the entries of an item's options menu, one factory per action, each filling a
 * MenuListItem with an action id, an icon drawable, a label string and a content-description
 * string, all Android resource ids. A caller calls the factories it needs and puts the results
 * together into a menu, and a click handler later tells the entries apart by the action id alone.
 * The class has no fields, so the factories need no call order and can be used from any instance.
 */
package menuoptions

import com.tallatia.tallatia.R
import menu.MenuListItem

/**
 * The standard options of an item's menu, each with its action id, icon, label and content
 * description. Every call returns a new option, so a caller may change it (enable it, mark it as a
 * premium feature) without affecting other menus.
 */
class MenuOptions {

    /**
     * Label and content description are the same string here and in every factory except
     * copyToFolderOption and trashOption, which use their own content-description strings.
     */
    fun openOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_open, R.drawable.square_arrow_up_right_standard, R.string.menu_open, contentDescription = R.string.menu_open)

    fun copyLinkOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_copy_shareable_link, R.drawable.link_standard, R.string.menu_copy_shareable_link, contentDescription = R.string.menu_copy_shareable_link)

    fun shareOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_share, R.drawable.share_nodes_standard, R.string.menu_share, contentDescription = R.string.menu_share)

    fun previewOption(): MenuListItem =
        MenuListItem(R.id.item_option_view_image, R.drawable.image_standard, R.string.menu_preview, contentDescription = R.string.menu_preview)

    /**
     * favoriteOption and unfavoriteOption share the action id item_option_action_favorite, so a
     * handler matching on the id reaches the same branch for both. Only the icon (heart_plus
     * versus heart_fill) and the strings tell which state the menu shows.
     */
    fun favoriteOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_favorite, R.drawable.heart_plus_standard, R.string.menu_favorite, contentDescription = R.string.menu_favorite)

    fun unfavoriteOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_favorite, R.drawable.heart_fill_standard, R.string.menu_unfavorite, contentDescription = R.string.menu_unfavorite)

    fun sendOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_email, R.drawable.envelope_standard, R.string.menu_email, contentDescription = R.string.menu_email)

    fun duplicateOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_copy, R.drawable.copy_standard, R.string.menu_copy, contentDescription = R.string.menu_copy)

    fun downloadOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_download, R.drawable.download_standard, R.string.menu_download, contentDescription = R.string.menu_download)

    fun copyToFolderOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_add_to_folder, R.drawable.folder_plus_standard, R.string.menu_add_to_folder, contentDescription = R.string.content_description_add_to_folder)

    fun detailsOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_item_info, R.drawable.circle_info_standard, R.string.menu_item_info, contentDescription = R.string.menu_item_info)

    /**
     * Its action id names syncing from Google, while the label is the general menu_sync string.
     */
    fun googleDocOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_sync_from_google, R.drawable.circle_arrows_rotate_solid_standard, R.string.menu_sync, contentDescription = R.string.menu_sync)

    /**
     * This is the only factory whose icon is the small variant (eye_slash_small) rather than a
     * _standard one.
     */
    fun hideOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_hide, R.drawable.eye_slash_small, R.string.menu_hide, contentDescription = R.string.menu_hide)

    fun moveOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_move, R.drawable.folder_go_to_standard, R.string.menu_move, contentDescription = R.string.menu_move)

    fun removeOfflineOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_remove_offline, R.drawable.circle_xmark_line_solid_standard, R.string.menu_remove_offline, contentDescription = R.string.menu_remove_offline)

    fun renameOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_rename, R.drawable.pencil_standard, R.string.menu_rename, contentDescription = R.string.menu_rename)

    fun restoreOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_restore, R.drawable.clock_standard, R.string.menu_restore, contentDescription = R.string.menu_restore)

    fun setCoverOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_set_as_folder_image, R.drawable.folder_image_standard, R.string.menu_set_as_folder_image, contentDescription = R.string.menu_set_as_folder_image)

    /**
     * Like copyToFolderOption, the content description comes from a content_description_ string,
     * not from the menu label.
     */
    fun trashOption(): MenuListItem =
        MenuListItem(R.id.item_option_action_trash, R.drawable.trash_standard, R.string.menu_trash, contentDescription = R.string.content_description_trash)
}
