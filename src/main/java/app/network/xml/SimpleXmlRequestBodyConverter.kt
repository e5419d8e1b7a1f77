/*
 * Serializes a value to XML with a Simple XML Serializer into an in-memory buffer, then wraps
 * those bytes as an OkHttp request body typed application/xml in UTF-8, for Retrofit to send.
 */
package app.network.xml

import okio.Buffer
import okio.ByteString
import retrofit2.Converter
import okhttp3.RequestBody as RequestBodies
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.IOException
import java.io.OutputStreamWriter
import org.simpleframework.xml.Serializer

public class SimpleXmlRequestBodyConverter<T>(
    val serializer: Serializer,
) : Converter<T, RequestBodies> {
    override fun convert(value: T): RequestBodies {
        val buffer = Buffer()
        // Runtime and I/O exceptions pass through unchanged; any other exception is wrapped in a
        // RuntimeException.
        try {
            val writer = OutputStreamWriter(buffer.outputStream(), "UTF-8")
            serializer.write(value, writer)
            // OutputStreamWriter buffers characters, so without this flush the tail of the XML
            // could be missing from the buffer.
            writer.flush()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        val content: ByteString = buffer.readByteString()
        return content.toRequestBody(XML_MEDIA_TYPE)
    }

    companion object {
        val XML_MEDIA_TYPE = "application/xml; charset=UTF-8".toMediaType()
    }
}
