package app.comments

/**
 * Pairs comment text with a possible user name. Neither value is checked or changed here.
 */
class CommentPair(
    val comment: String,
    val possibleUserName: String,
) {
    /** The text to send. */
    val text: String get() = comment

    /** The mention to look up before sending; blank when every mention is known. */
    val invalidUser: String get() = possibleUserName
}
