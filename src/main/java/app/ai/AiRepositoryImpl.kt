/*
 * Implements AiRepository by turning each call into a request on the Retrofit interface held by
 * the injected client, adding a fixed operation name and the device's default language as locale.
 */
package app.ai

import ai.job.AICatalog
import ai.job.AiJob
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

class AiRepositoryImpl @Inject constructor(private val apiClient: AiApiClient):AiRepository {

    override suspend fun createContent(
        folderId: String,
        requestType: String,
        primaryUserInput: String,
        secondaryUserInput: String?,
        opId: String?
    ): AiJob {
        val data = JSONObject().apply {
            // If a put throws, the exception is only logged and the request still goes out with
            // the fields added before the failure.
            try {
                put("folder_id",folderId)
                put("ai_request_type",requestType)
                put("primary_user_input",primaryUserInput)
                // A null secondary input leaves the key out of the JSON entirely instead of
                // sending a JSON null.
                secondaryUserInput?.let {
                    put("secondary_user_input",it)
                }

            } catch (e:Exception) {
              Logger2.d(e)
            }

        }

        // The body is the JSON text sent as application/json; locale is only the language code,
        // for example "en" for an English default locale, without the country.
        return apiClient.api.createContent(
            data.toString().toRequestBody("application/json".toMediaType()),
            opId = opId,
            opName = "Create content from AI",
            locale = Locale.getDefault().language
        )

    }

    override suspend fun getJobStatus(jobID: String, op_id: String?): AiJob {
        return apiClient.api.getJobStatus(
            job_id = jobID,
            opId = op_id,
            opName = "Get AI job status",
            locale = Locale.getDefault().language
        )
    }

    override suspend fun getCatalog(op_id: String?): AICatalog {
        val locale: String = Locale.getDefault().language
        return apiClient.api.getCatalog(
            opId = op_id,
            opName = "Get AI Catalog",
            locale = locale
        )
    }
}
