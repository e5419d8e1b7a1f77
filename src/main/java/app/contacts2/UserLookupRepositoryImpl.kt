/*
 * Looks up emails through ApiClient, passing the operation name and device language explicitly
 * instead of relying on the API's defaults, and returns the response as is.
 */
package app.contacts2

import app.selsadex.ui.ContactsLookup
import java.util.Locale

internal class UserLookupRepositoryImpl internal constructor(
    private val apiClient: ApiClient
) : UserLookupRepository {
    override suspend fun lookupUserEmails(
        shareToEmails: ArrayList<String>,
        opId: String
    ): ContactsLookup {
        val response = apiClient.lookupByEmails(
            shareToEmails = shareToEmails,
            opName = "Lookup user emails",
            locale = Locale.getDefault().language,
            opId = opId,
        )
        return response
    }
}
