package app.sdk

import android.util.Base64

/** The SDK's text form of bytes: Base64 on one line; null bytes give "". */
object Encoding {

    fun encode(bytes: ByteArray?): String = if (bytes == null) "" else Base64.encodeToString(bytes, Base64.NO_WRAP)
}
