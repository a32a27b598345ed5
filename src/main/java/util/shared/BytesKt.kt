/*
 * Byte-array helpers for ASCII decoding and for a 32-character lowercase MD5 hex string.
 */
package util.shared

import java.security.MessageDigest

fun ByteArray.toAsciiString(): String {
    return String(this, Charsets.US_ASCII)
}

fun ByteArray.toMd5String(): String {
    val hexString = StringBuilder()
    val bytesOfMessage = this
    val md = MessageDigest.getInstance("MD5")
    val theDigest = md.digest(bytesOfMessage)
    for (aTheDigest in theDigest) {
        // %02x keeps leading zeros, so 0x0a gives "0a", and negative bytes print as unsigned, so
        // -1 gives "ff".
        hexString.append(String.format("%02x", aTheDigest))
    }
    return hexString.toString()
}
