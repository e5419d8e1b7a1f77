/*
 * Contract for turning a list of email addresses into a ContactsLookup.
 */
package app.contacts2

import app.selsadex.ui.ContactsLookup

interface UserLookupRepository {
    suspend fun lookupUserEmails(shareToEmails: ArrayList<String>, opId: String): ContactsLookup
}
