// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.otpmodule;

import util.core.IdpConfiguration;

public class OtpConfiguration implements IdpConfiguration {
    public enum TokenRootPolicy { IGNORE, FAIL }

    private final TokenRootPolicy rootPolicy;

    private OtpConfiguration(TokenRootPolicy rootPolicy) {
        this.rootPolicy = rootPolicy;
    }

    public TokenRootPolicy getRootPolicy() {
        return rootPolicy;
    }

    public static class Builder {
        private TokenRootPolicy rootPolicy = TokenRootPolicy.FAIL;

        public Builder setRootPolicy(TokenRootPolicy rootPolicy) {
            this.rootPolicy = rootPolicy;
            return this;
        }

        public OtpConfiguration build() {
            return new OtpConfiguration(rootPolicy);
        }
    }
}
