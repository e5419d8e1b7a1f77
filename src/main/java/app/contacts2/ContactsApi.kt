/*
 * Declares the Retrofit endpoint that resolves email addresses to a ContactsLookup, with defaults
 * filling in the operation name and the device language.
 */
package app.contacts2

import app.selsadex.ui.ContactsLookup
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import java.util.Locale

interface ContactsApi {

    /**
     * Each list element goes out as its own emails[] form field.
     */
    @FormUrlEncoded
    @PUT("/api/v1/contacts/lookup_by_emails")
    suspend fun lookupByEmails(
        @Field("emails[]") shareToEmails: List<String>,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String = "Lookup user emails",
        @Query("locale") locale: String = Locale.getDefault().language
    ): ContactsLookup
}
