package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters
import com.dratarel.djp.domain.model.responses.DeleteDocumentData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class DeleteDocumentUseCase @a constructor(private val documentRepository: IDocumentRepository) {
    /**
     * Passes the parameters to the repository unchanged and returns its result as is; no checks or
     * retries happen here.
     */
    suspend operator fun invoke(parameters: DeleteDocumentParameters): i<DeleteDocumentData> = documentRepository.deleteDocument(parameters)
}
