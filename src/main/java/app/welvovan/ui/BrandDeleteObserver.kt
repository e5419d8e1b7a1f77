/*
 * Observes brand deletion data for the brand screen, and the type fixed at construction picks how
 * each value is read. In the in-progress case, the value is a Confirmation. From it the observer
 * builds a confirmation dialog with folder-count header and footer text and up to five bulleted
 * folder names, then shows it with request code 1 targeting the fragment. Any other type treats
 * the value as deletion success: it hides the keyboard and tells the brand host.
 */
package app.welvovan.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import app.alerts2.ConfirmationDialogFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Confirmation
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

class BrandDeleteObserver(
    // The calling fragment
    private val fragment: BrandFragment,
    // Indicates the type of origin for the observable data
    private val type: Int
) : Observer<Any?> {
    /**
     * The cast depends only on type, so a value of the wrong class for that type throws
     * ClassCastException.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            IN_PROGRESS -> prepareDeleteDialog(data as Confirmation)
            else -> renderSuccess(data as Void?)
        }
    }

    private fun prepareDeleteDialog(confirm: Confirmation) {
        var header: String
        var footer: String
        // Both null folder data and an empty folder list fall to the no-folder strings.
        if (confirm.data != null && !AppUtils.isEmptyList(confirm.data
                .folders())
        ) {
            // The folder count is passed twice: first to choose the plural form, then as a format
            // argument next to the brand's display name. For 3 folders, the plural form for 3 is
            // chosen and filled with 3 and the name.
            header = fragment.resources
                .getQuantityString(
                    R.plurals.label_delete_brand_folder_header,
                    confirm.data.folders().size,
                    confirm.data.folders().size,
                    fragment.viewModel.brand.displayName()
                )
            footer = fragment.resources
                .getQuantityString(
                    R.plurals.label_delete_brand_folder_footer,
                    confirm.data.folders().size
                )
        } else {
            header = fragment.getString(
                R.string.label_delete_brand_no_folder_header,
                fragment.viewModel.brand.displayName()
            )
            footer = fragment.getString(R.string.label_delete_brand_no_folder_footer)
        }
        val title = fragment.resources.getString(R.string.label_confirmation_delete_title)
        val positiveButton = fragment.resources.getString(R.string.menu_delete)
        val negativeButton = fragment.resources.getString(R.string.label_cancel)
        // Only display first 5 for deletion
        val folderRenderList = ArrayList<String>()
        // Falls back to an empty list when there is no folder data
        val folders = if (confirm.data != null) confirm.data.folders() else emptyList<Folder2>()
        // Takes at most the first five folders, and fewer when fewer exist. Names longer than 25
        // characters keep their first 25 characters plus "...". For example, a 30-character name
        // becomes 28 characters.
        for (i in folders.indices) {
            if (i == 5)  // break the loop at 5
                break
            var folderName = folders[i].name
            if (folderName.length > 25) { folderName = folderName.substring(0, 25) + "..." }
            folderRenderList.add(folderName)
        }
        // Prefixes each name with a bullet and two spaces, with newlines between entries but none
        // after the last. No folders gives an empty message.
        val renderMessageBullets = StringBuilder()
        for (i in folderRenderList.indices) {
            renderMessageBullets.append("\u25CF  ").append(folderRenderList[i])
            if (i < folderRenderList.size - 1) { renderMessageBullets.append("\n") }
        }

        val displayMessage = renderMessageBullets.toString()
        val data = ConfirmDialogData().apply {
            this.title = title
            this.header = header
            this.message = displayMessage
            this.footerText = footer
            this.positiveButtonText = positiveButton
            this.negativeButtonText = negativeButton
            this.iconResId = R.color.error_red
            this.themeResId = -1
        }

        val dialogFragment = ConfirmationDialogFragment()
        val dialogData = Bundle().also {
            it.putParcelable("ConfirmationData", data)
            // Request code 1 must match the target request code below so the fragment can tell
            // this dialog from the update one.
            it.putInt("RequestCode", 1)
        }

        dialogFragment.arguments = dialogData
        // The brand screen answers the dialog (onConfirmed with request code 1).
        dialogFragment.setTargetFragment(fragment, 1)
        dialogFragment.show(fragment.parentFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    /**
     ** Render successful delete
     */
    private fun renderSuccess(data: Void?) {
        // The observed value is ignored here, and the host callback runs after the keyboard is
        // hidden.
        fragment.hideKeyboard()
        fragment.brandHost.onBrandDeleted()
    }

    companion object {

        /**
         * Any type other than this value takes the success path.
         */
        const val IN_PROGRESS = 0
    }
}
