package app.selsadex.ui

import app.contacts3.DeviceContact
import app.models.User
import com.tallatia.tallatia.mystuff.data.Member

/**
 * The value a device contact is looked up by: its address (the Email content URI's data1 column).
 */
val DeviceContact.contactValue: String
    get() = email

/**
 * The contact's photo thumbnail URI; the dialog stores it as the contact's label when it reads
 * the cursor.
 */
val DeviceContact.avatarUrl: String?
    get() = label

/**
 * The address the lookup matched this user on, compared with DeviceContact.contactValue. It is
 * the member's email field (getEmail returns the handle).
 */
val Member.matchKey: String?
    get() = email3

/** Whether the signed-in user has confirmed the email address of the account. */
val User.isUserEmailVerified: Boolean
    get() = isVerified
