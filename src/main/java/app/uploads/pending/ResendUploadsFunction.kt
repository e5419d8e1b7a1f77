/*
 * Schedules every wrapped upload request again through UploadDetailsNavigator. It keeps each
 * wrapper's cellular flag and passes false as the third argument.
 */
package app.uploads.pending

import upload.ScheduleUploadWrapper
import uploadprogress.UploadDetailsNavigator

object ResendUploadsFunction : Function1<List<ScheduleUploadWrapper?>?, Unit> {

    override fun invoke(scheduleUploadWrappers: List<ScheduleUploadWrapper?>?) {
        // A null list throws. A null entry also throws, but only after the entries before it have
        // already been scheduled.
        for (wrapper in scheduleUploadWrappers!!) {
            UploadDetailsNavigator.scheduleUpload(
                wrapper!!.uploadRequestModel,
                wrapper.canUploadOverCellular,
                false
            )
        }
    }
}
