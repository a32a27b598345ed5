package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters
import com.dratarel.djp.domain.model.responses.DownloadAllDocumentsData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class DownloadAllDocumentsUseCase @a constructor(private val documentRepository: IDocumentRepository) {
    /**
     * Forwards the parameters to the repository as given, so any validation or error handling
     * lives in the repository implementation.
     */
    suspend operator fun invoke(parameters: DownloadAllDocumentsParameters): i<DownloadAllDocumentsData> = documentRepository.downloadAllDocuments(parameters)
}
