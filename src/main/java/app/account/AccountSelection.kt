/*
 * Holds a chosen account's image, name and id, each possibly null.
 */
package app.account

import com.tallatia.tallatia.app.data.models.ImageFile

class AccountSelection(
	@JvmField
	val account: ImageFile?,
	@JvmField
	val accountName: String?,
	val accountId: String?,
)
