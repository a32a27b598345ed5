/*
 * Holds the state of document screens in five separate StateFlows: document overview, bulk
 * download, upload, metadata list and deletion. Each of the five launching methods first puts its
 * flow into Pending on the main dispatcher. It then collects the matching use case's flow on the
 * IO dispatcher and writes every emitted value into that flow, so the latest emission is what
 * observers see. The metadata list can also be edited in place, by appending one entry or removing
 * entries by id, without calling its use case. The reset methods let the UI set any flow back to a
 * chosen state once it has handled a result.
 */
package com.dratarel.djp.domain.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratarel.djp.domain.model.parameters.DeleteDocumentParameters
import com.dratarel.djp.domain.model.parameters.DocumentMetadataParameters
import com.dratarel.djp.domain.model.parameters.DocumentOverviewParameters
import com.dratarel.djp.domain.model.parameters.DownloadAllDocumentsParameters
import com.dratarel.djp.domain.model.parameters.UploadDocumentParameters
import com.dratarel.djp.domain.model.responses.DeleteDocumentData
import com.dratarel.djp.domain.model.responses.DocumentMetadata
import com.dratarel.djp.domain.model.responses.DocumentMetadataData
import com.dratarel.djp.domain.model.responses.DocumentOverviewData
import com.dratarel.djp.domain.model.responses.DownloadAllDocumentsData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.UploadDocumentData
import com.dratarel.djp.domain.usecases.document.DeleteDocumentUseCase
import com.dratarel.djp.domain.usecases.document.DownloadAllDocumentsUseCase
import com.dratarel.djp.domain.usecases.document.GetDocumentMetadataUseCase
import com.dratarel.djp.domain.usecases.document.GetDocumentOverviewUseCase
import com.dratarel.djp.domain.usecases.document.UploadDocumentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DocumentViewModel @Inject constructor(
    private val getDocumentOverviewUseCase: GetDocumentOverviewUseCase,
    private val uploadDocumentUseCase: UploadDocumentUseCase,
    private val deleteDocumentUseCase: DeleteDocumentUseCase,
    private val getDocumentMetadataUseCase: GetDocumentMetadataUseCase,
    private val downloadAllDocumentsUseCase: DownloadAllDocumentsUseCase,
) : ViewModel() {

    /**
     * Each private MutableStateFlow is assigned only inside this class. The public asStateFlow
     * views let observers read and collect but not assign. Every flow starts from its data class's
     * default constructor.
     */
    private val _documentUiState = MutableStateFlow(DocumentOverviewData())
    val documentUiState: StateFlow<DocumentOverviewData> = _documentUiState.asStateFlow()

    private val _downloadAllDocumentsUiState = MutableStateFlow(DownloadAllDocumentsData())
    val downloadAllDocumentsUiState: StateFlow<DownloadAllDocumentsData> =
        _downloadAllDocumentsUiState.asStateFlow()

    private val _uploadDocumentUiState = MutableStateFlow(UploadDocumentData())
    val uploadDocumentUiState: StateFlow<UploadDocumentData> = _uploadDocumentUiState.asStateFlow()

    private val _documentMetadataUiState = MutableStateFlow(DocumentMetadataData())
    val documentMetadataUiState: StateFlow<DocumentMetadataData> =
        _documentMetadataUiState.asStateFlow()

    private val _deleteDocumentUiState = MutableStateFlow(DeleteDocumentData())
    val deleteDocumentUiState: StateFlow<DeleteDocumentData> = _deleteDocumentUiState.asStateFlow()

    /**
     * When documentsMetadata is null, the safe calls skip the copy and the add, so the entry is
     * dropped and only uiState becomes Idle. Otherwise the list grows by one, for example from 2
     * entries to 3. The upload flow is also cleared back to its defaults.
     */
    fun addToMetadataUiState(documentMetadata: DocumentMetadata) {
        // toMutableList builds a new list, so the list held by the previous state value is left
        // untouched.
        val metadataList = _documentMetadataUiState.value.documentsMetadata?.toMutableList()
        metadataList?.add(documentMetadata)
        _documentMetadataUiState.value = _documentMetadataUiState.value.copy(
            documentsMetadata = metadataList,
            uiState = UiState.Idle
        )
        _uploadDocumentUiState.value =
            UploadDocumentData() // Reset upload state
    }

    /**
     * The returned Job belongs to viewModelScope and is cancelled with the ViewModel. Pending
     * replaces the whole DeleteDocumentData, which discards fields from any earlier result.
     */
    fun deleteDocument(deleteDocumentParameters: DeleteDocumentParameters) = viewModelScope.launch(Dispatchers.Main) {
        _deleteDocumentUiState.value = DeleteDocumentData(uiState = UiState.Pending)
        // withContext suspends the launched coroutine until the use case's flow completes.
        // MutableStateFlow.value may be assigned from the IO thread.
        withContext(Dispatchers.IO) {
            deleteDocumentUseCase.invoke(parameters = deleteDocumentParameters)
                .collect { data -> _deleteDocumentUiState.value = data }
        }
    }

    fun downloadAllDocuments(downloadAllDocumentsParameters: DownloadAllDocumentsParameters) =
        viewModelScope.launch(Dispatchers.Main) {
            _downloadAllDocumentsUiState.value =
                DownloadAllDocumentsData(uiState = UiState.Pending)
            withContext(Dispatchers.IO) {
                downloadAllDocumentsUseCase.invoke(downloadAllDocumentsParameters)
                    .collect { data ->
                        _downloadAllDocumentsUiState.value = data
                    }
            }
        }

    /**
     * Pending replaces the whole overview data, so the previous document stays hidden until the
     * use case emits.
     */
    fun getDocumentByDocumentCode(documentOverviewParameters: DocumentOverviewParameters) =
        viewModelScope.launch(Dispatchers.Main) {
            _documentUiState.value = DocumentOverviewData(uiState = UiState.Pending)
            withContext(Dispatchers.IO) {
                getDocumentOverviewUseCase.invoke(documentOverviewParameters)
                    .collect { data ->
                        _documentUiState.value = data
                    }
            }
        }

    /**
     * Unlike the other launchers, this one keeps the current documentsMetadata while Pending, so
     * an existing list stays visible during a reload. Each emission then replaces the entire
     * value, list included.
     */
    fun getDocumentMetadata(documentMetadataParameters: DocumentMetadataParameters) =
        viewModelScope.launch(Dispatchers.Main) {
            _documentMetadataUiState.value = _documentMetadataUiState.value.copy(
                uiState = UiState.Pending
            )
            withContext(Dispatchers.IO) {
                getDocumentMetadataUseCase.invoke(parameters = documentMetadataParameters)
                    .collect { data -> _documentMetadataUiState.value = data }
            }
        }

    /**
     * removeIf drops every entry whose id matches. If nothing matches, the list is unchanged but
     * uiState is still set to Idle. A null list stays null.
     */
    fun removeMetadataUiState(documentId: String) {
        val metadataList = _documentMetadataUiState.value.documentsMetadata?.toMutableList()
        metadataList?.removeIf { it.id == documentId }
        _documentMetadataUiState.value = _documentMetadataUiState.value.copy(
            documentsMetadata = metadataList,
            uiState = UiState.Idle
        )
    }

    /**
     * This reset and the three like it build fresh default data that carries only the given
     * uiState, so any earlier result is discarded.
     */
    fun resetDeleteDocumentUiState(uiState: UiState) {
        _deleteDocumentUiState.value = DeleteDocumentData(uiState = uiState)
    }

    fun resetDocumentUiState(uiState: UiState) {
        _documentUiState.value = DocumentOverviewData(uiState = uiState)
    }

    fun resetDownloadAllDocumentsUiState(uiState: UiState) {
        _downloadAllDocumentsUiState.value = DownloadAllDocumentsData(uiState = uiState)
    }

    /**
     * Only uiState changes here and the metadata list is kept. Called with no argument, it marks
     * the list as Pending.
     */
    fun resetMetadataUiState(uiState: UiState = UiState.Pending) {
        _documentMetadataUiState.value = _documentMetadataUiState.value.copy(
            uiState = uiState,
        )
    }

    fun resetUploadDocumentUiState(uiState: UiState) {
        _uploadDocumentUiState.value = UploadDocumentData(uiState = uiState)
    }

    /**
     * After Pending, every value the upload use case emits overwrites the upload flow.
     * addToMetadataUiState clears this flow back to its defaults.
     */
    fun uploadDocument(uploadDocumentParameters: UploadDocumentParameters) =
        viewModelScope.launch(Dispatchers.Main) {
            _uploadDocumentUiState.value = UploadDocumentData(uiState = UiState.Pending)
            withContext(Dispatchers.IO) {
                uploadDocumentUseCase.invoke(parameters = uploadDocumentParameters)
                    .collect { data -> _uploadDocumentUiState.value = data }
            }
        }
}
