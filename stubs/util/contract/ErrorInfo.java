// Stand-in for the token SDK's error message interface (util.contract.ErrorInfo), implemented by mail.message.ErrorResponse.
package util.contract;

import java.util.Map;

public interface ErrorInfo {
    int getErrorCode();
    String getErrorDescription();
    String getErrorStackTrace();
    String getExternalRef();
    Map<String, String> getMeta();
}
