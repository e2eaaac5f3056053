/*
 * Converts a value into a Retrofit JSON request body. The type adapter writes it through Gson's
 * JsonWriter into an in-memory buffer as UTF-8. The buffered bytes then become the body, tagged
 * with a JSON media type.
 */
package gson.body

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    companion object {
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8 = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer's buffered characters into the buffer, so it must come before
        // the bytes are read.
        jsonWriter.close()
        return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
    }
}
