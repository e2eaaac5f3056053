package app.landing

import com.dortevex.lens.ui.landing.data.InAppPackageResponse
import com.dortevex.lens.ui.landing.data.LandingPagePackageData
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData

/**
 * In-memory values. A non-null landingPage or inAppPackages makes its fetch skip the network call.
 */
class LandingLocalDataSource {
    var landingPage: LandingPageRemoteData? = null
    var inAppPackages: InAppPackageResponse? = null

    /**
     * Package that replaces the one of the same type in the landing page's package list
     * */
    var landingPackage: LandingPagePackageData? = null
}
