package oaid

import prefs.PrefsStore

/**
 * The device's ids: the advertising id (OAID), kept in the app's store under "oaid", where the
 * requests read it, and the id the OAID lookup falls back to when there is no OAID (android_id or
 * a GUID), for this run.
 */
class OaidStore private constructor() {

    /** A null removes the stored id. */
    var oaid: String?
        get() = PrefsStore.getInstance().getString(KEY_OAID)
        set(value) {
            PrefsStore.getInstance().mmkv.encode(KEY_OAID, value)
        }

    var clientId: String? = null

    companion object {
        private const val KEY_OAID = "oaid"

        @JvmStatic
        val instance = OaidStore()
    }
}
