/*
 * A Contact for a user name with an empty name and an "@" prefix.
 */
package app.contacts3

class UserNameContact(userName: String) : Contact(
	"",
	userName,
	null,
	null,
	null
) {
	override val prefix: String = "@"
}
