package app.docs

import android.graphics.Bitmap
import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.data.models.DriveFileInfo
import k00.g_2
import x00.u_2

interface DocsRepository {
    fun getDocument(accessToken: String, documentId: String): g_2<DriveFileInfo>
    fun getDocumentImage(accessToken: String, url: String): g_2<Bitmap>
    /**
     * Token and title may be null. A null token is sent as "Bearer null".
     */
    suspend fun createDocument(accessToken: String?, title: String?): CreateGoogleDocResponse
    /**
     * Successful token info passes through. Errors are remapped before reaching subscribers.
     */
    fun validateToken(accessToken: String): u_2
    suspend fun createSpreadsheet(accessToken: String?, title: String?): CreateGoogleDocResponse
    suspend fun createPresentation(accessToken: String?, title: String?): CreateGoogleDocResponse
}
