// Stand-in for the token SDK's JSON serialization context (util.auth.json.SerializeContext).
package util.auth.json;

public interface SerializeContext {
}
