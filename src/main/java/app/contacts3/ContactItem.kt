/*
 * Contract for contact entries: email, display affixes, an optional secondary name and search
 * matching.
 */
package app.contacts3

interface ContactItem {
	val email: String
	val prefix: String
	val suffix: String
	val secondaryName: String?
	
	fun matches(search: String): Boolean
}
