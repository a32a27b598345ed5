package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.responses.DocumentOverviewData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class GetDocumentOverviewUseCase @a constructor(private val documentRepository: IDocumentRepository) {
    /**
     * Calls the lookup by document code, so the parameters must carry that code; nothing here
     * checks it first.
     */
    suspend operator fun invoke(parameters: DocumentOverviewParameters): i<DocumentOverviewData> = documentRepository.getDocumentOverviewByDocumentCode(parameters)
}
