package util.handshake;

/**
 * Chooses how SrpHandshake.encodeElement combines input and credential bytes.
 */
public enum HashMode {
    LEGACY,
    HASHED
}
