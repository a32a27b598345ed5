// Stand-in for the token SDK's JSON mapper (util.auth.json.JsonRegistry), built by JsonBuilder.
package util.auth.json;

public class JsonRegistry {
    public String toJson(Object value) { return null; }

    public <T> T fromJson(String json, Class<T> type) { return null; }
}
