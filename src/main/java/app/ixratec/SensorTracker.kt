/*
 * Keeps process-wide state for sensor tracking in one singleton: a shared event handler, an
 * enabled flag, active and pending flags, an optional sensor manager and session listener, and an
 * instance id. getInstanceId creates a random UUID on first use and returns that same id
 * afterwards.
 */
package app.ixratec

import android.hardware.SensorManager
import errorreporting.ErrorReporter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SensorTracker {
    val sensorListener = SensorEventHandler()
    val enabled = AtomicBoolean(true)

    @Volatile
    var isActive = false
    val pending = AtomicBoolean(false)

    var sensorManager: SensorManager? = null
    var eventHandler: SensorSessionListener? = null
    @JvmField
    var instanceId: String? = null

    fun getInstanceId(): String? {
        // When ErrorReporter reports this class as disabled, no id is created or returned; a
        // thrown error is reported and also yields null.
        if (ErrorReporter.isDisabled(SensorTracker::class.java)) return null
        return try {
            if (instanceId == null)
                instanceId = UUID.randomUUID().toString()
            instanceId!!
        } catch (ex: Throwable) {
            ErrorReporter.report(SensorTracker::class.java, ex)
            null
        }
    }
}
