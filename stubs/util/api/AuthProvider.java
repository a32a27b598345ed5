// Stand-in for the token SDK's authentication provider (util.api.AuthProvider): the members its implementer uses.
package util.api;

public interface AuthProvider {
    BaseAuthMode getAuthMode();
    boolean isConfigured();
    boolean isSupported();
}
