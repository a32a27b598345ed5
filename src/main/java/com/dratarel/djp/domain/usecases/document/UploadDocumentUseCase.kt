/*
 * Uploads a single document by delegating to the repository's uploadSingleDocument and returning
 * the resulting UploadDocumentData flow without change.
 */
package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters
import com.dratarel.djp.domain.model.responses.UploadDocumentData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadDocumentUseCase @Inject constructor(private val documentRepository: IDocumentRepository) {
    /**
     * Because invoke is suspend, it must be called from a coroutine even though it only returns
     * the flow, and collecting that flow is still the caller's job.
     */
    suspend operator fun invoke(parameters: UploadDocumentParameters): Flow<UploadDocumentData> = documentRepository.uploadSingleDocument(parameters)
}
