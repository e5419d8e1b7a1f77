package browser

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.util.ViewBounds
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Saves the page on screen: while saving is enabled, a screenshot of the page is written to a file and handed to the save flow.
 */
class SavePageClickListener(private val host: WebBrowserFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val t = host
        if (t.saveButton.isEnabled) {
            // imageFile is assigned before the bitmap null check. If capture returns null,
            // screenshotFile still points to a path where nothing was written.
            var imageFile: File? = null
            try {
                val bitmap = ViewBounds.captureBitmap(
                    t.resources, t.webView
                )
                // The current time in milliseconds is part of the file name, so repeated
                // captures write separate files in filesDir instead of overwriting one
                // another.
                imageFile = File(
                    t.hostActivity.filesDir, "screenshot_" + System.currentTimeMillis() + ".jpeg"
                )
                if (bitmap != null) {
                    val fos: OutputStream = FileOutputStream(imageFile)
                    // Quality 30 on a 0–100 scale trades image detail for a smaller file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                    fos.close()
                    fos.flush()
                    bitmap.recycle()
                }
            } catch (e: IOException) {
                Log.e("en.m", e.message.toString())
            }
            t.screenshotFile = imageFile
            // The page is shared only when the WebView has a URL. The screenshot is still
            // stored when there is none.
            if (t.webView.url != null) t.saveToFile(null)
        }
    }
}
