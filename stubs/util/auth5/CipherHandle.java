// Stand-in for the token SDK's cipher handle (util.auth5.CipherHandle); its implementations are built and returned here.
package util.auth5;

public interface CipherHandle {
}
