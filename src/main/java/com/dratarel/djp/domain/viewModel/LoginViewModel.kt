/*
 * Holds login screen state. createLoginToken publishes a pending state, collects login results
 * from the use case on the IO dispatcher, exposes each one through loginUiState and stores its
 * token in shared preferences. setLoginUiState replaces the state with one that has no token.
 * sharedPreferences is field-injected, so it is set only after construction.
 */
package com.dratarel.djp.domain.viewModel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratarel.djp.domain.Constants
import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.model.responses.LoginData
import com.dratarel.djp.domain.model.responses.LoginStatus
import com.dratarel.djp.domain.usecases.login.GetLoginTokenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import util.ik.DjpSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginTokenUseCase: GetLoginTokenUseCase
) : ViewModel() {

    @Inject
    @field:DjpSharedPreferences
    lateinit var sharedPreferences: SharedPreferences

    private val _loginUiState = MutableStateFlow(LoginData())
    val loginUiState: StateFlow<LoginData> = _loginUiState.asStateFlow()

    fun createLoginToken(loginParameters: LoginParameters) = viewModelScope.launch(Dispatchers.Main) {
        // Published before the request starts, so observers see progress instead of the empty
        // initial LoginData.
        _loginUiState.value = LoginData(null, LoginStatus.PENDING)
        withContext(Dispatchers.IO) {

            loginTokenUseCase(loginParameters).collect { loginData ->
                _loginUiState.value = loginData
                // Runs for every emission, including non-success ones, and stores whatever
                // jwtToken that emission carries.
                sharedPreferences.edit()
                    .putString(Constants.AUTH_TOKEN_SHARED_PREFERENCES, loginData.jwtToken)
                    .apply()
            }
        }
    }

    fun setLoginUiState(loginStatus: LoginStatus = LoginStatus.NOT_LOGGED_IN) {
        _loginUiState.value = LoginData(null, loginStatus)
    }
}
