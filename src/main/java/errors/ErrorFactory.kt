package errors

import api.errors.ErrorItem
import api.errors.ErrorResponse

object ErrorFactory {

    /** An error response holding one visible error whose problem is the given text. */
    @JvmStatic
    fun fromMessage(message: String?): ErrorResponse {
        val item = ErrorItem()
        item.setProblem(message)
        item.markShown()
        val response = ErrorResponse()
        response.addErrorItem(item)
        return response
    }
}
