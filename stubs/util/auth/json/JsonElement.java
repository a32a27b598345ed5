// Stand-in for the token SDK's JSON value (util.auth.json.JsonElement): the constructors and members its callers use.
package util.auth.json;

public class JsonElement extends JsonNode {
    private final Object value;

    public JsonElement(Boolean value) { this.value = value; }
    public JsonElement(Number value) { this.value = value; }
    public JsonElement(String value) { this.value = value; }

    public long asLong() { return ((Number) value).longValue(); }
    public String asString() { return String.valueOf(value); }
}
