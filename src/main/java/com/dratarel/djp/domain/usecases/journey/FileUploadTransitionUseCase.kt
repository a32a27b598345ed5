package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class FileUploadTransitionUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Hands the upload transition to the repository unchanged and returns its journey data without
     * any checks of its own.
     */
    suspend operator fun invoke(parameters: FileUploadTransitionParameters): i<JourneyData> = journeyRepository.fileUploadTransition(parameters)
}
