package com.dratarel.djp.domain.repositories

import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.model.responses.LoginData

import kotlinx.coroutines.flow.Flow

/**
 * Authentication operations.
 *
 * @see Flow
 */
interface ILoginRepository {
    
    /**
     * Performs a login with the given parameters.
     *
     * @param parameters The login parameters
     * @return [LoginData] wrapped in a [Flow]
     */
    suspend fun doLogin(parameters: LoginParameters): Flow<LoginData>
}
