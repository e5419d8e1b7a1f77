/*
 * Holds mutable account data: an optional profile, a late-set token and items, and paging counters
 * that start at zero.
 */
package app.account.model

import com.tallatia.tallatia.app.data.models.EmailPreview

class AccountState {
    var profile: EmailPreview? = null
    lateinit var token: String
    lateinit var items: List<Any>
    var pageIndex = 0
    var pageSize = 0
    var totalCount = 0
}
