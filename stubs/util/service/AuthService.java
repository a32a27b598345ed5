// Stand-in for the token SDK's OTP service (util.service.AuthService) that auth/client/AuthCodeClient implements.
package util.service;

import util.data.StringValue;
import util.error3.AuthFailure;
import util.model.AuthEntrySet;
import util.model.OperationTypes;
import util.session.AuthSession;

public interface AuthService {
    StringValue getCode(AuthSession session) throws AuthFailure;

    StringValue getDynamicSignature(AuthSession session, StringValue data, OperationTypes.AuthOperation operation,
            AuthEntrySet entrySet) throws AuthFailure;
}
