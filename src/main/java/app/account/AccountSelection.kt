package app.account

import com.tallatia.tallatia.app.data.models.ImageFile

/**
 * Plain holder with no equality override, so instances compare by identity.
 */
class AccountSelection(
	val account: ImageFile?,
	val accountName: String?,
	val accountId: String?,
)
