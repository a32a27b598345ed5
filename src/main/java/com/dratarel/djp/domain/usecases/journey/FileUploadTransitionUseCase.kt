/*
 * Moves a journey forward after a file upload by forwarding the parameters to fileUploadTransition
 * on the journey repository and returning its JourneyData flow.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileUploadTransitionUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * The instance keeps no state, so concurrent calls share only the repository reference.
     */
    suspend operator fun invoke(parameters: FileUploadTransitionParameters): Flow<JourneyData> = journeyRepository.fileUploadTransition(parameters)
}
