package ui.contracts;

/**
 * The comments screen as its comment rows and adapter hold it: the host that shows replies,
 * reaction popups and the reactors list for a row. CommentsFragment is the implementation; the row
 * bindings reach its popup and fragment manager through it.
 */
public interface CommentReplyHandler {
}
