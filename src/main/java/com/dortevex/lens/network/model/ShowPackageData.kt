package com.dortevex.lens.network.model

import androidx.annotation.Keep

import x5.b_2

@Keep
data class ShowPackageData(
    val placement: String,
    @b_2("landing_type") val landingType: String,
    val status: Boolean,
    @b_2("package_id") val packageId: String,
    @b_2("alternative_package_id") val alternativePackageId: String,
    @b_2("close_interval") val closeInterval: Int,
    @b_2("limit") var limit: Int
)
