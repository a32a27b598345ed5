package com.dratarel.djp.domain.repositories;

import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters;
import com.dratarel.djp.domain.model.parameters.DocumentMetadataParameters;
import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters;
import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters;
import com.dratarel.djp.domain.model.parameters.ResumeDocumentUploadParameters;
import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters;
import com.dratarel.djp.domain.model.responses.DeleteDocumentData;
import com.dratarel.djp.domain.model.responses.DocumentMetadataData;
import com.dratarel.djp.domain.model.responses.DocumentOverviewData;
import com.dratarel.djp.domain.model.responses.DownloadAllDocumentsData;
import com.dratarel.djp.domain.model.responses.ResumeDocumentUploadData;
import com.dratarel.djp.domain.model.responses.UploadDocumentData;

import kotlin.coroutines.Continuation;

import util.result.Result;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Document operations: upload, download, metadata, overview and deletion.
 * <p>
 * All operations are suspending and deliver a {@link Result}.
 *
 * @see Result
 */
public interface IDocumentRepository {
    
    /**
     * Retrieves the metadata of a document.
     *
     * @param parameters The parameters identifying the document
     * @param continuation The continuation for async operation handling
     * @return {@link DocumentMetadataData} wrapped in a {@link Result}
     */
    @Nullable
    Object getDocumentMetadata(@NotNull DocumentMetadataParameters parameters, @NotNull Continuation<? super Result<DocumentMetadataData>> continuation);

    /**
     * Downloads all documents.
     *
     * @param parameters The parameters for the download
     * @param continuation The continuation for async operation handling
     * @return {@link DownloadAllDocumentsData} wrapped in a {@link Result}
     */
    @Nullable
    Object downloadAllDocuments(@NotNull DownloadAllDocumentsParameters parameters, @NotNull Continuation<? super Result<DownloadAllDocumentsData>> continuation);

    /**
     * Resumes a document upload.
     *
     * @param parameters The parameters for resuming the upload
     * @param continuation The continuation for async operation handling
     * @return {@link ResumeDocumentUploadData} wrapped in a {@link Result}
     */
    @Nullable
    Object resumeDocumentUpload(@NotNull ResumeDocumentUploadParameters parameters, @NotNull Continuation<? super Result<ResumeDocumentUploadData>> continuation);

    /**
     * Uploads a single document.
     *
     * @param parameters The parameters describing the document to upload
     * @param continuation The continuation for async operation handling
     * @return {@link UploadDocumentData} wrapped in a {@link Result}
     */
    @Nullable
    Object uploadSingleDocument(@NotNull UploadDocumentParameters parameters, @NotNull Continuation<? super Result<UploadDocumentData>> continuation);

    /**
     * Deletes a document.
     *
     * @param parameters The parameters identifying the document to delete
     * @param continuation The continuation for async operation handling
     * @return {@link DeleteDocumentData} wrapped in a {@link Result}
     */
    @Nullable
    Object deleteDocument(@NotNull DeleteDocumentParameters parameters, @NotNull Continuation<? super Result<DeleteDocumentData>> continuation);

    /**
     * Retrieves the overview of a document by its document code.
     *
     * @param parameters The parameters identifying the document
     * @param continuation The continuation for async operation handling
     * @return {@link DocumentOverviewData} wrapped in a {@link Result}
     */
    @Nullable
    Object getDocumentOverviewByDocumentCode(@NotNull DocumentOverviewParameters parameters, @NotNull Continuation<? super Result<DocumentOverviewData>> continuation);
}
