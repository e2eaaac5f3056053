/*
 * Holds the app config in memory; null means nothing cached.
 */
package app.repository

import com.dortevex.lens.network.model.AppConfigData

class AppConfigCache {
    @JvmField
    var config: AppConfigData? = null
}
