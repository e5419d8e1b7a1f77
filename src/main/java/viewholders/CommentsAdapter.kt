package viewholders

import app.comments.threading.CommentListUpdater

/**
 * What the comments presenter holds as its list adapter: the updater that changes the rows and
 * tells the list (refreshComments, updateItem).
 */
typealias CommentsAdapter = CommentListUpdater
