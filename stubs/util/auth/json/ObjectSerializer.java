// Stand-in for the token SDK's JSON serializer type (util.auth.json.ObjectSerializer).
package util.auth.json;

import java.lang.reflect.Type;

public interface ObjectSerializer {
    JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context);
}
