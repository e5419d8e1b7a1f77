/*
 * A contact entry made of title, subtitle and avatar URL strings.
 */
package contacts.picker

interface SelectableContact {
    val title: String
    val subtitle: String
    val avatarUrl: String
}
