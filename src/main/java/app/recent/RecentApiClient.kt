/*
 * Holds the RecentApi that RecentRepositoryImpl calls through with(apiClient).
 */
package app.recent

internal class RecentApiClient(
    val recentApi: RecentApi
)
