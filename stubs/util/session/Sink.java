// Stand-in for the token SDK's session output (util.session.Sink), passed on by crypto.session.CryptoSessionRunnable.
package util.session;

public interface Sink {
}
