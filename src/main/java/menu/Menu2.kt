package menu

/**
 * The slide-up menu model (a title and its rows) under the name the menu builders and the
 * slide-up menu fragment use.
 */
typealias Menu2 = Menu
