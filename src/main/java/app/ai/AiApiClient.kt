package app.ai

import javax.inject.Inject

/*
 * API Service for AI Operations
 * */
class AiApiClient @Inject constructor(val api:AiApi) {



}
