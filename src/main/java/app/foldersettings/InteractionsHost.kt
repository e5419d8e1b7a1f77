/*
 * Callbacks through which a parent fragment receives the interactions dialog's results.
 */
package app.foldersettings

import com.tallatia.tallatia.mystuff.data.Folder2

interface InteractionsHost {
    fun onInteractionsChanged(f: Folder2?)

    fun onDismissRequested()
}
