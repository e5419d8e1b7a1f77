/*
 * Holds a context and a possibly null folder for the dialog's layout binding.
 */
package app.model.sof

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Folder2

internal class SofOptionsArgs(
        context: Context,
        folder: Folder2?
){

    val context: Context
    val folder: Folder2?

    init {
        this.context = context
        this.folder = folder
    }
}
