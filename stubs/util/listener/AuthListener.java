// Stand-in for the token SDK's biometric listener (util.listener.AuthListener); only passed along here.
package util.listener;

public interface AuthListener {
}
