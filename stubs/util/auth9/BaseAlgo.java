// Stands in for the token SDK's BaseAlgo type (the base algorithm of a token request), not in the tree; no member of it is called here.
package util.auth9;

public interface BaseAlgo {
}
