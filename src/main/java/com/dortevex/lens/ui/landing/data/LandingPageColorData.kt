/*
 * Holds one color as red, green, blue and alpha integers, with no range check.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep

@Keep
data class LandingPageColorData(
    val red: Int,
    val green: Int,
    val blue: Int,
    val alpha: Int,
)
