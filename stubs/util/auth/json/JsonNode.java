// Stand-in for the token SDK's JSON tree node (util.auth.json.JsonNode): the members its callers use.
package util.auth.json;

public class JsonNode {
    public JsonElement asValue() { return null; }
}
