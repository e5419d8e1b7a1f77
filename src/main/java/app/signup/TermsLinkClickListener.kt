package app.signup

import android.view.View
import util.AppUtils

/**
 * Opens the terms of service in the in-app web dialog, from the copyright screen's title.
 */
class TermsLinkClickListener(private val fragment: CopyrightFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppUtils.showWebDialog(fragment.getChildFragmentManager(), "https://www.legal.example/terms-of-service.html")
    }
}
