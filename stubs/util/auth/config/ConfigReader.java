// Stand-in for the token SDK's configuration key checks (util.auth.config.ConfigReader): the calls its callers make; it checks nothing.
package util.auth.config;

import java.util.SortedMap;

import util.auth.tree.ConfigNode;

public class ConfigReader {
    public static void requireKey(SortedMap<Integer, ConfigNode> config, Object key) {}
    public static void optionalKey(SortedMap<Integer, ConfigNode> config, Object key) {}
}
