// Stand-in for the token SDK's JSON parse failure (util.auth.json.JsonException).
package util.auth.json;

public class JsonException extends RuntimeException {
}
