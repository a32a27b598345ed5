package com.dratarel.djp.data.repositories.mocks

import com.dratarel.djp.data.api.ILoginApi
import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.model.responses.LoginData
import com.dratarel.djp.domain.model.responses.LoginStatus
import com.dratarel.djp.domain.repositories.ILoginRepository
import util.`is`.i
import util.`is`.k
import util.wr.a
import util.wr.f

@f
class LoginRepositoryMock @a constructor(
    private val loginApi: ILoginApi
) : ILoginRepository {

    /**
     * The outcome depends only on the username, and exactly one LoginData is emitted per call.
     */
    override suspend fun doLogin(parameters: LoginParameters): i<LoginData> {
        return k.I0 {
            // The comparison is exact and case-sensitive, so only "testUser" gets SIGNED_IN and
            // every other name gets ERROR.
            if (parameters.username == "testUser") {
                emit(LoginData("", LoginStatus.SIGNED_IN))
            } else {
                emit(LoginData(status = LoginStatus.ERROR))
            }
        }
    }
}
