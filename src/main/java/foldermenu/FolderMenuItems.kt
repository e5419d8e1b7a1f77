package foldermenu

import app.permissions.PermissionLetters
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import menu.MenuListItem

/**
 * The rows of the folder menu (the slide-up menu of a folder). The fixed rows are built by the
 * companion; the rows that depend on the folder shown (info, layout, calendar, sort and organize)
 * by an instance, one per menu being built. Every call returns a new row, so a caller may change
 * its enabled and premium flags freely.
 */
class FolderMenuItems {

    /** Folder info: the counts and details of the folder; offered for every folder. */
    fun folderInfo(folder: Folder2?): MenuListItem {
        return MenuListItem(
            id = R.id.menu_folder_info,
            imageId = R.drawable.circle_info_standard,
            labelId = R.string.menu_folder_info,
            contentDescriptionId = R.string.content_description_folder_info
        ).apply { enabled = folder != null }
    }

    /** Change layout (grid, list, gallery): listed always, enabled only when the user may edit. */
    fun changeLayout(folder: Folder2?, canEdit: Boolean): MenuListItem {
        return MenuListItem(
            id = R.id.menu_folder_change_layout,
            imageId = R.drawable.grid_2_standard,
            labelId = R.string.menu_change_layout,
            contentDescriptionId = R.string.content_description_change_layout
        ).apply { enabled = folder != null && canEdit }
    }

    /** Add the folder to the calendar. */
    fun addToCalendar(folder: Folder2?): MenuListItem {
        return MenuListItem(
            id = R.id.menu_folder_add_to_calendar,
            imageId = R.drawable.calendar_standard,
            labelId = R.string.menu_add_to_calendar,
            contentDescriptionId = R.string.content_description_add_to_calendar
        ).apply { enabled = folder != null }
    }

    /**
     * Appends the folder's own options to [items]: Sort, for any folder, then Organize, for a folder
     * the user may edit that is not one of the special folders (when [specialFoldersInfo] is given).
     */
    fun addFolderOptions(folder: Folder2?, specialFoldersInfo: SpecialFoldersInfo?, items: MutableList<MenuListItem>) {
        if (folder == null) return
        items.add(
            MenuListItem(
                id = R.id.menu_folder_sort_options,
                imageId = R.drawable.arrow_trend_up_standard,
                labelId = R.string.menu_sort_options,
                contentDescriptionId = R.string.content_description_sort_options
            )
        )
        val special = specialFoldersInfo?.isSpecialFolder(folder) ?: false
        if (!special && PermissionLetters.canEdit(folder.permission)) {
            items.add(
                MenuListItem(
                    id = R.id.menu_folder_organize,
                    imageId = R.drawable.folders_standard,
                    labelId = R.string.menu_organize,
                    contentDescriptionId = R.string.content_description_organize
                ).apply { enabled = folder.hasItems() }
            )
        }
    }

    companion object {

        /** The section header over the folder actions. */
        @JvmStatic
        fun menuHeader(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_header,
            labelId = R.string.menu_header_folder_options,
            contentDescriptionId = R.string.menu_header_folder_options
        ).apply { enabled = false }

        /** The section header over the theme and view toggles. */
        @JvmStatic
        fun themeHeader(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_theme_header,
            labelId = R.string.menu_header_theme,
            contentDescriptionId = R.string.menu_header_theme
        ).apply { enabled = false }

        /** The line between two groups of rows. */
        @JvmStatic
        fun menuDivider(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_divider,
            labelId = R.string.menu_divider,
            contentDescriptionId = R.string.menu_divider
        ).apply { enabled = false }

        @JvmStatic
        fun moreOptions(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_more_options,
            imageId = R.drawable.ellipsis_standard,
            labelId = R.string.menu_more_options,
            contentDescriptionId = R.string.content_description_more_options
        )

        /** Shown while the folder is in grid view: switches it to the list view. */
        @JvmStatic
        fun gridViewOption(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_list_view,
            imageId = R.drawable.column_single_standard,
            labelId = R.string.menu_list_view,
            contentDescriptionId = R.string.content_description_list_view
        )

        /** Shown while the folder is in list view: switches it to the grid view. */
        @JvmStatic
        fun listViewOption(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_grid_view,
            imageId = R.drawable.grid_2_standard,
            labelId = R.string.menu_grid_view,
            contentDescriptionId = R.string.content_description_grid_view
        )

        /** Shown while Less Colorful is on: turns it off. */
        @JvmStatic
        fun lessColorful(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_more_colorful,
            imageId = R.drawable.paintbrush_fine_standard,
            labelId = R.string.menu_more_colorful,
            contentDescriptionId = R.string.content_description_more_colorful
        )

        /** Shown while Less Colorful is off: turns it on. */
        @JvmStatic
        fun moreColorful(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_less_colorful,
            imageId = R.drawable.paintbrush_fine_standard,
            labelId = R.string.menu_less_colorful,
            contentDescriptionId = R.string.content_description_less_colorful
        )

        @JvmStatic
        fun addMembers(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_add_members,
            imageId = R.drawable.user_plus_standard,
            labelId = R.string.menu_add_members,
            contentDescriptionId = R.string.content_description_add_members
        )

        @JvmStatic
        fun duplicateFolder(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_duplicate,
            imageId = R.drawable.copy_standard,
            labelId = R.string.menu_duplicate_folder,
            contentDescriptionId = R.string.content_description_duplicate_folder
        )

        @JvmStatic
        fun exportFolder(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_export,
            imageId = R.drawable.download_standard,
            labelId = R.string.menu_export_folder,
            contentDescriptionId = R.string.content_description_export_folder
        )

        @JvmStatic
        fun undoItem(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_undo,
            imageId = R.drawable.clock_standard,
            labelId = R.string.menu_undo_changes,
            contentDescriptionId = R.string.content_description_undo_changes
        )

        @JvmStatic
        fun notificationsToggle(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_notifications,
            imageId = R.drawable.bell_big_standard,
            labelId = R.string.menu_notifications,
            contentDescriptionId = R.string.content_description_notifications
        )

        @JvmStatic
        fun printFolder(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_print,
            imageId = R.drawable.file_pdf_standard,
            labelId = R.string.menu_print_folder,
            contentDescriptionId = R.string.content_description_print_folder
        )

        @JvmStatic
        fun permanentDelete(): MenuListItem = MenuListItem(
            id = R.id.menu_folder_delete_permanently,
            imageId = R.drawable.trash_standard,
            labelId = R.string.menu_delete_permanently,
            contentDescriptionId = R.string.content_description_delete_permanently,
            colorId = R.color.red_orange_color,
            iconColorId = R.color.red_orange_color
        )

        /** Permanent delete is offered to users with full control of the folder (edit and manage). */
        @JvmStatic
        fun canDeletePermanently(folder: Folder2?): Boolean {
            return folder != null && PermissionLetters.hasFullControl(folder.permission)
        }
    }
}
