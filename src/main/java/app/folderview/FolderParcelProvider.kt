/*
 * Lets a fragment expose the folder it shows, or null; onComplete reads it to decide when to stop
 * popping.
 */
package app.folderview

import com.tallatia.tallatia.mystuff.data.Folder2

interface FolderParcelProvider {
    fun getFolderParcel(): Folder2?
}
