package com.dratarel.djp.domain.repositories

import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters
import com.dratarel.djp.domain.model.parameters.DocumentMetadataParameters
import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters
import com.dratarel.djp.domain.model.parameters.ResumeDocumentUploadParameters
import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters
import com.dratarel.djp.domain.model.responses.DeleteDocumentData
import com.dratarel.djp.domain.model.responses.DocumentMetadataData
import com.dratarel.djp.domain.model.responses.DocumentOverviewData
import com.dratarel.djp.domain.model.responses.DownloadAllDocumentsData
import com.dratarel.djp.domain.model.responses.ResumeDocumentUploadData
import com.dratarel.djp.domain.model.responses.UploadDocumentData

import kotlinx.coroutines.flow.Flow

/**
 * Document operations: upload, download, metadata, overview and deletion.
 *
 * All operations are suspending and deliver a [Flow].
 *
 * @see Flow
 */
interface IDocumentRepository {
    
    /**
     * Retrieves the metadata of a document.
     *
     * @param parameters The parameters identifying the document
     * @return [DocumentMetadataData] wrapped in a [Flow]
     */
    suspend fun getDocumentMetadata(parameters: DocumentMetadataParameters): Flow<DocumentMetadataData>

    /**
     * Downloads all documents.
     *
     * @param parameters The parameters for the download
     * @return [DownloadAllDocumentsData] wrapped in a [Flow]
     */
    suspend fun downloadAllDocuments(parameters: DownloadAllDocumentsParameters): Flow<DownloadAllDocumentsData>

    /**
     * Resumes a document upload.
     *
     * @param parameters The parameters for resuming the upload
     * @return [ResumeDocumentUploadData] wrapped in a [Flow]
     */
    suspend fun resumeDocumentUpload(parameters: ResumeDocumentUploadParameters): Flow<ResumeDocumentUploadData>

    /**
     * Uploads a single document.
     *
     * @param parameters The parameters describing the document to upload
     * @return [UploadDocumentData] wrapped in a [Flow]
     */
    suspend fun uploadSingleDocument(parameters: UploadDocumentParameters): Flow<UploadDocumentData>

    /**
     * Deletes a document.
     *
     * @param parameters The parameters identifying the document to delete
     * @return [DeleteDocumentData] wrapped in a [Flow]
     */
    suspend fun deleteDocument(parameters: DeleteDocumentParameters): Flow<DeleteDocumentData>

    /**
     * Retrieves the overview of a document by its document code.
     *
     * @param parameters The parameters identifying the document
     * @return [DocumentOverviewData] wrapped in a [Flow]
     */
    suspend fun getDocumentOverviewByDocumentCode(parameters: DocumentOverviewParameters): Flow<DocumentOverviewData>
}
