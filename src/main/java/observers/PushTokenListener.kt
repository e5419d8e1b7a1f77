package observers

import com.google.android.gms.tasks.OnSuccessListener
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import util.AppUtils

/**
 * Receives the Firebase messaging token and stores it as the device's push token, for the next
 * device registration.
 */
class PushTokenListener(val kind: Int, val model: HomeActivityViewModel) : OnSuccessListener<String> {
    override fun onSuccess(token: String?) {
        if (AppUtils.isNotBlank(token)) {
            model.pushToken = token!!
        }
    }
}
