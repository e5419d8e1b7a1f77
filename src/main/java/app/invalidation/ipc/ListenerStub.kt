/*
 * Declares ListenerStub, a class with no body, whose only supertype is f5.f_2.
 */
package app.invalidation.ipc

class ListenerStub : f5.f_2
