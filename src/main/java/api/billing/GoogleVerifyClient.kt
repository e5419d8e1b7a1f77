package api.billing

/**
 * Thin wrapper around [GoogleVerifyApi] used to verify Android Play purchases
 * with the backend.
 */
class GoogleVerifyClient(val api: GoogleVerifyApi)
