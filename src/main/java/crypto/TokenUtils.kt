package crypto

import java.security.MessageDigest

/**
 * Hashing of user tokens. Per-user storage directories are named by the SHA-1 of the user's token,
 * so the raw token never appears in a file path.
 */
object TokenUtils {

    /**
     * The SHA-1 digest of the token's UTF-8 bytes, as 40 lowercase hex digits.
     */
    @JvmStatic
    fun makeSHA1Hash(token: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest(token.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            hex.append(String.format("%02x", b.toInt() and 0xff))
        }
        return hex.toString()
    }
}
