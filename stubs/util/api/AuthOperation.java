// Stand-in for the token SDK's operation template (util.api.AuthOperation): the members its implementers and callers use.
package util.api;

import java.util.EnumSet;
import java.util.List;

public interface AuthOperation {
    AuthEntrySet createTransactionData();
    String getDescription();
    EnumSet<Domain> getDomains();
    int getId();
    List<FieldType> getPrimitives();

    enum Domain {}

    class Option {}
}
