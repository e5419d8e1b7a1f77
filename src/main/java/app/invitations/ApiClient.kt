/*
 * Wraps an AccountApi and forwards every call to it unchanged.
 */
package app.invitations

class ApiClient constructor(private val api: AccountApi) : AccountApi by api
