/*
 * Callback contract for reporting a named event and a seek position.
 */
package app.onboarding.ui

interface AnalyticsListener { fun onEvent(eventName: String); fun onSeek(position: Long) }
