// Stand-in for the app's backend, which can't be had here: the app's request/response encryption.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Mirrors app.lens.util.RequestCrypto. The key string is Base64, decoded as the app decodes it, and
 * the same bytes serve AES/CBC/PKCS5 and HMAC-SHA256. A request is
 * base64({"iv", "value", "mac"}) where mac = hex(HMAC(iv + value)) over the two Base64 strings as
 * sent; an answer is {"response": base64({"iv", "value", "mac"})}, its mac made the same way.
 */
final class WireCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final byte[] key;

    WireCrypto(String base64Key) {
        key = Base64.getMimeDecoder().decode(base64Key);
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new IllegalArgumentException("key must decode to 16, 24 or 32 bytes");
        }
    }

    /** Returns the request's plaintext, or throws Fail(400) for a malformed payload or a bad MAC. */
    String decryptRequest(String payload) {
        String iv;
        String value;
        String mac;
        try {
            JsonObject json = JsonParser.parseString(
                    new String(Base64.getMimeDecoder().decode(payload.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
            iv = json.get("iv").getAsString();
            value = json.get("value").getAsString();
            mac = json.get("mac").getAsString();
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(400, "Malformed encrypted request");
        }
        byte[] expected = hex(hmac((iv + value).getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.US_ASCII);
        if (!MessageDigest.isEqual(expected, mac.toLowerCase().getBytes(StandardCharsets.US_ASCII))) {
            throw new BackendServer.Fail(400, "Invalid MAC");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Base64.getMimeDecoder().decode(iv)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new BackendServer.Fail(400, "Request could not be decrypted");
        }
    }

    /** Wraps a plaintext answer as the app's DecryptionInterceptor expects it. */
    String encryptResponse(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            JsonObject inner = new JsonObject();
            String ivText = Base64.getEncoder().encodeToString(iv);
            String value = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            inner.addProperty("iv", ivText);
            inner.addProperty("value", value);
            inner.addProperty("mac", hex(hmac((ivText + value).getBytes(StandardCharsets.UTF_8))));
            JsonObject outer = new JsonObject();
            outer.addProperty("response", Base64.getEncoder().encodeToString(inner.toString().getBytes(StandardCharsets.UTF_8)));
            return outer.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] hmac(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
