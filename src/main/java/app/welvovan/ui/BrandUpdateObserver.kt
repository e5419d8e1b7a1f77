/*
 * Observes brand update data for the brand screen, and the type fixed at construction picks how
 * each value is read. In the in-progress case, the value is a Confirmation. From it the observer
 * builds an update confirmation dialog and shows it with request code 2 targeting the fragment.
 * Any other type treats the value as a possibly null ErrorResponse and shows it on the fragment.
 */
package app.welvovan.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import api.errors.ErrorResponse
import app.alerts2.ConfirmationDialogFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Confirmation
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

class BrandUpdateObserver(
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
            IN_PROGRESS -> prepareUpdateDialog(data as Confirmation)
            else -> renderUpdateError(data as ErrorResponse?)
        }
    }

    private fun prepareUpdateDialog(confirm: Confirmation) {
        var header: String
        var footer: String
        // Reuses the delete-brand folder header and footer strings. The count is passed once to
        // pick the plural form and again as a format argument with the brand name. Null or empty
        // folder data uses the no-folder strings.
        if (confirm.data != null && !AppUtils.isEmptyList(confirm.data
                .folders())
        ) {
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
        val title = fragment.resources.getString(R.string.label_confirmation_update_title)
        val positiveButton = fragment.resources.getString(R.string.label_confirmation_update_brand)
        val negativeButton = fragment.resources.getString(R.string.label_cancel)

        val data = ConfirmDialogData().apply {
            this.title = title
            this.header = header
            // Unlike the delete dialog, no folder names are listed, so the message is empty.
            this.message = ""
            this.footerText = footer
            this.positiveButtonText = positiveButton
            this.negativeButtonText = negativeButton
            this.iconResId = R.color.error_red
            this.themeResId = -1
        }

        val dialogFragment = ConfirmationDialogFragment()
        val dialogData = Bundle().also {
            it.putParcelable("ConfirmationData", data)
            // Request code 2 must match the target request code below so the fragment can tell
            // this dialog from the delete one.
            it.putInt("RequestCode", 2)
        }

        dialogFragment.arguments = dialogData
        // The brand screen answers the dialog (onConfirmed with request code 2).
        dialogFragment.setTargetFragment(fragment, 2)
        dialogFragment.show(fragment.parentFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    /**
     ** Render update errors
     */
    private fun renderUpdateError(errorResponse: ErrorResponse?) {
        // A null error response shows nothing (showError takes a non-null one).
        errorResponse?.let { fragment.showError(it) }
    }

    companion object {

        /**
         * Any type other than this value takes the error path.
         */
        const val IN_PROGRESS = 0
    }
}
