/*
 * Holds one non-null message string, the only field of this response type.
 */
package com.dortevex.lens.ui.contact_us.data

import androidx.annotation.Keep

@Keep
data class ContactUsResponse(
    val message: String,
)
