package app.dialogs2

import android.net.Uri

/**
 * Actions on a document; open and share also take the mime type so the receiving app can be
 * chosen.
 */
interface DocActionListener {
    /**
     * Views the doc.
     * @param uri The URL.
     */
    fun viewDocument(uri: Uri)

    /**
     * Opens the doc.
     * @param uri The URL.
     * @param mimeType The mime type.
     */
    fun openDocument(uri: Uri, mimeType: String)

    /**
     * Shares the doc.
     * @param uri The URL.
     * @param mimeType The mime type.
     */
    fun shareDocument(uri: Uri, mimeType: String)

    /**
     * Adds the doc(s).
     * @param uris The URLs.
     */
    fun addDocuments(uris: ArrayList<Uri>)
}
