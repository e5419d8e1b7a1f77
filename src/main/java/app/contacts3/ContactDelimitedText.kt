/*
 * Pairs a text fragment with its index and bases equality and hashing on both fields, so equal
 * pairs collapse in sets and map keys.
 */
package app.contacts3

class ContactDelimitedText(val text: String, val index: Int) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ContactDelimitedText) return false
		
		if (text != other.text) return false
		return index == other.index
	}
	
	override fun hashCode(): Int {
		var result = text.hashCode()
		result = 31 * result + index.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "ContactDelimitedTextObject(text=$text, indexInParent=$index)"
	}
	
	
}
