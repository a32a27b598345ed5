/*
 * Forwards the download-all request to the document repository and returns its
 * DownloadAllDocumentsData flow unchanged, so both results and failures depend wholly on that
 * repository.
 */
package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters
import com.dratarel.djp.domain.model.responses.DownloadAllDocumentsData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Under javax.inject Singleton scope, one instance is shared per injecting component, and it holds
 * no state beyond the repository reference.
 */
@Singleton
class DownloadAllDocumentsUseCase @Inject constructor(private val documentRepository: IDocumentRepository) {
    suspend operator fun invoke(parameters: DownloadAllDocumentsParameters): Flow<DownloadAllDocumentsData> = documentRepository.downloadAllDocuments(parameters)
}
