package app.tasks

import android.net.Uri

data class ImageSpec(
        val imageUri: Uri?,
        val width: Int,
        val height: Int,
        val clearImage:String,
        val isCropped:Boolean,
) {
    /** The picked image to upload, if any. */
    val uri: Uri? get() = imageUri

    /** An image was picked, or the current one is to be cleared. */
    val imageChanged: Boolean get() = imageUri != null || clearImage.isNotEmpty()
}
