// Stand-in for the token SDK's shared biometric state (util.sdk.auth.state.SharedState); only built and bound here.
package util.sdk.auth.state;

public class SharedState {
}
