/*
 * Anything that can say whether it matches a search string.
 */
package app.contacts3

interface Matchable {
	fun matches(search: String): Boolean
}
