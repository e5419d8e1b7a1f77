/*
 * Handles LiveData updates for several screens through one Observer, with kind choosing the screen
 * and how the value is read. The cases switch to the welcome screen and rebuild a brand radio
 * list. Others pass a picked file path on or open a Google document access notice. The rest show
 * errors, open a URL or report upload progress from WorkManager statuses. target and value are
 * cast per case, so pairing a kind with the wrong target or value type throws ClassCastException
 * inside onChanged.
 */
package app.authentication

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatRadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.welvovan.ui.WelvoVanFragment
import app.welvovan.ui.BrandRadioListener
import gallenex.IncludeFoldersFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.BrandingObject
import com.tallatia.tallatia.app.presentation.features.uploads.ProgressAwareConstraintLayout
import app.dialogs2.FilePickerDialogFragment
import app.dialogs2.GoogleDocAccessNoticeDialog
import app.dialogs2.RefreshGoogleDocDialogFragment
import api.errors.ErrorResponse
import app.preferences.PreferenceTextEditFragment
import app.calbenia.SyncToRollFragment
import util.AppUtils
import androidx.work.WorkInfo

// Observer shared by several screens; `kind` selects how the observed value is handled.
class LiveDataDispatcher(
    val target: LifecycleOwner,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value is ignored; every emission switches to the welcome screen.
            0 -> (target as AuthenticationFragment).showWelcomeFragment()
            1 -> {
                val fragment = target as WelvoVanFragment
                val brands = value as List<*>
                // Old buttons are cleared first, so each emission replaces the list instead of
                // adding to it.
                fragment.binding.layoutRadioGroup.removeAllViews()
                for (i in brands.indices) {
                    val brand = brands[i] as BrandingObject
                    val button = LayoutInflater.from(fragment.getContext())
                        .inflate(R.layout.radio_button_domain, null) as AppCompatRadioButton
                    // The view id is the list index, so a checked id of 2 means the third brand of
                    // this emission.
                    button.id = i
                    button.text = brand.label
                    // The brand object is also stored on the button, so it can be read back from
                    // the checked view.
                    button.setTag(R.id.brand_folder_radio_button_id, brand)
                    fragment.binding.layoutRadioGroup.addView(button, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
                }
                // The listener is set after all buttons exist and is replaced on every emission.
                fragment.binding.layoutRadioGroup.setOnCheckedChangeListener(BrandRadioListener(fragment))
            }
            2 -> {
                val fragment = target as FilePickerDialogFragment
                // The path may be null; a null path is not passed on to the listener.
                val path = value as String?
                val listener = fragment.listener
                if (listener != null && path != null) {
                    val uri = Uri.parse(path)
                    listener.addDocuments(arrayListOf(uri))
                }
                // The dialog is dismissed whether or not a path was delivered.
                fragment.dismiss()
            }
            3 -> {
                val fragment: Fragment = target as RefreshGoogleDocDialogFragment
                val email = value as String
                val arguments = Bundle()
                arguments.putString("key_email_account", email)
                val dialog = GoogleDocAccessNoticeDialog()
                dialog.setArguments(arguments)
                // The child fragment manager makes the notice belong to this dialog fragment, and
                // the class name serves as its tag.
                dialog.show(fragment.getChildFragmentManager(), GoogleDocAccessNoticeDialog::class.java.name)
            }
            4 -> (target as PreferenceTextEditFragment).showError(value as ErrorResponse)
            // A null URL is passed on as is to AppUtils.openUrlInBrowser.
            5 -> {
                val fragment: Fragment = target as SyncToRollFragment
                val url = value as String?
                AppUtils.openUrlInBrowser(url, fragment.requireActivity())
            }
            6 -> (target as IncludeFoldersFragment).showError(value as ErrorResponse)
            else -> {
                val layout = target as ProgressAwareConstraintLayout
                val workStatuses = value as List<*>
                // An empty status list leaves the shown progress unchanged.
                if (AppUtils.isNotEmpty(workStatuses)) {
                    // progress of the most recent upload, 0 when not reported
                    val progress = (workStatuses[workStatuses.size - 1] as WorkInfo).progress.keyValueMap["UploadWorkerProgress"]
                    // A missing key or a non-Int value gives 0; for example, a progress map
                    // without UploadWorkerProgress shows 0 percent.
                    val percent = if (progress is Int) progress else 0
                    // Nothing is shown when the layout has no progress listener.
                    layout.progressListener?.showProgress(percent)
                }
            }
        }
    }
}
