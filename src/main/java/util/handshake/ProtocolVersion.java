package util.handshake;

/**
 * SrpHandshake passes this unchanged to RsaOaepCipher.encrypt.
 */
public enum ProtocolVersion {
    VERSION_1,
    VERSION_2
}
