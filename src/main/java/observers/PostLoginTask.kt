package observers

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import java.util.concurrent.Callable

/**
 * Runs off the main thread after the user is set up: tells whether this device's push
 * registration is due (never done, or more than a day ago) and, when it is, records now as the
 * registration time.
 */
class PostLoginTask(val kind: Int, val model: HomeActivityViewModel) : Callable<Boolean> {
    override fun call(): Boolean {
        val settings = model.settingsStore
        val lastRegistration = settings.getLongValue("last_device_registration_time")
        val now = System.currentTimeMillis()
        val due = lastRegistration <= 0L || now - lastRegistration > 24 * 60 * 60 * 1000L
        if (due) {
            settings.setLongValue("last_device_registration_time", now)
        }
        return due
    }
}
