// Stand-in for the token SDK's QR payload parser (util.auth.mpm.config.ConfigParser): the calls util.auth.session4.AuthDecoder makes; it parses nothing.
package util.auth.mpm.config;

import java.util.SortedMap;

import util.api.ValidationException;
import util.auth.session4.AuthProvider;
import util.auth.tree.ConfigNode;

public class ConfigParser {
    public ConfigParser(AuthProvider provider) {}

    public void parse(String rawData) throws ValidationException {}

    public Object getPlan() { return null; }

    public void apply(SortedMap<Integer, ConfigNode> nodes) {}
}
