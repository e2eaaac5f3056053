/*
 * Pairs a button's text and subtext with a Feature record.
 */
package com.dortevex.lens.ui.dashboard

import androidx.annotation.Keep

import com.dortevex.lens.ui.dashboard.data.Feature

@Keep
data class DashboardButtonData(val text: String, val subText: String, val feature: Feature)
