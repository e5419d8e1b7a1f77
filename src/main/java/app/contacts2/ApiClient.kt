/*
 * Wraps a ContactsApi and forwards every call to it unchanged.
 */
package app.contacts2

class ApiClient internal constructor(
    api: ContactsApi
) : ContactsApi by api
