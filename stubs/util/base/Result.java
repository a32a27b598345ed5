// Stand-in for the token SDK's operation result type (util.base.Result): the members its implementers declare.
package util.base;

import java.util.Set;

public interface Result {
    int getCode();
    int getDomain();
    Exception getException();
    String getMessage();
    Object getUserInfo(String key);
    Set<String> getUserInfoKeys();
    boolean isFailed();
    boolean isSucceeded();
}
