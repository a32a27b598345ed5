/*
 * Loads OpenPay payment info for an authorization code and exposes it as observable state.
 * fetchPaymentInfo first publishes a loading response, then calls the repository on the IO
 * dispatcher and publishes whatever response it returns. Observers get the same MediatorLiveData
 * through getPaymentInfoLiveData, so they see loading followed by the result.
 */
package com.dratarel.mobile.hybrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dratarel.mobile.hybrid.data.network.Singeltons
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse
import com.dratarel.mobile.hybrid.repository.openpay.OpenPayRepositoryImpl

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for OpenPay payment info. The fetch runs on a background
 * dispatcher and the result is published through [MediatorLiveData].
 */
class OpenPayViewModel : ViewModel() {

    private val paymentInfo = MediatorLiveData<CustomResponse<OpenPayPaymentInfoResponse>>()

    fun fetchPaymentInfo(authorizationCode: String, navigatedFromQrScanner: Boolean) {
        viewModelScope.launch(
            context = Singeltons.dispatchers.main
        ) {
            paymentInfo.postValue(CustomResponse.loading())
            withContext(Singeltons.dispatchers.io) {
                // A fresh repository is built on each call around the shared API service.
                val result = OpenPayRepositoryImpl(Singeltons.openPayApiService)
                    .getPaymentInfo(authorizationCode, navigatedFromQrScanner)
                paymentInfo.postValue(result)
            }
        }
    }

    fun getPaymentInfoLiveData(): LiveData<CustomResponse<OpenPayPaymentInfoResponse>> = paymentInfo
}
