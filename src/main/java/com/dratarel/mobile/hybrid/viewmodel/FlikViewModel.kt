/*
 * Runs the Flik calls as coroutines, each publishing its progress on its own LiveData that the UI
 * reads through a getter. Every call posts a loading response on the main dispatcher, switches to
 * the io dispatcher, asks a new FlikRepositoryImpl built on Singeltons.flikApiService, and posts
 * its result. The four streams share no state, and pending work stops when viewModelScope is
 * cancelled.
 */
package com.dratarel.mobile.hybrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratarel.mobile.hybrid.data.network.Singeltons
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation
import com.dratarel.mobile.hybrid.model.flik.FlikContainer
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem
import com.dratarel.mobile.hybrid.repository.FlikRepositoryImpl
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlikViewModel : ViewModel() {

    /**
     * Filled only by getFlikRequests through postValue; no sources are added to this
     * MediatorLiveData.
     */
    private val receivedRequests = MediatorLiveData<CustomResponse<ArrayList<ReceivedRequestItem>>>()
    private val clientInformation = MediatorLiveData<CustomResponse<FlikClientInformation>>()
    private val paymentDocId = MediatorLiveData<CustomResponse<FlikPaymentDocId>>()
    /**
     * Set only by rejectFlikpayment and read through getReceivedRequestLiveData.
     */
    private val receivedRequest = MediatorLiveData<CustomResponse<ReceivedRequestItem>>()


    fun getClientFlikInformation(refresh: Boolean, clientId: Int?) {
        viewModelScope.launch(Singeltons.dispatchers.main) {
            // postValue hands the value to the main thread later, so if the result follows
            // quickly, observers may see only the result and never loading.
            clientInformation.postValue(CustomResponse.loading())
            withContext(Singeltons.dispatchers.io) {
                // Posting from the io dispatcher works because postValue may be called from any
                // thread.
                clientInformation.postValue(FlikRepositoryImpl(Singeltons.flikApiService).getClientInformation(refresh, clientId))
            }
        }
    }

    fun getClientInformationLiveData(): LiveData<CustomResponse<FlikClientInformation>> {
        return clientInformation
    }

    /**
     * Repeated calls are not merged: each launches its own coroutine, and whichever finishes last
     * sets the value.
     */
    fun getFlikRequests(id: Int, container: FlikContainer) {
        viewModelScope.launch(Singeltons.dispatchers.main) {
            receivedRequests.postValue(CustomResponse.loading())
            withContext(Singeltons.dispatchers.io) {
                receivedRequests.postValue(FlikRepositoryImpl(Singeltons.flikApiService).getPaymentRequests(id, container))
            }
        }
    }

    fun getReceivedRequestsLiveData(): LiveData<CustomResponse<ArrayList<ReceivedRequestItem>>> {
        return receivedRequests
    }

    fun createFlikPayment(clientId: Int, requestId: String) {
        viewModelScope.launch(Singeltons.dispatchers.main) {
            paymentDocId.postValue(CustomResponse.loading())
            withContext(Singeltons.dispatchers.io) {
                paymentDocId.postValue(FlikRepositoryImpl(Singeltons.flikApiService).createPayment(clientId, requestId))
            }
        }
    }

    fun getPaymentDocIdLiveData(): LiveData<CustomResponse<FlikPaymentDocId>> {
        return paymentDocId
    }

    fun getReceivedRequestLiveData(): LiveData<CustomResponse<ReceivedRequestItem>> {
        return receivedRequest
    }

    fun rejectFlikpayment(clientId: Int, requestId: String) {
        viewModelScope.launch(Singeltons.dispatchers.main) {
            receivedRequest.postValue(CustomResponse.loading())
            withContext(Singeltons.dispatchers.io) {
                receivedRequest.postValue(FlikRepositoryImpl(Singeltons.flikApiService).rejectPaymentRequest(clientId, requestId))
            }
        }
    }
}
