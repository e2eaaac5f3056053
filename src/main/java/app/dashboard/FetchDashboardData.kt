package app.dashboard

import app.cache.AppCache

/**
 * Loads the cached localization list from [AppCache], falling back to an empty list
 * when nothing is cached.
 */
internal fun DashboardViewModel.onFetchDashboardData() {
    // Readers always get a list, empty when nothing is cached.
    dashboardData = AppCache.localizations ?: emptyList()
}
