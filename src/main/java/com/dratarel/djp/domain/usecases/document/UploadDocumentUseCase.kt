package com.dratarel.djp.domain.usecases.document

import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters
import com.dratarel.djp.domain.model.responses.UploadDocumentData
import com.dratarel.djp.domain.repositories.IDocumentRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class UploadDocumentUseCase @a constructor(private val documentRepository: IDocumentRepository) {
    /**
     * Uploads exactly one document per call through the repository; the parameters and the
     * returned result pass through untouched.
     */
    suspend operator fun invoke(parameters: UploadDocumentParameters): i<UploadDocumentData> = documentRepository.uploadSingleDocument(parameters)
}
