/*
 * Enumerates three audience source kinds, with an empty companion available for extensions.
 */
package jalrinia

enum class AudienceSourceType {
    MOBILE_APP_INSTALL, CUSTOM, OTHER;

    companion object
}
