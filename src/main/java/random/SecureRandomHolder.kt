package random

import java.security.SecureRandom

/** The one SecureRandom the packet builder draws its random bytes from. */
object SecureRandomHolder {
    @JvmField
    val secureRandom: SecureRandom = SecureRandom()

    @JvmStatic
    fun get(): SecureRandom = secureRandom
}
