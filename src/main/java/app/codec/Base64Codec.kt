package app.codec

import android.util.Base64

/**
 * Base64 with android.util.Base64's DEFAULT flags, as RequestCrypto uses it.
 */
object Base64Codec {
    fun encode(input: ByteArray): ByteArray = Base64.encode(input, Base64.DEFAULT)

    fun decode(input: String): ByteArray = Base64.decode(input, Base64.DEFAULT)
}
