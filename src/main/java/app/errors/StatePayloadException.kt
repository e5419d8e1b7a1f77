/*
 * IllegalStateException that can carry an optional ErrorResponse payload, which is null by
 * default.
 */
package app.errors

import api.errors.ErrorResponse

class StatePayloadException(val payload: ErrorResponse? = null) : IllegalStateException() {
}
