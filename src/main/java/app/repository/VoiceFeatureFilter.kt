/*
 * Keeps features whose type contains "voice"; a null type never matches.
 */
package app.repository

import com.dortevex.lens.ui.dashboard.data.Feature

val VoiceFeatureFilter: (Feature) -> Boolean = { feature -> feature.type.orEmpty().contains("voice") }
