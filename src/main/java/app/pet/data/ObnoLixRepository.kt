package app.pet.data

import app.lens.util.ApiResult
import app.obnolix.fetch.fetchObnoLix
import com.dortevex.lens.ui.pet_translator.data.ObnoLixData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The pet translator's texts: what the splash stored from the localization, else built-in English.
 */
class ObnoLixRepository {
    fun getObnoLixText(): Flow<ApiResult<ObnoLixData>> = flow { fetchObnoLix(this@ObnoLixRepository) }
}
