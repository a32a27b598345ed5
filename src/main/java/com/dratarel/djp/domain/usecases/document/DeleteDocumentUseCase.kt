/*
 * Passes a delete request straight to the injected document repository and returns the
 * repository's flow as is, with no mapping, retry or error handling here.
 */
package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters
import com.dratarel.djp.domain.model.responses.DeleteDocumentData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeleteDocumentUseCase @Inject constructor(private val documentRepository: IDocumentRepository) {
    /**
     * The operator form lets callers write deleteDocument(params), and any failure comes from the
     * repository call or its flow.
     */
    suspend operator fun invoke(parameters: DeleteDocumentParameters): Flow<DeleteDocumentData> = documentRepository.deleteDocument(parameters)
}
