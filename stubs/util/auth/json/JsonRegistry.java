// Stand-in for the token SDK's JSON mapper (util.auth.json.JsonRegistry), built by JsonBuilder.
package util.auth.json;

public class JsonRegistry {
}
