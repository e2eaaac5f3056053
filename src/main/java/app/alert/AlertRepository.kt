package app.alert

import app.cache.AppCache
import com.dortevex.lens.network.model.response.AlertAppData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The alert texts: the localized ones the splash cached, else built-in English texts, so an error
 * can be shown before any localization arrived.
 */
class AlertRepository {
    fun fetchAlertAppData(): Flow<AlertAppData> = flow {
        emit(
            AppCache.alertAppData ?: AlertAppData(
                "OK", "Your purchase could not be verified.", "No purchase to restore.",
                "A new version is available.", "Please update the app to continue.",
                "Update", "Update", "Something went wrong. Please try again later.", "Cancel",
                "Please fit the object into the frame.", "Auto", "Manual", "No text found.",
                "Detecting text..."
            )
        )
    }
}
