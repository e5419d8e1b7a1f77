package app.dialogs2

import analytics.AnalyticsTracker

/**
 * Capture analytics.
 */
class GoogleDocTracker(val firebaseTracker: AnalyticsTracker)
