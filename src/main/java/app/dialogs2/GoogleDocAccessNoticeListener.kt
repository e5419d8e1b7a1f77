package app.dialogs2

/**
 * What the Google Doc access notice reports to its parent: authenticate, create the document, or
 * cancel. These are the calls of [GoogleDocListener].
 */
typealias GoogleDocAccessNoticeListener = GoogleDocListener
