package app.tasks

import android.net.Uri

data class ImageSpec(
        val imageUri: Uri?,
        val width: Int,
        val height: Int,
        val clearImage:String,
        val isCropped:Boolean,
)
