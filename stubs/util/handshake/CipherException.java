// Stand-in for the token SDK's cipher failure (util.handshake.CipherException), thrown by handshake.SrpHandshake and cipher.oaep.RsaOaepCipher.
package util.handshake;

public class CipherException extends Exception {
    public enum ErrorCode { ERROR_ENCRYPTION_FAILED, ERROR_INVALID_ARGUMENTS }
    public enum Reason { ERROR_INVALID_ARGUMENTS }

    public CipherException(ErrorCode code) {}
    public CipherException(Reason reason) {}
}
