/*
 * Decrypts a Base64 string with AES in CBC mode, using a key derived by PBKDF2 from a fixed
 * password and salt. Any failure is logged and gives null.
 */
package pl.garrofen.utils.encryption

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

object AES {

    fun decrypt(strToDecrypt: String): String? {
        try {
            // All-zero 16-byte IV
            val iv = IvParameterSpec(ByteArray(16))
            // PBKDF2 with 65536 iterations yields 256 bits, used as a 32-byte AES key, and it runs
            // again on every call.
            val sk: SecretKey = SecretKeySpec(
                    SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")
                        .generateSecret(
                            PBEKeySpec(
                                "PLACEHOLDER_PASSWORD".toCharArray(),
                                "PLACEHOLDER_SALT".toByteArray(),
                                65536,
                                256,
                            )
                        ).encoded,
                    "AES",
                )
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, sk, iv)

            val encryptedData = Base64.decode(strToDecrypt, Base64.NO_WRAP)
            // doFinal removes the PKCS5 padding and throws if the padding does not check out, as
            // with a wrong key or corrupted data.
            val original = cipher.doFinal(encryptedData)
            return String(original, Charsets.UTF_8)
        } catch (e: java.lang.Exception) {
            Timber.d(e, "Error while encrypting: $e")
        }
        return null
    }
}
