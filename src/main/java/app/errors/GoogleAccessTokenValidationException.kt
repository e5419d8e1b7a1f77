package app.errors

// Failed Google access token validation, carrying the reported error code and its description.
data class GoogleAccessTokenValidationException(val error: String? = null,
                                                val error_description: String? = null):
        Exception()
