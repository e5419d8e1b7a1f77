/*
 * Declares CursorQueryCallback, a class with no body, whose only supertype is f5.b_2.
 */
package app.invalidation.ipc

class CursorQueryCallback : f5.b_2
