package app.folder.items

/**
 * Card that also shows the source's author and subtitle.
 */
interface SourceCardModel : ExtendedCardModel {

    val authorLine: String
    val authorVisibility: Int
    val subtitle: String?
    val subtitleVisibility: Int
    /**
     * Bottom margin of the new banner, in pixels.
     */
    val newBannerMargin: Int
}
