/*
 * Retrieves a document overview through the document repository, which looks it up by document
 * code, and passes the returned flow back unchanged.
 */
package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.responses.DocumentOverviewData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetDocumentOverviewUseCase @Inject constructor(private val documentRepository: IDocumentRepository) {
    /**
     * The repository method's name differs from this use case's name: the parameters go to
     * getDocumentOverviewByDocumentCode, and nothing is added around that call.
     */
    suspend operator fun invoke(parameters: DocumentOverviewParameters): Flow<DocumentOverviewData> = documentRepository.getDocumentOverviewByDocumentCode(parameters)
}
