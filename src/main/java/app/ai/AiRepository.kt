package app.ai

import ai.job.AICatalog
import ai.job.AiJob

/**
 * Contract for AI content jobs; op_id is passed through to the request headers and may be null.
 */
interface AiRepository {
    /**
     * Create Content with AI
     * */
    suspend fun createContent(folderId:String, request_type:String, primary_input:String,secondary_input:String?,op_id: String?):AiJob

    /**
     * Check AI Job Status
     * */
    suspend fun getJobStatus(jobID:String,op_id:String?):AiJob

    /**
     * Get AI Catalog
     * */
    suspend fun getCatalog(op_id: String?):AICatalog
}
