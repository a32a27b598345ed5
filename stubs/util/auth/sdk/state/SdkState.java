// Stand-in for the token SDK's global state (util.auth.sdk.state.SdkState): the members auth/client/AuthCodeClient calls.
package util.auth.sdk.state;

public class SdkState {
    public static SdkState getInstance() { return null; }

    public boolean isBlocked() { return false; }
}
