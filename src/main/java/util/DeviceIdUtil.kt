package util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import java.util.UUID

/**
 * This install's device id, shown on the about page and sent with phone and WeChat binding: the
 * Android id, or, when the device gives none, a random id made once and kept in the app's
 * preferences.
 */
object DeviceIdUtil {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String {
        val app = BaseApplication.getApplication()
        val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val prefs = app.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("id", it).apply()
        }
    }
}
