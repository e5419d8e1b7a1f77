package app.dialogs2

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Receives the results of creating a Google doc.
 */
interface GoogleDocCreationListener {

    /**
     * Called with the URL of a doc.
     */
    fun onDocUrl(docUrl: String)

    /**
     * Called when a created doc is ready.
     */
    fun onDocReady(item: MyStuffItem?, title: String, link: String?)
}
