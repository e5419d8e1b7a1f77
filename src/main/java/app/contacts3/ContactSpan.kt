/*
 * Marks a span that carries the contact item it stands for.
 */
package app.contacts3

interface ContactSpan {
	val contact: ContactItem
}
