/*
 * Loads the user's licenses in a coroutine and publishes them on one LiveData: a loading response
 * first, then what PermissionRepositoryImpl on Singeltons.generalApiService returns, fetched on
 * the io dispatcher.
 */
package com.dratarel.mobile.hybrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratarel.mobile.hybrid.data.network.Singeltons
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.permissions.License
import com.dratarel.mobile.hybrid.repository.PermissionRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    private val licenses = MediatorLiveData<CustomResponse<List<License>>>()


    /*
    * Get user's permissions.
    * */
    fun getAndSetupPermissions() {
        viewModelScope.launch(Singeltons.dispatchers.main) {
            licenses.postValue(CustomResponse.loading())
            // A new repository is built on each call; overlapping calls each post, and the one
            // finishing last sets the value.
            withContext(Singeltons.dispatchers.io) {
                licenses.postValue(
                    PermissionRepositoryImpl(Singeltons.generalApiService).getLicenses()
                )
            }
        }
    }

    fun getLicensesLiveData(): LiveData<CustomResponse<List<License>>> {
        return licenses
    }
}
