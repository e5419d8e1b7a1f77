package downloadoptions

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FeedItem
import gallenex.GalleNexFragment

/**
 * Asks which file of an image or video to download: the original, the preview or the small
 * preview. The choice goes back to the parent screen, which downloads the item it has selected.
 */
class DownloadOptionsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = arrayOf(
            getString(R.string.label_download_option_original),
            getString(R.string.label_download_option_preview),
            getString(R.string.label_download_option_small)
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_download_options_message)
            .setItems(options) { _, which ->
                val host = parentFragment as? GalleNexFragment
                if (host != null) {
                    when (which) {
                        0 -> host.onDownloadOriginalSelected()
                        1 -> host.onDownloadPreviewSelected()
                        else -> host.onDownloadSmallSelected()
                    }
                }
            }
            .create()
    }

    companion object {
        /** The item travels in the arguments so the dialog survives recreation. */
        @JvmStatic
        fun newInstance(item: FeedItem): DownloadOptionsDialog {
            val dialog = DownloadOptionsDialog()
            val args = Bundle()
            args.putParcelable("key_parcel_item", item)
            dialog.arguments = args
            return dialog
        }
    }
}
