/*
 * Holds the dashboard title plus a text and sub-text pair for each of five modes, alongside
 * constant dotted keys for those texts.
 */
package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

@Keep
data class DashboardData constructor(
    val title : String,
    val celebrityText : String,
    val celebritySubText : String,
    val objectText : String,
    val objectSubText : String,
    val ethnicityText : String,
    val ethnicitySubText : String,
    val translationText : String,
    val translationSubText : String,
    val obnoLixText : String,
    val obnoLixSubText : String
) {
    companion object{
        /**
         * Only the title and main-text keys are built on this prefix, so TITLE_KEY becomes
         * "view.main.title"; changing the prefix leaves every sub-text key untouched.
         */
        const val DASHBOARD_PREFIX = "view.main"
        const val TITLE_KEY = "$DASHBOARD_PREFIX.title"
        const val CELEBRITY_KEY = "$DASHBOARD_PREFIX.cameraTypeCelebrity"
        /**
         * Sub-text keys are written out in full under "view.camera", and the pet one under
         * "view.voice", rather than under DASHBOARD_PREFIX.
         */
        const val CELEBRITY_SUB_KEY = "view.camera.celebritySub"
        const val OBJECT_KEY = "$DASHBOARD_PREFIX.cameraTypeObject"
        const val OBJECT_SUB_KEY = "view.camera.objectSub"
        const val ETHNICITY_KEY = "$DASHBOARD_PREFIX.cameraTypeNation"
        const val ETHNICITY_SUB_KEY = "view.camera.ethnicitySub"
        const val TRANSLATION_KEY = "$DASHBOARD_PREFIX.cameraTypeText"
        const val TRANSLATION_SUB_KEY = "view.camera.textSub"
        const val PET_TRANSLATOR_KEY = "$DASHBOARD_PREFIX.cameraTypePetVoice"
        const val PET_TRANSLATOR_SUB_KEY = "view.voice.titleSub"
    }
}
