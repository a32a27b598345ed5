// Stand-in for the token SDK's shared cipher registry (util.sdk.auth.state.CipherFactory); only built and bound here.
package util.sdk.auth.state;

public class CipherFactory {
}
