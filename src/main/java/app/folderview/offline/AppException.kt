/*
 * Exception that carries only a message, with no cause or extra state.
 */
package app.folderview.offline

class AppException(message: String) : Exception(message) {

}
