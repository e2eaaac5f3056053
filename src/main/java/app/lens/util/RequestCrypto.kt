/*
 * Encrypts outgoing request strings and decrypts server answers with AES-CBC under one shared key,
 * and authenticates each with HMAC-SHA256 computed over the ciphertext. encryptRequest builds a
 * JSON object holding the Base64 iv, the Base64 ciphertext and a hex mac, then Base64-encodes that
 * object. decryptResponse expects the same envelope inside a JSON field named response and checks
 * the mac before it decrypts anything. The key is read again from a system property on every
 * access, so macHex and both public methods use whatever value is set when they run.
 */
package app.lens.util

import app.codec.Base64Codec
import com.dortevex.lens.network.model.EncryptedRequestModel
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object RequestCrypto {
    // Base64-encoded key used for both AES encryption and HMAC signing; the setting
    // lens.backend.key replaces it.
    private val key: ByteArray
        get() = try {
            Base64Codec.decode(System.getProperty("lens.backend.key", "YOUR_BASE64_AES_KEY"))
        } catch (_: Exception) {
            "".toByteArray()
        }

    // Hex HMAC-SHA256 over the Base64 iv and value strings: how requests are signed and answers checked.
    private fun macHex(iv: String, value: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal((iv + value).toByteArray()).joinToString("") { "%02x".format(it) }
    }

    fun decryptResponse(encryptedResource: String): String {
        var decodedString = ""
        // Input that does not contain the text response anywhere returns an empty string instead
        // of raising an error.
        if (encryptedResource.contains("response")) {
            val id2 = Base64Codec.decode(JSONObject(encryptedResource).optString("response"))
            val iv = Base64Codec.decode(JSONObject(String(id2, Charsets.UTF_8)).getString("iv"))

            val ivParameterSpec = IvParameterSpec(iv)
            val value = Base64Codec.decode(JSONObject(String(id2, Charsets.UTF_8)).getString("value"))

            // The mac is checked as encryptRequest makes it, before anything is decrypted.
            val payload = JSONObject(String(id2, Charsets.UTF_8))
            val expected = macHex(payload.getString("iv"), payload.getString("value"))
            // MessageDigest.isEqual compares the two values in constant time. The received mac is
            // lowercased because macHex emits lowercase hex, so a sender that writes uppercase hex
            // still matches.
            if (!MessageDigest.isEqual(expected.toByteArray(), payload.getString("mac").lowercase().toByteArray())) {
                throw SecurityException("Invalid MAC")
            }

            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)

            decodedString = String(cipher.doFinal(value), Charsets.UTF_8)
        }
        return decodedString
    }

    fun encryptRequest(request: String): EncryptedRequestModel {
        val raw = request.toByteArray()
        val skeySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val rand = SecureRandom()

        // A fresh random IV one cipher block long, 16 bytes for AES, is drawn for each request, so
        // two equal plaintexts give different ciphertexts.
        val iv = ByteArray(cipher.blockSize)
        rand.nextBytes(iv)
        val ivParams = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams)

        val ciphertext = cipher.doFinal(raw)

        val encodedCipherText = String(Base64Codec.encode(ciphertext))

        val encodedIV = String(Base64Codec.encode(iv), StandardCharsets.US_ASCII)

        // The mac covers the Base64 strings rather than the raw bytes, which matches how
        // decryptResponse recomputes it.
        val result = macHex(encodedIV, encodedCipherText)

        val result1 =  JSONObject()
        result1.put("iv", encodedIV)
        result1.put("value", encodedCipherText)
        result1.put("mac", result)

        return EncryptedRequestModel(String(Base64Codec.encode(result1.toString().toByteArray()), StandardCharsets.US_ASCII))
    }
}
