/*
 * Supplies fixed document-operation results without contacting a server. The injected documentApi
 * is never called, and the parameters are ignored except for the upload parameters, which are
 * echoed back. Each returned flow is cold, so its value is built only when it is collected. Every
 * result that carries a state reports UiState.Done.
 */
package com.dratarel.djp.data.repositories.mocks

import com.dratarel.djp.data.api.IDocumentApi
import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters
import com.dratarel.djp.domain.model.parameters.DocumentMetadataParameters
import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters
import com.dratarel.djp.domain.model.parameters.ResumeDocumentUploadParameters
import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters
import com.dratarel.djp.domain.model.responses.DeleteDocumentData
import com.dratarel.djp.domain.model.responses.DocumentMetadata
import com.dratarel.djp.domain.model.responses.DocumentMetadataData
import com.dratarel.djp.domain.model.responses.DocumentOverviewData
import com.dratarel.djp.domain.model.responses.DownloadAllDocumentsData
import com.dratarel.djp.domain.model.responses.ResumeDocumentUploadData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.UploadDocumentData
import com.dratarel.djp.domain.repositories.IDocumentRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentRepositoryMock @Inject constructor(
    private val documentApi: IDocumentApi
) : IDocumentRepository {
    /**
     * Echoes the caller's upload parameters next to a fixed metadata record whose id, documentId
     * and collection code are all "1234". getDocumentMetadata returns an identical record, so an
     * upload followed by a metadata lookup appears consistent to callers.
     */
    override suspend fun uploadSingleDocument(uploadDocument: UploadDocumentParameters): Flow<UploadDocumentData> =
        flow {
            val response = UploadDocumentData(
                uploadDocument,
                DocumentMetadata(
                    id = "1234",
                    documentId = "1234",
                    documentCode = "TEST1",
                    documentCollectionCode = "1234",
                    fileName = "Test.pdf",
                    tempSave = true
                ),
                uiState = UiState.Done
            )
            // A single emission, after which the flow completes, so collectors see exactly one
            // Done result per collection.
            emit(response)
        }

    override suspend fun resumeDocumentUpload(resumeDocumentUploadParameters: ResumeDocumentUploadParameters): Flow<ResumeDocumentUploadData> {
        return flow {
            // Resuming reports completion immediately, whatever the parameters say about the
            // interrupted upload.
            emit(ResumeDocumentUploadData(uiState = UiState.Done))
        }
    }

    override suspend fun downloadAllDocuments(downloadAllDocumentsParameters: DownloadAllDocumentsParameters): Flow<DownloadAllDocumentsData> {
        return flow {
            // The payload is the UTF-8 encoding of "testdata", which is 8 bytes, rather than real
            // file content.
            emit(
                DownloadAllDocumentsData(
                    downloadedDocument = "testdata".toByteArray(),
                    uiState = UiState.Done
                )
            )
        }
    }

    override suspend fun getDocumentOverviewByDocumentCode(documentOverviewParameters: DocumentOverviewParameters): Flow<DocumentOverviewData> {
        return flow { }
    }

    override suspend fun getDocumentMetadata(documentMetadataParameters: DocumentMetadataParameters): Flow<DocumentMetadataData> {
        return flow {
            // Returns a one-element list holding the same fixed record that uploadSingleDocument
            // produces, regardless of which documents were requested.
            emit(
                DocumentMetadataData(
                    uiState = UiState.Done,
                    documentsMetadata = listOf(
                        DocumentMetadata(
                            id = "1234",
                            documentId = "1234",
                            documentCode = "TEST1",
                            documentCollectionCode = "1234",
                            fileName = "Test.pdf",
                            tempSave = true
                        )
                    )
                )
            )
        }
    }

    override suspend fun deleteDocument(deleteDocumentParameters: DeleteDocumentParameters): Flow<DeleteDocumentData> {
        // The returned id "1234" matches the id of the fixed metadata record, so deleting the
        // mock-uploaded document looks consistent to callers.
        return flow { emit(DeleteDocumentData(id = "1234", uiState = UiState.Done)) }
    }

}
