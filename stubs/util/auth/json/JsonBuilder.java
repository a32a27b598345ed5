// Stand-in for the token SDK's JSON mapper builder (util.auth.json.JsonBuilder): the calls its callers make; it registers nothing.
package util.auth.json;

import java.lang.reflect.Type;

public class JsonBuilder {
    public JsonBuilder prepare() { return this; }
    public void configure() {}
    public JsonBuilder registerTypeAdapter(Type type, Object adapter) { return this; }
    public JsonRegistry build() { return new JsonRegistry(); }
}
