/*
 * Declares the Retrofit endpoints for AI content: a POST that starts a job, a GET that reads a
 * job's status by job_id, and a GET for the catalog. Every call is a suspend function that sends
 * op-id and op-name headers and a locale query parameter, any of which may be null.
 */
package app.ai

import ai.job.AICatalog
import ai.job.AiJob
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AiApi {
    /**
     * Create AI Content
     */
    @POST("/api/v1/ai")
    suspend fun createContent(
        @Body requestBody: RequestBody,
        @Header("op-id") opId:String?,
        @Header("op-name") opName:String?,
        @Query("locale") locale:String?
    ): AiJob

    /**
     * Check Job Status
     */
    @GET("/api/v1/ai")
    suspend fun getJobStatus(
        @Query("job_id") job_id:String,
        @Header("op-id") opId:String?,
        @Header("op-name") opName:String?,
        @Query("locale") locale:String?
    ): AiJob

    /**
     * Catalog
     */
    @GET("/api/v1/ai/catalog")
    suspend fun getCatalog(
        @Header("op-id") opId:String?,
        @Header("op-name") opName:String?,
        @Query("locale") locale:String?
    ): AICatalog

}
