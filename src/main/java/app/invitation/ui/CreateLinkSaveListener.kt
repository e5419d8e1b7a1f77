package app.invitation.ui

import android.app.ProgressDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialogs3.CreateLinkDialog
import app.dialogs3.CreateLinkObserver
import com.tallatia.tallatia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.AppUtils

/**
 * Save action of the create-link dialog: checks the typed url, adds "https://" when it has no scheme, and
 * saves it as a url-only link item in the dialog's folder behind a blocking progress dialog.
 */
class CreateLinkSaveListener(private val dialog: CreateLinkDialog) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save) return false
        var url = dialog.binding.editText.text?.toString() ?: ""
        // Invalid input keeps the dialog open with an error and still consumes the click.
        if (AppUtils.isBlank(url) || !AppUtils.isValidUrl(url)) {
            dialog.binding.textInputLayout.error = dialog.getString(R.string.label_dialog_create_link_error)
            return true
        }
        if (!url.startsWith("http")) {
            url = "https://$url"
        }
        // Stays up until the observer handles the result.
        val progressDialog = ProgressDialog(dialog.requireContext())
        progressDialog.setMessage(dialog.getString(R.string.label_please_wait))
        progressDialog.isIndeterminate = true
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()
        val request = dialog.dataStore.createLinkItem(
            "", "", url, "", 0, 0, null, "", "", "", "", "", null, "",
            dialog.folder.token, "", "", "yes", "yes", "yes", "url_only", "", "", "", "", null,
            AppUtils.generateUniqueFileName(), "Create Item"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = CreateLinkObserver(dialog, progressDialog)
        request.subscribe(observer)
        // Disposed together with the dialog.
        dialog.disposables.add(observer)
        return true
    }
}
