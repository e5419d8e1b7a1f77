/*
 * Builds the organize and undo requests and sends them through the injected API, adding the device
 * language as the locale query value. undoOrganize always sends a fixed operation name, while
 * organizeFolder serializes its arguments into a JSON request body.
 */
package app.folder.undo

import com.tallatia.tallatia.mystuff.data.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

class OrganizeRepositoryImpl @Inject constructor(private val apiClient: ApiClient) : OrganizeRepository {
    override suspend fun undoOrganize(
        folderToken: String?,
        opId: String
    ): Result {
        // Only the language code is sent, e.g. "en" on an en-US device, without the country.
        var locale = Locale.getDefault().language
        return apiClient.api.undoSelfOrganization(folderToken, opId, "Undo Organize folder", locale)
    }

    override suspend fun organizeFolder(
        folderId: String, method: String, precision: String?, opId: String, opName: String
    ) {
        val json = JSONObject()
        json.put("folder_id", folderId)
        json.put("method", method)

        // method_options is added only when a precision is given; with precision "high" the body
        // gains {"method_options":{"precision":"high"}}.
        if (precision != null) {
            val option = JSONObject()
            option.put("precision", precision)
            json.put("method_options", option)
        }

        // The JSON text is sent as-is with an application/json media type.
        val body = json.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        var locale = Locale.getDefault().language
        return apiClient.api.postSelfOrganization(body, opId, opName, locale)
    }
}
