package util.crypto7

import android.util.Base64
import util.control.SessionManager
import util.crypto.Cipher
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * AES cipher whose key is wrapped with an RSA public key loaded from assets.
 */
class AesCipher(
    private val sdkInstance: SessionManager,
    private val encryptionTransformation: String
) : Cipher {
    private lateinit var publicKey: ByteArray
    private lateinit var aesKey: SecretKey

    /**
     * Both lateinit fields are set here, before wrapAesKey, encrypt or decrypt can run.
     */
    init {
        loadPublicKey(sdkInstance.runner.config.keyFilename)
        generateAesKey()
    }
    // Encrypts the AES key with the RSA public key and returns it Base64-encoded
    override fun wrapAesKey(): ByteArray {
        val publicKeyObj = try {
            val keyFactory = KeyFactory.getInstance("RSA")
            val x509KeySpec = X509EncodedKeySpec(publicKey)
            keyFactory.generatePublic(x509KeySpec)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The receiving side must unwrap with the same OAEP settings: SHA-256 for both the digest
        // and MGF1.
        val encryptCipher = javax.crypto.Cipher.getInstance("RSA/ECB/OAEPPadding")
        encryptCipher.init(
            javax.crypto.Cipher.ENCRYPT_MODE,
            publicKeyObj!!,
            OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )
        )
        // The wrapped key is as long as the RSA modulus, e.g. 256 bytes for a 2048-bit key.
        val wrappedAesKey = encryptCipher.doFinal(aesKey.encoded)

        // Base64.DEFAULT inserts line breaks into the output.
        return android.util.Base64.encode(wrappedAesKey, Base64.DEFAULT)
    }

    override fun encrypt(data: ByteArray): ByteArray {
        // Generate IV
        val iv = SecureRandom().run {
            // A new random 16-byte IV per call, matching the AES block size.
            ByteArray(16).also { nextBytes(it) }
        }

        // Initialize cipher
        val encryptCipher = javax.crypto.Cipher.getInstance(encryptionTransformation)
        encryptCipher.init(
            javax.crypto.Cipher.ENCRYPT_MODE,
            aesKey,
            IvParameterSpec(iv)
        )

        // Encrypt data
        val encrypted = encryptCipher.doFinal(data)

        // Combine IV + encrypted data
        return ByteBuffer.allocate(iv.size + encrypted.size).apply {
            // Layout is [16-byte IV][ciphertext]; decrypt reads the IV back from the first 16
            // bytes.
            put(iv)
            put(encrypted)
        }.array()
    }

    private fun loadPublicKey(filename: String) {
        // PEM header and footer lines start with "-----"; the remaining Base64 lines are joined
        // with no separator.
        sdkInstance.context.assets.open(filename).bufferedReader().use { reader ->
            publicKey = reader.lineSequence() // Read all lines
                .filter { line -> !line.startsWith("-----") } // Skip lines starting with "-----"
                .joinToString("") // Join the lines into a single string
                .toByteArray()
        }.let {
            // Decode the Base64 key and unmask it
            publicKey = Base64.decode(publicKey, Base64.DEFAULT)
            // The asset holds masked bytes, so unmasking follows Base64 decoding and precedes
            // X.509 parsing in wrapAesKey.
            publicKey = unmaskBytes(publicKey)
        }
    }

    /**
     * The key is generated per instance and kept only in memory, so decrypt only reads data
     * encrypted by the same instance.
     */
    private fun generateAesKey() {
        val keyGen = KeyGenerator.getInstance("AES").apply {
            init(256)
        }
        aesKey = keyGen.generateKey()
    }

    /**
     * Unmasks the publicKey byte array by subtracting a repeating 8-byte key.
     */
    private fun unmaskBytes(input: ByteArray): ByteArray {
        val rotateKey = "MASK_KEY".toByteArray()
        val result = ByteArray(input.size)

        for (i in input.indices) {
            val keyIndex = i % rotateKey.size
            // Bytewise subtraction modulo 256, e.g. 0x10 - 0x20 gives 0xF0.
            val revToPublicKey = (input[i] - rotateKey[keyIndex]).toByte()

            // Wrap negative differences into the 0..255 range
            result[i] = if (revToPublicKey < 0) {
                (revToPublicKey + 256).toByte()
            } else {
                revToPublicKey
            }
        }
        return result
    }

    override fun decrypt(data: ByteArray): ByteArray {
        // Extract first 16 bytes as IV
        val iv = ByteArray(16)
        // Input shorter than 16 bytes gives a negative size and throws.
        val encrypted = ByteArray(data.size - 16)
        ByteBuffer.wrap(data).apply {
            get(iv)
            get(encrypted)
        }

        // Initialize cipher
        val decryptCipher = javax.crypto.Cipher.getInstance(encryptionTransformation)
        decryptCipher.init(
            javax.crypto.Cipher.DECRYPT_MODE,
            SecretKeySpec(aesKey.encoded, "AES"),
            IvParameterSpec(iv)
        )

        // Decrypt remaining bytes
        return decryptCipher.doFinal(encrypted)
    }

}
