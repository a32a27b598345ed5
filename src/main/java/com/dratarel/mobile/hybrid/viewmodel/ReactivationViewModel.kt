/*
 * Runs the reactivation API calls for the UI and reports them through LiveData. Each operation has
 * its own private MediatorLiveData, exposed read-only by a getter. Each trigger method launches a
 * coroutine in viewModelScope on Singeltons.dispatchers.main and posts CustomResponse.loading().
 * It then switches to Singeltons.dispatchers.io, builds a fresh ReactivationRepositoryImpl over
 * Singeltons.reactivationApiService and posts the repository result to the same LiveData. Every
 * trigger writes only its own LiveData, so calls can be made in any order, and pending work is
 * cancelled when viewModelScope is cleared with the ViewModel.
 */
package com.dratarel.mobile.hybrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratarel.mobile.hybrid.data.network.Singeltons
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions
import com.dratarel.mobile.hybrid.repository.ReactivationRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class ReactivationViewModel : ViewModel() {

    /**
     * Holds the question list for observers. No addSource call is made here, so values arrive only
     * through postValue.
     */
    private val securityQuestions =
        MediatorLiveData<CustomResponse<List<ReactivationSecurityQuestions>>>()

    fun getSecurityQuestions(): LiveData<CustomResponse<List<ReactivationSecurityQuestions>>> = securityQuestions


    private val checkCredentials =
        MediatorLiveData<CustomResponse<CheckCredentials>>()

    fun getCheckCredentials (): LiveData<CustomResponse<CheckCredentials>> = checkCredentials

    private val trusteeSecurityData =
        MediatorLiveData<CustomResponse<ResponseBody>>()

    fun getTrusteeSecurityData(): LiveData<CustomResponse<ResponseBody>> = trusteeSecurityData


    private val trusteeReactivationProcess =
        MediatorLiveData<CustomResponse<ResponseBody>>()

    fun getTrusteeReactivationProcess(): LiveData<CustomResponse<ResponseBody>> = trusteeReactivationProcess


    private val unblockPinProcess =
        MediatorLiveData<CustomResponse<ResponseBody>>()

    fun getUnblockPinProcess(): LiveData<CustomResponse<ResponseBody>> = unblockPinProcess


    private val userDataSaveRequest =
        MediatorLiveData<CustomResponse<ResponseBody>>()

    fun getUserDataSaveRequest(): LiveData<CustomResponse<ResponseBody>> = userDataSaveRequest


    fun getReactivationQuestions() {
        viewModelScope.launch(
            Singeltons.dispatchers.main
        ) {
            // postValue hands the value to the main thread asynchronously. If the IO result is
            // posted before that hand-off runs, only the later value is delivered, so observers
            // can miss the loading state.
            securityQuestions.postValue(CustomResponse.loading())

            withContext(
                Singeltons.dispatchers.io
            ) {
                val reactivationResponse = ReactivationRepositoryImpl(Singeltons.reactivationApiService).getSecurityQuestions()
                // Posting from the IO context requires postValue, because setValue throws when
                // called off the main thread.
                securityQuestions.postValue(reactivationResponse)
            }
        }
    }


    /**
     * Checks the username and email pair and posts the CheckCredentials response to
     * checkCredentials, the LiveData returned by getCheckCredentials.
     */
    fun getTrusteeId (username: String, email: String) {
        viewModelScope.launch(
            Singeltons.dispatchers.main
        ) {

            checkCredentials.postValue(CustomResponse.loading())


            withContext(
                Singeltons.dispatchers.io
            ) {
                // A new repository instance is created for each call, so no repository state
                // carries over between requests.
                val trusteeIdResponse = ReactivationRepositoryImpl(Singeltons.reactivationApiService).checkCredentials(username, email)
                checkCredentials.postValue(trusteeIdResponse)
            }

        }

    }

    /**
     * Despite the name, this posts the result of getReactivationStatus into trusteeSecurityData. id
     * is passed on to the repository unchecked, even when null.
     */
    fun getTrusteeSecurityData (id: Int?) {
        viewModelScope.launch(
            Singeltons.dispatchers.main
        ) {

            trusteeSecurityData.postValue(CustomResponse.loading())

            withContext(
                Singeltons.dispatchers.io
            ) {
                val reactivationStatusResponse = ReactivationRepositoryImpl(Singeltons.reactivationApiService).getReactivationStatus(id)
                trusteeSecurityData.postValue(reactivationStatusResponse)
            }
        }
    }


    /**
     * This overloads the no-argument getter. Calling it with arguments starts unblockPin
     * and posts to unblockPinProcess.
     */
    fun getUnblockPinProcess(id: Int, userDataSaveRequest: ArReactivationReactivateRequest) {
        viewModelScope.launch(
            Singeltons.dispatchers.main
        ) {

            unblockPinProcess.postValue(CustomResponse.loading())

            withContext(
                Singeltons.dispatchers.io
            ) {
                val unblockPinResponse = ReactivationRepositoryImpl(Singeltons.reactivationApiService).unblockPin(id, userDataSaveRequest)
                unblockPinProcess.postValue(unblockPinResponse)
            }
        }

    }


    /**
     * Sends the same request type as the unblockPin overload but calls reactivate, and its results
     * go only to trusteeReactivationProcess.
     */
    fun getTrusteeReactivationProcess (id: Int, userDataSaveRequest: ArReactivationReactivateRequest ) {
        viewModelScope.launch(
            Singeltons.dispatchers.main
        ) {

            trusteeReactivationProcess.postValue(CustomResponse.loading())

            withContext(
                Singeltons.dispatchers.io
            ) {
                val reactivateTrusteeDataResponse = ReactivationRepositoryImpl(Singeltons.reactivationApiService).reactivate(id, userDataSaveRequest)
                trusteeReactivationProcess.postValue(reactivateTrusteeDataResponse)
            }
        }
    }


    /**
     * Unlike the reactivate and unblock calls, id is nullable here and is passed to saveUserData
     * as given.
     */
    fun getReactivationUserDataSaveRequest(id: Int?, userDataSaveRequest: ArReactivationUserDataSaveRequest) {

        viewModelScope.launch(
            Singeltons.dispatchers.main
        ) {

            // The this@ReactivationViewModel qualifier is needed because the userDataSaveRequest
            // parameter shadows the LiveData property. Without it, postValue would be looked up on
            // the request object.
            this@ReactivationViewModel.userDataSaveRequest.postValue(CustomResponse.loading())

            withContext(
                Singeltons.dispatchers.io
            ) {

                val userDataSaveResponse = ReactivationRepositoryImpl(Singeltons.reactivationApiService).saveUserData(id, userDataSaveRequest)
                // The qualifier is needed again inside withContext, where the parameter still
                // shadows the property.
                this@ReactivationViewModel.userDataSaveRequest.postValue(userDataSaveResponse)
            }
        }
    }



}
