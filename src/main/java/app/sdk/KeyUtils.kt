package app.sdk

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

/** Keys of the SDK's parameter encryption. */
object KeyUtils {

    /** The RSA public key from its Base64 X.509 text; throws on a missing or malformed key. */
    fun parsePublicKey(text: String?): PublicKey {
        val der = Base64.decode(requireNotNull(text) { "no public key" }, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }
}
