// Stand-in for the token SDK's JSON deserialization context (util.auth.json.DeserializeContext).
package util.auth.json;

public interface DeserializeContext {
}
