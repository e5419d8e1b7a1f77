/*
 * Supplies the picker's header strings as a SelectableContact. Each value is read from its string
 * resource on every access.
 */
package app.teams.member

import android.content.Context
import com.tallatia.tallatia.R
import contacts.picker.SelectableContact

class MemberAddLabels(private val context: Context) : SelectableContact {

	override val title: String
		get() = context.getString(R.string.title_add_member)

	override val subtitle: String
		get() = context.getString(R.string.label_enter_usernames_or_names)

	override val avatarUrl: String
		get() = context.getString(R.string.label_enter_members)
}
