package app.selsadex.ui

import com.google.gson.annotations.SerializedName
import com.tallatia.tallatia.mystuff.data.Member

/**
 * The answer of the contacts lookup by emails (PUT /api/v1/contacts/lookup_by_emails): the users
 * that already have an account, one per matched address.
 */
class ContactsLookup(
    @SerializedName("users")
    val users: List<Member> = emptyList(),
)
