package session

/**
 * Posted on [SessionManager.events] once the session has been signed out on the server and the
 * local login cleared (LogoutWorker); screens that stay open return to the signed-out state.
 */
class LogoutEvent
