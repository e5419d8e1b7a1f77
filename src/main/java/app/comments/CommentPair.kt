package app.comments

/**
 * Pairs comment text with a possible user name. Neither value is checked or changed here.
 */
class CommentPair(
    val comment: String,
    val possibleUserName: String,
)
