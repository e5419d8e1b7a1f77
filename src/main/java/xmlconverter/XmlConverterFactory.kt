/*
 * Converts Retrofit bodies to and from XML with one Simple XML serializer. Both methods handle
 * only plain Class types and return null for anything else, so Retrofit asks the next registered
 * factory.
 */
package xmlconverter

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import org.simpleframework.xml.Serializer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.lang.reflect.Type

/**
 * Retrofit converter that reads and writes XML bodies with the given Simple XML [serializer]
 * (the XML counterpart of the Gson converter the other services use).
 */
class XmlConverterFactory(private val serializer: Serializer) : Converter.Factory() {

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<ResponseBody, *>? {
    // A parameterized type such as List<Item> is not a Class, so it falls through here.
    val target = type as? Class<*> ?: return null
    return Converter<ResponseBody, Any> { body ->
      body.use {
        // The body is closed after reading, even when this throws.
        serializer.read(target, it.charStream())
          ?: throw IllegalStateException("Could not deserialize body as $target")
      }
    }
  }

  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<out Annotation>,
    methodAnnotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<*, RequestBody>? {
    if (type !is Class<*>) return null
    return Converter<Any, RequestBody> { value ->
      val buffer = Buffer()
      // Closing the writer flushes its encoded bytes into the buffer, so this must finish before
      // the buffer is read.
      OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8).use { serializer.write(value, it) }
      buffer.readByteString().toRequestBody(XML_MEDIA_TYPE)
    }
  }

  private companion object {
    /**
     * The declared charset matches the UTF-8 writer above.
     */
    val XML_MEDIA_TYPE = "application/xml; charset=UTF-8".toMediaType()
  }
}
