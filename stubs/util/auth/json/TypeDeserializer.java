// Stand-in for the token SDK's JSON instance creator type (util.auth.json.TypeDeserializer).
package util.auth.json;

import java.lang.reflect.Type;

public interface TypeDeserializer {
    Object createInstance(Type type);
}
