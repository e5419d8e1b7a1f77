package com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui

import app.contacts3.ContactItem
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.mystuff.data.Member

/**
 * What a mention of the contact reads after its "@": a member's or profile's handle, or the
 * name (email) a typed contact was made from.
 */
fun ContactItem.getIdentifier(): String = when (this) {
    is Member -> handle ?: ""
    is PublicProfile -> handle
    else -> email
}
