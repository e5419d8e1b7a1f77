/*
 * Implemented by a parent fragment or activity to receive the picked member, or null when the
 * assignee is removed.
 */
package app.assignee

import com.tallatia.tallatia.mystuff.data.Member

interface AssigneeSearchListener {
    fun onAssigneeSelected(member: Member?)
}
