/*
 * Eight screen identifiers, from MAIN to MAIN_CROWN, with no attached data.
 */
package app.lens.util

enum class ScreenId {
    MAIN,
    PET_TRANSLATION,
    PET_TRANSLATION_MIC,
    PET_TRANSLATION_RESULT,
    CAMERA,
    PACKAGE,
    OTHER,
    MAIN_CROWN
}
