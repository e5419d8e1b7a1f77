/*
 * Declares ResultCallbackStub, a class with no body, whose only supertype is f5.d_2.
 */
package app.invalidation.ipc

class ResultCallbackStub : f5.d_2
