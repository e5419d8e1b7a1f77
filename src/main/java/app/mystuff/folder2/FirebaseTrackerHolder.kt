package app.mystuff.folder2

import analytics.AnalyticsTracker

/**
 *
 * FirebaseTrackerHolder is a container to hold a reference to a
 * [AnalyticsTracker].
 *
 */
class FirebaseTrackerHolder(
    val firebaseTracker: AnalyticsTracker
)
