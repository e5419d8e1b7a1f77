/*
 * Pairs a list of upload requests with a current position within it.
 */
package upload

import com.tallatia.tallatia.app.data.models.UploadRequest

data class ViewUploadWrapper(val uploadList: List<UploadRequest>, val currentPosition: Int)
