/*
 * Wraps a SessionsApi so the client reaches it through one field.
 */
package sessions

class SessionsApiHolder(val sessionsApiKt: SessionsApi)
