// Stand-in for the token SDK's JSON deserializer type (util.auth.json.JsonDeserializer).
package util.auth.json;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    Object deserialize(JsonNode json, Type type, DeserializeContext context) throws JsonException;
}
