package plusmenu

import app.models.User
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import menu.Menu2
import menu.MenuListItem

/**
 * The folder view's plus menu (the plus button's [app.alerts2.SwitchClickListener] case 20): the
 * things that can be added to [folder], one row for each of [menuOptions] (menu ids), in that order. The Google
 * file row (`plus_menu_google_drive_file`) opens [app.dialogs2.CreateGoogleDocDialog].
 * [folderContents] are the rows the folder shows; for a [user] whose plan can't create Google files, that row asks to upgrade.
 */
class PlusMenuBuilder(val folder: Folder2?, val folderContents: List<Any>?, val menuOptions: List<Int>, val user: User?) {

    fun build(): Menu2 {
        val rows = ArrayList<Any>()
        for (id in menuOptions) {
            when (id) {
                R.id.plus_menu_note -> rows.add(MenuListItem(id, R.drawable.app_shortcut_note, R.string.note, contentDescription = R.string.note))
                R.id.plus_menu_checklist -> rows.add(MenuListItem(id, R.drawable.placeholder_checklist, R.string.plus_menu_checklist,
                        R.color.plus_menu_checklist_color, R.color.text, contentDescription = R.string.plus_menu_checklist))
                R.id.plus_menu_upload -> rows.add(MenuListItem(id, R.drawable.upload_standard, R.string.label_upload, contentDescription = R.string.label_upload))
                R.id.plus_menu_link -> rows.add(MenuListItem(id, R.drawable.link_standard, R.string.plus_menu_link,
                        R.color.plus_menu_link_color, R.color.text, contentDescription = R.string.plus_menu_link))
                R.id.plus_menu_google_drive_file -> rows.add(MenuListItem(id, R.drawable.file_standard, R.string.plus_menu_google_drive_file,
                        contentDescription = R.string.plus_menu_google_drive_file, isPremiumForUser = user != null && !user.canCreateGoogleDocs()))
            }
        }
        return Menu2(folder?.name ?: "", rows)
    }
}
