package app.contacts3

class NamedUserContact(knownName: String, knownUserName: String) : Contact(
	knownName,
	knownUserName,
	null,
	null,
	null
) {
	/**
	 * The "@" prefix makes toString render as "@" plus the stored user name.
	 */
	override val prefix: String = "@"

	/** The user name the contact was made from (stored as its email), without the "@". */
	val userHandle: String get() = email
}
