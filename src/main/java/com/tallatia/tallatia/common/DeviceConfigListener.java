package com.tallatia.tallatia.common;

/**
 * Implemented by a host activity that adjusts itself to the device (phone or tablet, orientation)
 * when a fragment asks for it.
 */
public interface DeviceConfigListener {
    void applyDeviceConfig();
}
