package com.dortevex.lens.ui.languages

import androidx.annotation.Keep
import x5.b_2

@Keep
data class LanguageResponse(
    @b_2("list")
    val languages: List<Language>
)
