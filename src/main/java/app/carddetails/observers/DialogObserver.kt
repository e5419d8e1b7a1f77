/*
 * Reacts to values from the card details view model by opening dialogs, sheets, calendar entries
 * or messages on the fragment. The type passed to the constructor fixes which branch every
 * onChanged call takes, so one instance serves one event, and a value of the wrong class for that
 * branch fails its cast. Dialogs go through the fragment's parent fragment manager and are tagged
 * with their class name.
 */
package app.carddetails.observers

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.checklist.ui2.ChecklistDialogFragment
import app.checklist.ui2.TaskFragmentFactory
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.app.presentation.features.dialogs.ui.SuggestionDismissDialog
import app.util.ErrorInfo
import feedback.SuggestionFeedback
import itemmenu.ItemMenu
import app.notice.NoticeType
import app.ralveto.RalveToFragment

/** Shows the card details fragment's dialogs and messages; [type] selects the event. */
class DialogObserver(val fragment: CardDetailsFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // A null value throws at the !! below; branches 2 and 3 fail the same way on null.
                val feedback = o as SuggestionFeedback?
                SuggestionDismissDialog.newInstance(feedback!!.suggestion, feedback.sourceId, feedback.sourceType, feedback.feedbackType, true).show(fragment.parentFragmentManager, SuggestionDismissDialog::class.java.name)
            }
            1 -> {
                val startDate = o as String?
                if (fragment.activity != null) {
                    fragment.calendarEventHelper.addEvent(fragment.requireActivity(), startDate, CardDetailsFragment::class.java.name)
                }
            }
            2 -> {
                val myStuffItem = o as MyStuffItem?
                TaskFragmentFactory.newInstance(myStuffItem!!, false, null, null).show(fragment.parentFragmentManager, ChecklistDialogFragment::class.java.name)
            }
            3 -> {
                val errorInfo = o as ErrorInfo?
                fragment.showMessage(errorInfo!!.error, NoticeType.NOTICE, errorInfo.errorCode)
            }
            4 -> {
                val notificationObject = o as MyStuffItem
                // Whether the item is a FeedItem is passed as the first buildMenu argument; the
                // second argument is always true here.
                val contextMenu = ItemMenu(false, notificationObject, fragment.mViewModel.folder, fragment.mViewModel.user, fragment.appSettings, fragment.specialFoldersInfo, fragment.mViewModel.availableOffline).buildMenu(notificationObject is FeedItem, true)
                val slideUpFragment = RalveToFragment()
                val args = Bundle()
                args.putParcelable("menu_list", contextMenu)
                args.putParcelable("menu_object", notificationObject)
                args.putParcelable("menu_folder", null)
                args.putBoolean("menu_is_plus_menu", false)
                args.putInt("menu_request_code", -1)
                slideUpFragment.arguments = args
                slideUpFragment.show(fragment.parentFragmentManager, RalveToFragment::class.java.name)
            }
            else -> {
                // Any type outside 0 to 4, negatives included, lands here and shows the long toast
                // without reading the value.
                Toast.makeText(fragment.requireContext(), R.string.label_offline_resource_pending_download, Toast.LENGTH_LONG).show()
            }
        }
    }
}
