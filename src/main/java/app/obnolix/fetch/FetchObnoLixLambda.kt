/*
 * Emits the pet translator screen texts as one success result, using cached data when present and
 * built-in English defaults otherwise.
 */
package app.obnolix.fetch

import app.cache.AppCache
import app.lens.util.ApiResult
import app.pet.data.ObnoLixRepository
import com.dortevex.lens.ui.pet_translator.data.ObnoLixData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<ObnoLixData>>.fetchObnoLix(obnoLix: ObnoLixRepository) {
    // The fallback holds four cat and four dog phrases, keyed voice.cat0 to voice.cat3 and
    // voice.dog0 to voice.dog3, and is not stored in the cache here.
    val data = AppCache.obnoLixData ?: ObnoLixData(
        "Pet Translator", "Tap to Listen.", "Listening...",
        "This feature using ML Tech to understand which sound is a cat sound and which sound is a dog sound. This feature made with love for fun only.",
        "CAT", "DOG", "Uhh, ohh. We couldn't recognize the voice...", mapOf(
            Pair("voice.cat0", "Let's play."),
            Pair("voice.cat1", "I'm hungry."),
            Pair("voice.cat2", "Pet me."),
            Pair("voice.cat3", "I'm thirsty.")
        ), mapOf(
            Pair("voice.dog0", "Let's play."),
            Pair("voice.dog1", "I'm hungry."),
            Pair("voice.dog2", "Pet me."),
            Pair("voice.dog3", "I'm thirsty.")
        )
    )
    // Exactly one value is emitted, and no error result is produced here.
    emit(ApiResult.ApiResultSuccess(data))
}
