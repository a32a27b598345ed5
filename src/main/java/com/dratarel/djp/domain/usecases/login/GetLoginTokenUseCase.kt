/*
 * Forwards login parameters to the injected login repository's doLogin and returns its result,
 * which LoginViewModel collects as a flow.
 */
package com.dratarel.djp.domain.usecases.login

import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.repositories.ILoginRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetLoginTokenUseCase @Inject constructor(
    private val loginRepository: ILoginRepository
){
    /**
     * As an operator invoke, callers use the instance like a function.
     */
    suspend operator fun invoke(loginParameters: LoginParameters) = loginRepository.doLogin(
        loginParameters
    )
}
