package app.assignee

import android.content.Context
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Member

/**
 * The member's first name: the first word of the full name (falling back to the display name); a
 * member without any name, such as a removed account, shows the former-user label.
 */
fun Member.getFirstName(context: Context): String? {
    val name = (fullName ?: displayName)?.trim()
    if (name.isNullOrEmpty()) {
        return context.getString(R.string.reactions_former_user_name)
    }
    return name.substringBefore(' ')
}

/** The member's last name: everything after the first word of the full name, or empty. */
fun Member.getLastName(context: Context): String? {
    val name = (fullName ?: displayName)?.trim() ?: return ""
    return name.substringAfter(' ', "").trim()
}

/** The member's user name, shown with an "@" prefix; empty when the member has no handle. */
fun Member.getUserName(context: Context): String? {
    val handle = safeHandle
    return if (handle.isEmpty()) "" else "@$handle"
}
