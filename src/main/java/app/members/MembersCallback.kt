/*
 * Receives each filtered workspace page and the updated cached member total.
 */
package app.members

import com.tallatia.tallatia.mystuff.data.Workspace

interface MembersCallback {
    fun onTotalChanged(totalCount: Int)
    fun onResponse(response: Workspace)
}
