// Stand-in for the token SDK's configuration (util.config.Configuration): the member its implementer uses.
package util.config;

public interface Configuration {
    String getConfigurationName();
}
