/*
 * Fetches one record's details within a journey by delegating to the injected journey repository
 * and returning its result unchanged.
 */
package com.dratarel.djp.domain.usecases.record

import com.dratarel.djp.domain.repositories.IJourneyRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetRecordDetailUseCase @Inject constructor(
    private val journeyRepository: IJourneyRepository
) {
    suspend operator fun invoke(journeyId: String, recordId: String) =
        journeyRepository.getRecordDetails(journeyId, recordId)
}
