/*
 * Turns document API calls into cold Flows of screen-ready results, each carrying a UiState. Every
 * method builds its request inside a flow builder, passes it to
 * GeneralRetrofitRequestHandler.executeRequest and maps the ApiResult it gets back: Success
 * becomes Done, Empty becomes Pending and Error becomes Error with the result code. Because the
 * work sits inside flow, nothing is sent until a collector starts, and each new collection sends
 * the request again. The only shared state is the injected documentApi, held by one singleton
 * instance. getDocumentMetadata is the one method that may send two requests, and it sends them in
 * a fixed order.
 */
package com.dratarel.djp.data.repositories.implementations

import com.dratarel.djp.data.api.IDocumentApi
import com.dratarel.djp.data.model.responses.toDocumentMetadata
import com.dratarel.djp.data.network.GeneralRetrofitRequestHandler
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

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import util.common.ApiResult

/**
 * A single instance is shared by every injection site, so it must keep no per-call state; all
 * inputs arrive through the parameter objects.
 */
@Singleton
class DocumentRepositoryImpl @Inject constructor(
    private val documentApi: IDocumentApi,
) : IDocumentRepository {

    /**
     * Emits exactly one DeleteDocumentData and then completes; the API call itself runs only when
     * the flow is collected.
     */
    override suspend fun deleteDocument(parameters: DeleteDocumentParameters) = flow {
        val result = GeneralRetrofitRequestHandler.executeRequest(
            documentApi.deleteDocument(
                parameters.journeyUuid,
                parameters.stepId,
                parameters.documentId
            )
        )
        // Success and Error both report the documentId so the caller can match the outcome to
        // the item.
        when (result) {
            is ApiResult.Success -> {
                // Done is paired with the id that was requested, since this branch does not read
                // the response body.
                emit(
                    DeleteDocumentData(
                        id = parameters.documentId, uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                DeleteDocumentData(uiState = UiState.Pending)
            )

            is ApiResult.Error -> emit(
                DeleteDocumentData(
                    id = parameters.documentId, uiState = UiState.Error(
                        result.code
                    )
                )
            )

        }
    }

    /**
     * Emits one DownloadAllDocumentsData; on success it holds the whole response body, read fully
     * into memory as bytes.
     */
    override suspend fun downloadAllDocuments(parameters: DownloadAllDocumentsParameters) = flow {
        val result = GeneralRetrofitRequestHandler.executeRequest(
            documentApi.downloadAllDocuments(
                parameters.instanceUuid, parameters.stepId
            )
        )
        when (result) {
            is ApiResult.Success -> {
                // bytes() reads the body to its end in one go, so a large archive is held in
                // memory at full size; the !! makes a null body throw out of the flow rather than
                // emit a state.
                emit(
                    DownloadAllDocumentsData(
                        result.data!!.bytes(), uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                DownloadAllDocumentsData(uiState = UiState.Pending)
            )

            is ApiResult.Error -> emit(
                DownloadAllDocumentsData(uiState = UiState.Error(result.code))
            )
        }
    }


    /**
     * Every branch emits at most one value and then the flow completes.
     */
    override suspend fun getDocumentMetadata(parameters: DocumentMetadataParameters) = flow {
        // Start an update upload first; a failed request ends the flow here.
        if (parameters.updateUploadRequired) {
            // The literal "start-update-upload" is passed in the upload-type position of
            // resumeFileUpload, which resumeDocumentUpload otherwise fills from its parameters;
            // collectionTypeCode must be non-null when updateUploadRequired is true.
            val updateResult = GeneralRetrofitRequestHandler.executeRequest(
                documentApi.resumeFileUpload(
                    parameters.journeyUuid, parameters.stepId,
                    parameters.collectionTypeCode!!, "start-update-upload"
                )
            )
            // Success and Empty go on to the metadata request; an Error turns into an Error state.
            when (updateResult) {
                is ApiResult.Error -> {
                    // The return is needed so that the metadata request below is not sent after an
                    // error has already been emitted.
                    emit(DocumentMetadataData(uiState = UiState.Error(updateResult.code)))
                    return@flow
                }
                is ApiResult.Success, is ApiResult.Empty -> Unit
            }
        }
        
        // Runs when no update was needed or after the update call returned Success or Empty;
        // collectionTypeCode is passed here even when it is null.
        val result = GeneralRetrofitRequestHandler.executeRequest(
            documentApi.getDocumentMetaData(
                parameters.journeyUuid, parameters.stepId, parameters.tempSave,
                parameters.lastInstance, parameters.collectionTypeCode
            )
        )
        // Unlike the other methods, Empty does not map to Pending here: for example, an Empty
        // result emits Done with an empty list.
        when (result) {
            is ApiResult.Success, is ApiResult.Empty -> {
                // The safe cast yields null for Empty, and the elvis turns that into a new empty
                // mutable list, so documentsMetadata is never null in this branch.
                val documentMetadataList =
                    (result as? ApiResult.Success)?.data?.map {
                        DocumentMetadata(
                            id = it.id,
                            documentId = it.documentId,
                            documentCode = it.documentCode,
                            documentCollectionCode = it.documentCollectionCode,
                            fileName = it.fileName,
                            tempSave = it.tempSave
                        )
                    }?.toMutableList() ?: mutableListOf()
                emit(DocumentMetadataData(documentsMetadata = documentMetadataList, uiState = UiState.Done))
            }

            is ApiResult.Error -> {
                emit(
                    DocumentMetadataData(uiState = UiState.Error(result.code))
                )
            }
        }
    }

    /**
     * Emits one DocumentOverviewData; on success it holds the file content and name taken from the
     * response body.
     */
    override suspend fun getDocumentOverviewByDocumentCode(parameters: DocumentOverviewParameters) =
        flow {
            val result =
                GeneralRetrofitRequestHandler.executeRequest(
                    documentApi.getDocumentByDocumentTypeCode(
                        parameters.journeyUuid,
                        parameters.documentCode
                    )
                )
            // The when covers Success, Empty and Error, and each one emits exactly one
            // value.
            when (result) {
                is ApiResult.Success -> emit(
                    DocumentOverviewData(
                        fileContent = result.data!!.content,
                        fileName = result.data!!.name,
                        uiState = UiState.Done
                    )
                )

                is ApiResult.Empty -> emit(
                    DocumentOverviewData(uiState = UiState.Pending)
                )

                is ApiResult.Error -> emit(
                    DocumentOverviewData(uiState = UiState.Error(result.code))
                )
            }
        }

    /**
     * Takes the upload type from the parameters and forwards it unchanged; only the UiState comes
     * back, never any response data.
     */
    override suspend fun resumeDocumentUpload(parameters: ResumeDocumentUploadParameters) = flow {
        val result = GeneralRetrofitRequestHandler.executeRequest(
            documentApi.resumeFileUpload(
                parameters.journeyUuid,
                parameters.stepId,
                parameters.collectionCode,
                parameters.uploadType
            )
        )
        when (result) {
            is ApiResult.Success -> {
                emit(
                    ResumeDocumentUploadData(
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                ResumeDocumentUploadData(uiState = UiState.Pending)
            )

            is ApiResult.Error -> emit(
                ResumeDocumentUploadData(uiState = UiState.Error(result.code))
            )
        }
    }

    /**
     * Builds a form-data multipart body made of two text fields and one file part, then posts it
     * in a single request.
     */
    override suspend fun uploadSingleDocument(parameters: UploadDocumentParameters) = flow {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart("documentCode", parameters.documentCode)
        // collectionTypeCode must be non-null here, or the !! throws before any request is built.
        multipartBuilder.addFormDataPart("documentCollectionCode", parameters.collectionTypeCode!!)
        // The file part sends bytes 0 to fileSize-1 of the array; for example, fileSize 2048 sends
        // the first 2048 bytes, and a byteCount larger than the array makes toRequestBody throw.
        // toMediaTypeOrNull gives null for a malformed fileType, which leaves the part without a
        // content type.
        multipartBuilder.addFormDataPart(
            name = "file", filename = parameters.fileName, body = parameters.file.toRequestBody(
                contentType = parameters.fileType!!.toMediaTypeOrNull(),
                offset = 0,
                byteCount = parameters.fileSize.toInt()
            )
        )
        val multipartBody = multipartBuilder.build()
        val result =
            GeneralRetrofitRequestHandler.executeRequest(
                documentApi.uploadDocument(
                    parameters.journeyUuid, parameters.stepId, multipartBody
                )
            )
        when (result) {
            is ApiResult.Success -> {
                // The original parameters are passed back next to the server's metadata, so the
                // caller can link the upload it asked for to the record that was created.
                emit(
                    UploadDocumentData(
                        uploadDocument = parameters,
                        metadata = result.data!!.toDocumentMetadata(),
                        uiState = UiState.Done,
                    )
                )
            }

            is ApiResult.Empty -> emit(
                UploadDocumentData(uiState = UiState.Pending)
            )

            is ApiResult.Error -> emit(
                UploadDocumentData(
                    uploadDocument = parameters, uiState = UiState.Error(result.code)
                )
            )
        }
    }
}
