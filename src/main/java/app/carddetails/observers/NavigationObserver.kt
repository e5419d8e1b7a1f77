/*
 * Turns navigation events from the card details view model into actions on the fragment: opening
 * files, activities, URLs, dialogs and sheets, or cancelling an item's offline work. The type
 * given to the constructor decides the branch for every value, and each branch casts the value to
 * what it expects, so one instance handles one kind of event. Most branches call requireContext or
 * requireActivity, so they need the fragment attached.
 */
package app.carddetails.observers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FolderMember
import com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui.ItemInfoActivity
import com.tallatia.tallatia.app.presentation.features.web.OfflineWebViewerFragment
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.invitation.ui.SuccessToast
import app.dialogs3.ChangeFolderImageDialog
import app.mystuff.folder2.FolderUtils
import app.folderview.DownloadRequest
import app.offline.sync.OfflineWorkScheduler

/** Handles the card details fragment's navigation events; [type] selects the event. */
class NavigationObserver(val fragment: CardDetailsFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val request = o as DownloadRequest?
                val context = fragment.requireContext()
                val downloadUrl = request!!.downloadUrl
                FolderUtils.openFileWithChooser(context, request.item, downloadUrl)
            }
            1 -> {
                val myStuffItem = o as MyStuffItem
                val infoIntent = Intent(fragment.requireActivity(), ItemInfoActivity::class.java)
                // The extra key depends on isAuthoredRoll; in both cases the whole item is passed.
                if (myStuffItem.isAuthoredRoll) {
                    infoIntent.putExtra("KeyRollParcelable", myStuffItem)
                } else {
                    infoIntent.putExtra("KeyItemParcelable", myStuffItem)
                }
                fragment.startActivity(infoIntent)
            }
            2 -> {
                fragment.expandSheet()
            }
            3 -> {
                val url = o as String?
                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(urlIntent)
            }
            4 -> {
                val folderMember = o as FolderMember?
                ChangeFolderImageDialog.newInstance(folderMember!!.user, folderMember.item.imageInfo?.url, false).show(fragment.parentFragmentManager, ChangeFolderImageDialog::class.java.name)
            }
            5 -> {
                val item = o as MyStuffItem
                // Without a user there is no token to cancel work with, so the event is dropped
                // and no toast is shown.
                if (fragment.mViewModel.user != null) {
                    val items = ArrayList<MyStuffItem>()
                    items.add(item)
                    val workManager = WorkManager.getInstance(fragment.requireContext())
                    val userToken = fragment.mViewModel.user!!.userToken
                    // The single item is wrapped in a list and its work is cancelled item by item,
                    // with the user's token identifying the work.
                    for (queuedItem in items) {
                        OfflineWorkScheduler.cancelItemWork(workManager, queuedItem, userToken)
                    }
                    val context = fragment.requireContext()
                    SuccessToast.makeWithText(context, context.getString(R.string.label_offline_removed)).show()
                }
            }
            else -> {
                val offlineUrl = o as String
                // The URL reaches the offline viewer through its arguments, under the offline_url
                // key.
                val offlineArgs = Bundle()
                offlineArgs.putString("offline_url", offlineUrl)
                val offlineWebFragment = OfflineWebViewerFragment()
                offlineWebFragment.arguments = offlineArgs
                offlineWebFragment.show(fragment.parentFragmentManager, OfflineWebViewerFragment::class.java.name)
            }
        }
    }
}
