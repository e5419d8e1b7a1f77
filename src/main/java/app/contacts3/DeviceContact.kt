/*
 * A Contact from the device; the short constructor leaves label, detail and extra null.
 */
package app.contacts3

class DeviceContact(name: String?, deviceEmail: String, label: String?, detail: String?, extra: String?) : Contact(
	name,
	deviceEmail,
	label,
	detail,
	extra
) {
	constructor(name: String?, deviceEmail: String) : this(
		name,
		deviceEmail,
		null,
		null,
		null
	)
}
