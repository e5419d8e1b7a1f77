package app.suggestions

import android.os.Bundle
import androidx.lifecycle.Observer
import app.alerts2.GenericAlertDialogFragment
import app.notice.NoticeType
import app.ralveto.RalveToFragment
import itemmenu.ItemMenu
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * One observer class serves three LiveData streams; kind picks how each emitted value is cast and
 * handled, so a kind must only be attached to a stream of the matching value type or the cast
 * throws.
 */
class SuggestionObserver(
    private val host: SuggestionsFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The folder action needs both the item and the current folder; a null item or no
                // folder ends here.
                val ms = o as MyStuffItem?
                host.onFolderActionSelected(host.viewModel.currentFolder ?: return, ms ?: return)
            }

            1 -> {
                // A non-null cast, so a null emission on this stream throws; size picks the plural
                // form and fills the count.
                val size = o as Int
                val dialog = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                    .withType(NoticeType.WARNING.ordinal)
                    .withTitle(host.getString(R.string.label_suggestions_save_all_title))
                    .withMessage(host.resources.getQuantityString(R.plurals.label_suggestions_save_all, size, size))
                    .withPositiveText(host.getString(R.string.content_description_ok_button))
                    .withPositiveButtonColor(R.color.primary)
                    .withNegativeText(host.getString(R.string.label_cancel))
                    .withNegativeButtonColor(R.color.primary)
                    .withButtonCount(1)
                // Using the class name as the tag keeps the dialog tag stable across shows.
                dialog.build().showDialogFragment(host.parentFragmentManager, GenericAlertDialogFragment::class.java.name)
            }

            else -> {
                // The menu needs an item and the signed-in user; without either nothing is shown.
                val ms = o as MyStuffItem? ?: return
                val vm = host.viewModel
                val user = vm.inputCache ?: return
                // The menu is built differently for staggered and list layouts, so the current
                // layout manager is checked on every emission.
                val isStaggered = host.binding.suggestionsList.layoutManager is SmoothStaggeredLayoutManager
                val menuItems = ItemMenu(isStaggered, ms, vm.currentFolder, user, host.themeConfig, host.dataSource, false)
                    .buildMenu(false, false)
                val ralveTo = RalveToFragment()
                val bundle = Bundle()
                bundle.putParcelable("menu_list", menuItems)
                bundle.putParcelable("menu_object", ms)
                // The folder entry is stored as null here, so the menu relies on the folder given
                // to ItemMenu.
                bundle.putParcelable("menu_folder", null)
                bundle.putBoolean("menu_is_plus_menu", false)
                // With -1 as the request code, no caller result is tied to this menu.
                bundle.putInt("menu_request_code", -1)
                ralveTo.arguments = bundle
                // On the screen's own manager: the menu reports its choice to its parent fragment, the screen
                // (on the parent's manager that was the web browser, which takes no menu choice).
                ralveTo.show(host.childFragmentManager, RalveToFragment::class.java.name)
            }
        }
    }
}
