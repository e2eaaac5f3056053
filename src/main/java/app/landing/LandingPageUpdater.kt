/*
 * Caches landing page data locally and applies the stored package override to it.
 */
package app.landing

import com.dortevex.lens.ui.landing.data.LandingPagePackageData
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData

class LandingPageUpdater(
    val repository: LandingRepository,
    val landingLocalDataSource: LandingLocalDataSource,
) {

    fun updateLandingPage(data: LandingPageRemoteData) {
        landingLocalDataSource.landingPage = data


        landingLocalDataSource.landingPackage?.let {
            // Only the first package with the override's type is replaced, and the override is
            // appended at the end, so its position can change. For example, [A of type 1, B of
            // type 2] with override C of type 1 becomes [B, C].
            data.packageList.find { pkg -> pkg.type == it.type }?.let { landingPackage ->
                val index = landingLocalDataSource.landingPage!!.packageList.indexOf(landingPackage)

                if (index != -1) {
                    (landingLocalDataSource.landingPage!!.packageList as MutableList<LandingPagePackageData>).removeAt(index)
                    (landingLocalDataSource.landingPage!!.packageList as MutableList<LandingPagePackageData>).add(it)
                }
            }
        }
    }
}
