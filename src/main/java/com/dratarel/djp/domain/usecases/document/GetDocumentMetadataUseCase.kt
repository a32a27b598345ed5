/*
 * Fetches document metadata by handing the parameters object to the document repository and
 * returning the flow it yields, untouched.
 */
package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DocumentMetadataParameters
import com.dratarel.djp.domain.model.responses.DocumentMetadataData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetDocumentMetadataUseCase @Inject constructor(private val documentRepository: IDocumentRepository) {
    /**
     * Nothing is checked or transformed here, so any validation of the parameters must happen in
     * the caller or the repository.
     */
    suspend operator fun invoke(parameters: DocumentMetadataParameters): Flow<DocumentMetadataData> = documentRepository.getDocumentMetadata(parameters)
}
