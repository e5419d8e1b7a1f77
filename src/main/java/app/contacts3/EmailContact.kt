/*
 * A Contact for a bare email address with an empty name.
 */
package app.contacts3

class EmailContact(knownEmail: String) : Contact(
	name = "",
	email = knownEmail,
	label = null,
	detail = null,
	extra = null
)
