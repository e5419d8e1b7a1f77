/*
 * Exception that carries a failed download's URL and a flag saying whether it is retryable.
 */
package app.errors

class FailedDownloadException(val failedDownloadUrl: String, val retryable: Boolean) : Exception()
