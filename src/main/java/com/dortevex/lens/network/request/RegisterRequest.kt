package com.dortevex.lens.network.request

import androidx.annotation.Keep
import x5.b_2

/**
 * Every field except osType must be supplied. idfa and idfv carry no b_2 annotation, unlike the
 * rest.
 */
@Keep
data class RegisterRequest(
    @b_2("time_zone")
    val timeZone: String,
    @b_2("os_type")
    val osType: String = OS_TYPE,
    @b_2("os_version")
    val osVersion: String,
    @b_2("device_name")
    val deviceName: String,
    @b_2("device_type")
    val deviceType: String,
    @b_2("app_version")
    val appVersion: String,
    @b_2("client_device_code")
    val clientDeviceCode: String,
    @b_2("language_code")
    val languageCode: String,
    @b_2("country_code")
    val countryCode: String,
    val idfa: String,
    val idfv: String,
) {
    companion object {
        private const val OS_TYPE = "android"
    }
}
