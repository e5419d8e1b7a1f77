package com.tallatia.tallatia.app.ui

import app.ui.util.isTabletDevice
import com.tallatia.tallatia.Tallatia

/** The kind of device the app runs on, read from the app's resources for the current configuration. */
object Device {

    /** True on a phone: the is_tablet_device resource is false for the current configuration. */
    val phone: Boolean
        get() = !Tallatia.getInstance().resources.isTabletDevice()
}
