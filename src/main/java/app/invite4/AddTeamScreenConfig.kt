package app.invite4

import android.content.Context
import com.tallatia.tallatia.R
import app.ralrato.ContactInfo

internal class AddTeamScreenConfig(
    val context: Context
) : ContactInfo {

    /**
     * Fixed values for the add-team header row; only the username, display name and selection
     * differ from an empty contact.
     */
    override fun getWeight() = 0
    override fun getLevel() = 8
    override fun getSize() = 8
    override fun getIndex() = 0
    override fun getStatus() = 8
    override fun getKind() = 0
    override fun getCount() = 8
    override fun getRole() = 0
    override fun getUsername() = context.getString(R.string.label_add_team_header)
    override fun getDisplayName() = context.getString(R.string.label_add_team_or_member_screen_title)
    override fun getEmail() = ""
    override fun getPhone() = ""
    override fun getTitle() = ""
    /**
     * The header row always reports itself as selected.
     */
    override fun isSelected() = true
}
