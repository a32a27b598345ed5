// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.oath;

import util.otpmodule.OtpModule;

public class OathService {
    private final OtpModule module;

    private OathService(OtpModule module) {
        this.module = module;
    }

    public static OathService create(OtpModule module) {
        return new OathService(module);
    }

    public TokenManager getTokenManager() {
        return new TokenManager(module);
    }

    public OathFactory getOathFactory() {
        return new OathFactory();
    }
}
