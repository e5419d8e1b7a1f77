/*
 * Holds the Retrofit SessionApi, which SessionAuthenticatorImpl reaches through its api property.
 */
package app.session

class SessionApiClient(val api: SessionApi)
