/*
 * A contact is keyed by its email: equality and hashing use only the email, toString joins the
 * prefix and email, and search matches the name or the email while ignoring case.
 */
package app.contacts3

open class Contact(
	val name: String?,
	final override val email: String,
	val label: String?,
	val detail: String?,
	val extra: String?
) : ContactItem, Matchable {
	final override val secondaryName: String? = name
	final override val suffix = ""
	
	open override val prefix: String
		get() = ""
	
	final override fun toString(): String {
		return prefix + email
	}
	
	final override fun equals(other: Any?): Boolean {
		return if (other is Contact) {
			other.email == this.email
		} else super.equals(other)
	}
	
	// Equality is by email only, so the hash must be too
	final override fun hashCode(): Int {
		return email.hashCode()
	}
	
	final override fun matches(search: String): Boolean {
		// A null name only skips the name check; an empty search matches every contact because
		// contains("") is true.
		return (name != null && name.contains(search, ignoreCase = true))
			|| email.contains(search, ignoreCase = true)
	}
}
