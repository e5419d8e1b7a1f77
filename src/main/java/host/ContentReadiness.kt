package host

/**
 * Implemented by a content screen that knows whether it has finished loading what it shows; the
 * home screen then leaves it in place instead of replacing it.
 */
interface ContentReadiness {
    fun isReady(): Boolean
}
