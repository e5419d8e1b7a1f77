/*
 * Single-method callback, usable as a lambda, that receives the selected Folder2.
 */
package app.galvedex

import com.tallatia.tallatia.mystuff.data.Folder2

fun interface MemberSelectionListener {
    fun onMemberSelected(repo: Folder2)
}
