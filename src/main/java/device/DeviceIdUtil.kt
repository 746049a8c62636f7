package device

import oaid.OaidStore

/**
 * The id the app sends as this device's: the advertising id (OAID), or the fallback id that the
 * OAID lookup found; empty while neither is known.
 */
object DeviceIdUtil {
    @JvmStatic
    fun getDeviceId(): String {
        val store = OaidStore.instance
        val oaid = store.oaid
        return if (!oaid.isNullOrEmpty()) oaid else store.clientId ?: ""
    }
}
