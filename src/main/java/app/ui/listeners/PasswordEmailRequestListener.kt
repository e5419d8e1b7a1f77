package app.ui.listeners

import android.app.ProgressDialog
import android.view.View
import app.signup.ForgotPasswordCallback
import app.signup.SetPasswordFragment
import com.tallatia.tallatia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.AppUtils

/**
 * Asks the server to send the password email to the fragment's address, behind an indeterminate progress
 * dialog that [ForgotPasswordCallback] closes when the result arrives.
 */
class PasswordEmailRequestListener(private val fragment: SetPasswordFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = ProgressDialog(fragment.context).apply {
            isIndeterminate = true
            setMessage(fragment.getString(R.string.label_please_wait))
            show()
        }
        val callback = ForgotPasswordCallback(fragment, dialog)
        fragment.accountRepository.requestPasswordReset(fragment.email, AppUtils.generateUniqueFileName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
        // Ties the request to the fragment's lifetime.
        fragment.disposables.add(callback)
    }
}
