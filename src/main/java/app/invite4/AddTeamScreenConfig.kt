/*
 * Supplies fixed settings for the add-team search screen through the ContactInfo interface. The
 * eight Int getters return View visibility constants, and the two name getters read string
 * resources through the given context. The rest return empty strings or true.
 */
package app.invite4

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import app.ralrato.ContactInfo

internal class AddTeamScreenConfig(
    val context: Context
) : ContactInfo {

    override fun getWeight() = View.VISIBLE
    override fun getLevel() = View.GONE
    override fun getSize() = View.GONE
    override fun getIndex() = View.VISIBLE
    override fun getStatus() = View.GONE
    override fun getKind() = View.VISIBLE
    override fun getCount() = View.GONE
    override fun getRole() = View.VISIBLE
    override fun getUsername() = context.getString(R.string.label_add_team_header)
    override fun getDisplayName() = context.getString(R.string.label_add_team_or_member_screen_title)
    override fun getEmail() = ""
    override fun getPhone() = ""
    override fun getTitle() = ""
    override fun isSelected() = true
}
