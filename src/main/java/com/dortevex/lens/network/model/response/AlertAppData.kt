/*
 * Holds fourteen display strings for alerts and main-screen texts, alongside a companion set of
 * dotted text keys listed in the same order as the fields.
 */
package com.dortevex.lens.network.model.response

import androidx.annotation.Keep

/**
 * With no SerializedName here, reflective JSON mapping would match property names such as btnOk
 * rather than the dotted keys below, and Keep holds those names unchanged.
 */
@Keep
data class AlertAppData(
    val btnOk: String, //0
    val receiptError: String, //1
    val restoreError: String, //2
    val softUpdateTitle: String, //3
    val forceUpdateTitle: String, //4
    val softUpdateBtnUpdate: String, //5
    val forceUpdateBtnUpdate: String, //6
    val generalErrorAlert: String, //7
    val alertGeneralBtnCancel: String, //8
    val fromAlert: String, //9
    val mainDetectTypeAuto: String, //10
    val mainDetectTypeManuel: String, //11
    val textNotFound: String, //12
    val showText: String, //13
) {
    /**
     * The keys are compile-time constants, so their uses are inlined at call sites; there are
     * fourteen, one for each numbered field, in the same order.
     */
    companion object {
        const val ALERT_BTN_OK_KEY = "alert.general.btnOK"
        const val ALERT_RECEIPT_ERROR_KEY = "alert.receipt.error"
        const val ALERT_RECEIPT_RESTORE_ERROR_KEY = "alert.receipt.restoreError"
        const val ALERT_SOFT_UPDATE_TITLE_KEY = "alert.softUpdate.title"
        const val ALERT_FORCE_UPDATE_TITLE_KEY = "alert.forceUpdate.title"
        const val ALERT_SOFT_UPDATE_BTN_UPDATE_KEY = "alert.softUpdate.btnUpdate"
        const val ALERT_FORCE_UPDATE_BTN_UPDATE_KEY = "alert.forceUpdate.btnUpdate"
        const val GENERAL_ALERT_ERROR_KEY = "view.main.generalErrorAlert"
        const val GENERAL_ALERT_BTN_CANCEL_KEY = "alert.general.btnCancel"
        const val MAIN_FROM_ALERT_KEY = "view.main.frameAlert"
        const val MAIN_DETECT_TYPE_AUTO = "view.main.detectTypeAuto"
        const val MAIN_DETECT_TYPE_MANUEL = "view.main.detectTypeManual"
        const val TEXT_NOT_FOUND_TEXT = "view.main.textNotFound"
        const val SHOW_TEXT_TO_DETECT = "view.main.process.textDetect"
    }
}
