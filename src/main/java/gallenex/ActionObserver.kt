/*
 * One observer class serves several of a GalleNexFragment's LiveData streams. The actionId, fixed
 * at construction, chooses how each emitted value is cast and handled: a web dialog, the email
 * activity, a clipboard or favorite toast, or a menu fragment for a feed item.
 */
package gallenex

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.data.models.FeedItem
import app.invitation.ui.SuccessToast
import app.ralveto.RalveToFragment
import itemmenu.ItemMenu
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils

/**
 * Handles the fragment's LiveData events, chosen by [actionId].
 */
class ActionObserver(val target: GalleNexFragment, val actionId: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        // A value of the wrong type for this actionId makes the cast below throw
        // ClassCastException.
        when (actionId) {
            0 -> {
                val url: String = any as String
                AppUtils.showWebDialog(target.parentFragmentManager, url)
            }
            1 -> {
                val emailItem = any as EmailPreview
                val ctx = target.context
                if (ctx != null) {
                    // Skipped when the fragment is detached and has no context.
                    target.startActivityForResult(EmailActivity.newSuggestionIntent(ctx, emailItem), 170)
                }
            }
            // The emitted value is not used here. requireContext throws if the fragment is
            // detached.
            2 -> {
                val context: Context = target.requireContext()
                SuccessToast.makeWithText(context, context.getString(R.string.label_clipboard_toast_message)).show()
            }
            3 -> {
                val favItem = any as FavoritesItem
                AppUtils.showFavoriteToast(favItem.favoritesCount, favItem.itemObject, target.requireContext())
            }
            else -> {
                // Any actionId other than 0 to 3 comes here. A null or non-FeedItem value does
                // nothing, and so does the case where the view model has no user.
                val item = any as MyStuffItem?
                if (item is FeedItem) {
                    // Show the item's slide-up menu.
                    val builder = ItemMenu(
                        true,
                        item,
                        item.folder,
                        target.viewModel.user ?: return,
                        target.uiStyle,
                        target.viewModel.currentUser,
                        false
                    )

                    // Builds the full edit-mode menu list, not the compact one, which is passed to
                    // RalveToFragment under menu_list.
                    val itemList = builder.buildMenu(editMode = true, showCompactMenu = false)
                    val fragment = RalveToFragment()
                    val fragArgs = Bundle()
                    fragArgs.putParcelable("menu_list", itemList)
                    fragArgs.putParcelable("menu_object", item)
                    // No folder and a request code of -1 are passed for this menu.
                    fragArgs.putParcelable("menu_folder", null)
                    fragArgs.putBoolean("menu_is_plus_menu", false)
                    fragArgs.putInt("menu_request_code", -1)

                    // Pass them to the fragment.
                    fragment.setArguments(fragArgs)
                    // Shown through the child fragment manager, tagged with the class name.
                    fragment.show(target.childFragmentManager, RalveToFragment::class.java.name)
                }
            }
        }
    }
}
