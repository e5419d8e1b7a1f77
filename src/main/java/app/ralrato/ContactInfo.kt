package app.ralrato

/**
 * The texts and visibility flags of the search/invite header shown above a contact list (the
 * invite, resend and add-team screens each supply their own). Visibility values are View
 * visibilities: 0 shown, 8 gone.
 */
interface ContactInfo {
    fun getTitle(): String

    /** The text prefilled in the message or search field; may be empty or null. */
    fun getEmail(): String?

    fun getPhone(): String

    fun getUsername(): String

    fun getDisplayName(): String

    fun getStatus(): Int

    fun getRole(): Int

    fun getLevel(): Int

    fun getCount(): Int

    fun getSize(): Int

    fun getKind(): Int

    fun getIndex(): Int

    fun getWeight(): Int

    fun isSelected(): Boolean
}
