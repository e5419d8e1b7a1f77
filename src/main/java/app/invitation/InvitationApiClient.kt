/*
 * Holds the Retrofit InvitationApi, which InvitationVerifierImpl reaches through its api property.
 */
package app.invitation

class InvitationApiClient(val api: InvitationApi)
