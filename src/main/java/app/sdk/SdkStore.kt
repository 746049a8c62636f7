package app.sdk

import android.content.Context
import android.content.SharedPreferences

/** The SDK's saved values (preferences "sdk_store"): each saved under its kind, with the token it came with. */
class SdkStore private constructor(private val prefs: SharedPreferences) {

    var token: String? = null

    fun save(value: String, kind: Int) {
        prefs.edit().putString("value_$kind", value).putString("token_$kind", token).apply()
    }

    companion object {
        private var store: SdkStore? = null

        /** The one store, opened on the first call. */
        @JvmStatic
        @Synchronized
        fun get(context: Context): SdkStore =
            store ?: SdkStore(context.getSharedPreferences("sdk_store", Context.MODE_PRIVATE)).also { store = it }
    }
}
