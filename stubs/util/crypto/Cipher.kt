// Stands in for the anti-fraud SDK's payload cipher (util.crypto.Cipher), which is not in the tree.
package util.crypto

interface Cipher {
    fun encrypt(data: ByteArray): ByteArray

    fun decrypt(data: ByteArray): ByteArray

    fun wrapAesKey(): ByteArray
}
