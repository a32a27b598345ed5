/*
 * Answers login requests without any network call, deciding the result from the username alone.
 */
package com.dratarel.djp.data.repositories.mocks

import com.dratarel.djp.data.api.ILoginApi
import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.model.responses.LoginData
import com.dratarel.djp.domain.model.responses.LoginStatus
import com.dratarel.djp.domain.repositories.ILoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginRepositoryMock @Inject constructor(
    private val loginApi: ILoginApi
) : ILoginRepository {

    override suspend fun doLogin(parameters: LoginParameters): Flow<LoginData> {
        // The flow is cold, so nothing runs until it is collected, and each collection emits
        // exactly one LoginData and then completes.
        return flow {
            // Only the exact, case-sensitive username testUser signs in; any other value yields
            // ERROR.
            if (parameters.username == "testUser") {
                emit(LoginData("", LoginStatus.SIGNED_IN))
            } else {
                emit(LoginData(loginStatus = LoginStatus.ERROR))
            }
        }
    }
}
