/*
 * Feeds two independent states for onboarding: each use case flow is collected in its own
 * viewModelScope coroutine, and every value, passed through n9.g0, goes to its matching state.
 * Both states start as Resource.Loading.
 */
package com.dortevex.lens.ui.onboarding.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import f.d.b.d.i.a.n9
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lens.common.core.domain.usecase.onboarding.OnboardingUseCase
import lens.common.core.util.Resource

class OnBoardingViewModel(private val onboardingUseCase: OnboardingUseCase) : ViewModel() {

    val onboardingState: MutableStateFlow<Resource<OnBoardingData>> = MutableStateFlow(Resource.Loading)
    val onboardingInfoState: MutableStateFlow<Resource<OnBoardingInfoData>> = MutableStateFlow(Resource.Loading)

    init {
        viewModelScope.launch {
            onboardingUseCase.getOnBoardingData().collect {
                onboardingState.emit(n9.g0(it))
            }
        }
        // A separate launch is needed because collect on the first flow suspends; placed after it
        // in one coroutine, the info flow would wait until the data flow completed.
        viewModelScope.launch {
            onboardingUseCase.getOnBoardingInfoData().collect {
                onboardingInfoState.emit(n9.g0(it))
            }
        }
    }
}
