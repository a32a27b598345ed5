// Stands in for the token SDK's write target (returned by util.auth.api.ResultSource.values()), not in the tree; no member of it is called here.
package util.model;

public interface WriteTarget {
}
