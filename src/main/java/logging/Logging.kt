package logging

// Top-level forms of the Logger2 calls, for Kotlin callers that import the functions directly.

fun logMessage(message: String?) {
    Logger2.logMessage(message)
}

fun logError(t: Throwable?) {
    Logger2.logError(t)
}

fun loge(t: Throwable?) {
    Logger2.logError(t)
}
