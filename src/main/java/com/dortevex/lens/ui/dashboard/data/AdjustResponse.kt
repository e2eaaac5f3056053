package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

import com.dortevex.lens.ui.landing.data.LandingPagePackageData

import x5.b_2

/**
 * adjustPackageName is typed Any?, and both package fields may be null.
 */
@Keep
data class AdjustResponse(
    @b_2("deep_link_scenario_active") val deepLinkActive: Boolean,
    @b_2("adjust_package_name") val adjustPackageName: Any?,
    @b_2("adjust_package_config") val adjustConfig: LandingPagePackageData?,
)
