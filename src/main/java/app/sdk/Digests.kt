package app.sdk

import java.security.MessageDigest

/** Digests of the SDK's signed parameters. */
object Digests {

    /** The MD5 of the text's UTF-8 bytes, as lowercase hex. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
