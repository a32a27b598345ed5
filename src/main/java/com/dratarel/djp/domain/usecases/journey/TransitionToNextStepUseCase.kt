/*
 * Advances a journey to its next step by handing JourneyTransitionParameters to the journey
 * repository and returning the resulting JourneyData flow.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransitionToNextStepUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * The repository decides the step order and what counts as the next step, not this use case.
     */
    suspend operator fun invoke(parameters: JourneyTransitionParameters): Flow<JourneyData> = journeyRepository.transitionToNextStep(parameters)
}
