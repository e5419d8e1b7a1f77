/*
 * Declares the Google Drive and Docs operations the app relies on: document info, thumbnail
 * download and token checks are Rx Observables, while the three create calls are suspend functions
 * that take a nullable token and title and return the parsed creation response.
 */
package app.docs

import com.tallatia.tallatia.app.data.models.GoogleTokenInfo
import android.graphics.Bitmap
import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.data.models.DriveFileInfo
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableOnErrorNext

interface DocsRepository {
    fun getDocument(accessToken: String, documentId: String): Observable<DriveFileInfo>
    fun getDocumentImage(accessToken: String, url: String): Observable<Bitmap>
    suspend fun createDocument(accessToken: String?, title: String?): CreateGoogleDocResponse
    fun validateToken(accessToken: String): ObservableOnErrorNext<GoogleTokenInfo>
    suspend fun createSpreadsheet(accessToken: String?, title: String?): CreateGoogleDocResponse
    suspend fun createPresentation(accessToken: String?, title: String?): CreateGoogleDocResponse
}
