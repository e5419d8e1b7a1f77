/*
 * Pairs a context with an upload request. The view holder hands model to the view model.
 */
package app.uploads.pending

import android.content.Context
import com.tallatia.tallatia.app.data.models.UploadRequest

class UploadItemHolder(val context: Context,
                       val model: UploadRequest)
