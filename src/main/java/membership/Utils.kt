package membership

import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import org.json.JSONArray
import org.json.JSONObject
import workspace.model.Workspace as Team

/**
 * JSON pieces of the membership requests: role changes keyed by token, and lists of entries sent
 * as their tokens.
 */
object Utils {
    /**
     * Maps each member, invitation or team to the role it should get, keyed by its token. Entries
     * of other types and entries without a token are skipped.
     */
    @JvmStatic
    fun serializeRoleChanges(changes: List<*>): JSONObject {
        val result = JSONObject()
        for (change in changes) {
            when (change) {
                is Member -> change.token?.let { result.put(it, change.role) }
                is Invitation -> change.token?.let { result.put(it, change.role) }
                is Team -> result.put(change.token, change.role)
            }
        }
        return result
    }

    /**
     * Members, invitations and teams go in as their tokens; any other entry as it is.
     */
    @JvmStatic
    fun convertArrayToJson(items: List<*>): JSONArray {
        val result = JSONArray()
        for (item in items) {
            when (item) {
                is Member -> result.put(item.token)
                is Invitation -> result.put(item.token)
                is Team -> result.put(item.token)
                else -> result.put(item)
            }
        }
        return result
    }
}
