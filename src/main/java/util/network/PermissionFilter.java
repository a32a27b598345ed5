/*
 * Contract that takes a set of permission strings and returns a filtered list.
 */
package util.network;

import java.util.ArrayList;
import java.util.Set;

public interface PermissionFilter {
    @androidx.annotation.NonNull
    ArrayList<String> filterPermissions(@androidx.annotation.NonNull Set<String> permissions);
}
