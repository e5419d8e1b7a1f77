package app.dialogs2

import analytics.AnalyticsTracker

/**
 * Capture analytics.
 */
internal class GoogleDocTracker(val firebaseTracker: AnalyticsTracker)
