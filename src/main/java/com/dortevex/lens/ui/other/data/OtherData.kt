/*
 * Holds six display strings for a menu screen, and in its companion the string keys for those
 * entries, each built from one shared prefix.
 */
package com.dortevex.lens.ui.other.data

import androidx.annotation.Keep

@Keep
data class OtherData(
    val subsNow: String,
    val contactUs: String,
    val privacyPolicy: String,
    val termsOfService: String,
    val aboutSubs: String,
    val title: String,
) {
    companion object {
        /**
         * Every key below interpolates this prefix at compile time, so changing it renames all six
         * keys at once.
         */
        const val OTHER_PREFIX = "view.other"
        const val TITLE = "$OTHER_PREFIX.title"
        const val SUBS_NOW_KEY = "$OTHER_PREFIX.menu.package"
        const val TERMS_OF_SERVICE = "$OTHER_PREFIX.menu.terms"
        const val ABOUT_SUBS = "$OTHER_PREFIX.menu.aboutSubscription"
        const val CONTACT_US_KEY = "$OTHER_PREFIX.menu.contact"
        const val PRIVACY_POLICY_TEXT = "$OTHER_PREFIX.menu.privacy"
    }
}
