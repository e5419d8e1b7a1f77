/*
 * Pairs an error response body with its numeric error code.
 */
package app.util

import api.errors.ErrorResponse

class ErrorInfo(val error: ErrorResponse, val errorCode: Int)
