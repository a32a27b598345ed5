// Stand-in for the token SDK's configuration (util.internal.impl.config.ConfigurationImpl): the constructor its builder uses; it holds nothing.
package util.internal.impl.config;

import java.util.List;

import util.auth9.Configuration2;
import util.auth9.DsaKey;
import util.data.ByteSequence;

public class ConfigurationImpl extends Configuration2 {
    public ConfigurationImpl(List<ByteSequence> keys, List<DsaKey> dsaKeys) {}
}
