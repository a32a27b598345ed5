package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class TransitionToNextStepUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Moves the journey on one step through the repository; the order of steps is enforced there,
     * not here.
     */
    suspend operator fun invoke(parameters: JourneyTransitionParameters): i<JourneyData> = journeyRepository.transitionToNextStep(parameters)
}
