/*
 * Holds one logging tag built by WorkManager's Logger from a fixed name.
 */
package app.work.constraints

import androidx.work.Logger

object ConstraintTrackingTags {
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
