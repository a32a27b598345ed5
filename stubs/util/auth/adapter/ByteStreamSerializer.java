// Stand-in for the token SDK's serializer of byte sequences (util.auth.adapter.ByteStreamSerializer), registered by JsonAdapters.
package util.auth.adapter;

import java.lang.reflect.Type;

import util.auth.json.JsonNode;
import util.auth.json.ObjectSerializer;
import util.auth.json.SerializeContext;

public class ByteStreamSerializer implements ObjectSerializer {
    @Override
    public JsonNode serialize(Object src, Type typeOfSrc, SerializeContext context) { return null; }
}
