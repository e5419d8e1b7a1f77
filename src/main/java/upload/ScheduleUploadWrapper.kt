/*
 * Pairs an upload request with whether it may be uploaded over cellular data.
 */
package upload

import com.tallatia.tallatia.app.data.models.UploadRequest

data class ScheduleUploadWrapper(val uploadRequestModel: UploadRequest, val canUploadOverCellular: Boolean)
