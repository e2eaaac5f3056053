package app.repository

import app.onboarding.OnBoardingDataByPositionFetcher
import app.onboarding.OnBoardingInfoFetcher
import app.lens.util.ApiResult
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData
import kotlinx.coroutines.flow.flow

/**
 * The screens' repository: the app's AppRepository for backend calls, and the cached screen texts.
 */
class ScreenRepository(val repository: AppRepository) {

    fun getOnBoardingInfoData() = flow<ApiResult<OnBoardingInfoData>> { OnBoardingInfoFetcher(this@ScreenRepository)(this) }

    fun getOnBoardingDataByPosition(position: Int) =
        flow<ApiResult<OnBoardingData>> { OnBoardingDataByPositionFetcher(this@ScreenRepository, position)(this) }
}
