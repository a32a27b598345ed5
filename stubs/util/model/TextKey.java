// Stand-in for the token SDK's text key marker (util.model.TextKey) that auth/client/AuthCodeClient tests for.
package util.model;

public interface TextKey {
}
