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
}
