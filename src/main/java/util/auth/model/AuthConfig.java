/*
 * Holds the settings for one auth operation: a check policy, an AuthToken2 input and a listener
 * mode resolved through ModeResolver. The constructor sets all three. The getters return them and
 * step the static counters flowSeed and flowState, so each getter's counter values depend on which
 * getter ran before.
 */
package util.auth.model;

import util.common.BaseConfig;
import util.device.id.ModeResolver;
import util.mode.AuthListener;
import util.token.AuthToken2;

public class AuthConfig extends BaseConfig {
    // control-flow counters used only by the parity checks
    private static int flowState;
    private static int flowSeed = 1;
    /**
     * The constructor assigns all three fields, so these initial values are replaced on every
     * construction, even when arguments are null.
     */
    private BaseConfig.CheckPolicy policy = BaseConfig.CheckPolicy.IGNORE;
    private AuthListener authMode = AuthListener.DEFAULT;
    private AuthToken2 authInput;

    public AuthConfig(BaseConfig.CheckPolicy p, AuthToken2 input, AuthListener mode) {
        new AuthToken2();
        this.policy = p;
        this.authInput = input;
        // The stored mode is the one ModeResolver returns, not necessarily the argument itself.
        this.authMode = ModeResolver.resolve(mode);
    }

    public AuthToken2 getAuthInput() {
        int next = (flowSeed + 81) % 128;
        flowState = next;
        AuthToken2 value = this.authInput;
        // From flowSeed 1, flowState becomes 82 and flowSeed becomes (82 + 0x61) % 128 = 51.
        flowSeed = (((next | 0x61) << 1) - ~-(~next & 0x61 | next & ~0x61) - 1) % 128;
        return value;
    }

    public AuthListener getAuthMode() {
        int state = flowState;
        // This is flowState + 0x65: 101 from a state of 0, or 183 after getAuthInput has set 82.
        // Both are odd.
        int sum = (state & ~0x65 | ~state & 0x65) + ((state & 0x65) << 1);
        int next = sum % 128;
        flowSeed = next;
        if (sum % 2 == 0) {
            throw null;
        }
        AuthListener mode = this.authMode;
        next += 91;
        flowState = next % 128;
        return mode;
    }

    public BaseConfig.CheckPolicy getPolicy() {
        int seed = flowSeed;
        int low = seed & 0x55;
        // The sum amounts to flowSeed + 0x55: 86 from seed 1, or 136 after getAuthInput set 51.
        // Both are even.
        int high = -(-(seed ^ 0x55 | low));
        int sum = ((low | high) << 1) - (high ^ low);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return this.policy;
    }
}
