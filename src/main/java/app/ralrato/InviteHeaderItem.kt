/*
 * Supplies a fixed header row for the invite list, with a send-invitation prompt as its display
 * name, an explanatory string as its username, the given email and constant values for every other
 * field.
 */
package app.ralrato

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import app.ui.util.capitalizeWords

class InviteHeaderItem(private val context: Context, private val email: String?) : ContactInfo {
    /**
     * The email comes from the constructor and may be null.
     */
    override fun getEmail(): String? = email

    override fun getKind(): Int {
        // The kind also reuses the View.VISIBLE constant.
        return View.VISIBLE
    }

    override fun getDisplayName(): String {
        return capitalizeWords(context.getString(R.string.label_send_an_invitation))

    }

    override fun getTitle(): String {
        // Title and phone are always empty strings, so the header carries neither.
        return ""
    }

    override fun getUsername(): String {
        return context.getString(R.string.fragment_group_folder_in_addition_to_viewing_label)
    }

    override fun getPhone(): String {
        return ""
    }

    /**
     * The numeric fields are the visibilities of the row's views: status, count and level are
     * hidden, the others shown.
     */
    override fun getStatus(): Int {
        return View.GONE
    }

    override fun getRole(): Int {
        return View.VISIBLE
    }

    override fun getCount(): Int {
        return View.GONE
    }

    override fun getIndex(): Int {
        return View.VISIBLE
    }

    override fun getWeight(): Int {
        return View.VISIBLE
    }

    override fun getLevel(): Int {
        return View.GONE
    }

    override fun getSize(): Int {
        return View.VISIBLE
    }

    /**
     * Nothing in this class changes the selection, so the header always reports itself selected.
     */
    override fun isSelected(): Boolean {
        return true
    }
}
