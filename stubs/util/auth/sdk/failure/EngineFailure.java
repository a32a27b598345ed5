// Stand-in for the token SDK's engine failure (util.auth.sdk.failure.EngineFailure) that auth/client/AuthCodeClient catches.
package util.auth.sdk.failure;

public class EngineFailure extends RuntimeException {
}
