/*
 * Supplies the team picker's title, subtitle and avatarUrl texts from string resources, reading
 * them from the context on every access.
 */
package teamadd

import android.content.Context
import com.tallatia.tallatia.R
import contacts.picker.SelectableContact

class TeamAddLabelsImpl(val context: Context): SelectableContact {
    override val title: String get() {
        return context.getString(R.string.label_add_teams)
    }
    override val subtitle: String get() {
        return context.getString(R.string.label_enter_team_names)
    }

    override val avatarUrl: String get() {
        return context.getString(R.string.label_enter_teams)
    }
}
