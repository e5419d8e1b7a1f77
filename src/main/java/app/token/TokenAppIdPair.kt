package app.token

import java.io.ObjectStreamException
import java.io.Serializable

class TokenAppIdPair : Serializable {

    val token: String?
    val applicationId: String

    constructor(accessToken: String?, applicationId: String) {
        // An empty token is stored as null, so "" and null compare and hash equal.
        this.token = if (accessToken.isNullOrEmpty()) null else accessToken
        this.applicationId = applicationId
    }

    /*
     * writeReplace - used by the Java Serialization framework, to write an object of
     * type SerializationProxy rather than an object of this class.
     */
    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        // Serialized form is the proxy; this class's fields are never written directly.
        return SerializationProxy(token, applicationId)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TokenAppIdPair) {
            return false
        }
        return other.token == token && other.applicationId == applicationId
    }

    override fun hashCode(): Int {
        val tokenHashcode = token?.hashCode() ?: 0
        val applicationIdHashCode = applicationId.hashCode()
        // XOR of the two hashes; a null token contributes 0, matching equals.
        return tokenHashcode.xor(applicationIdHashCode)
    }

    /*
    * readResolve - Used by the Java Serialization framework, to read a SerializationProxy and transform
    *		        it into a TokenAppIdPair object.
    */
    class SerializationProxy(private val token: String?, private val appId: String) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return TokenAppIdPair(token, appId)
        }
    }
}
