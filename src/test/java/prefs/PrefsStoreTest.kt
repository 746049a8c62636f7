/*
 * Writes settings through the objects the screens use, drops Android's in-memory SharedPreferences
 * cache, and reads the settings back, so each value must come from storage. The stores are also
 * checked against each other: the oaid written through OaidStore must be readable from
 * BaseModuleSpUtils and PrefsStore, and it must be returned as DeviceIdUtil's device id. The
 * take_photo_count value goes straight to PrefsStore's mmkv and is read back through getInt.
 */
package prefs

import com.tencent.mmkv.MMKV
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import device.DeviceIdUtil
import oaid.OaidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PrefsStoreTest {
    @Test
    fun whatTheAppWritesIsThereAfterARestart() {
        // Written as the screens write them.
        PrefsStore.getInstance().putBoolean("is_agreement", true)
        PrefsStore.getInstance().putBoolean("camera_vibrating", true)
        PrefsStore.getInstance().putBoolean("take_camera_sound", false)
        (PrefsStore.getInstance().mmkv as MMKV).encode("take_photo_count", 3)
        PrefsStore.getInstance().selectedType = 4
        PrefsStore.getInstance().selectedId = 2
        // Written and read back through the base module's helper, on both sides of the restart.
        BaseModuleSpUtils.getInstance().putInt("ocode", 11)
        OaidStore.instance.oaid = "oaid-1"

        restart()

        // Read back as the other screens read them.
        val store = PrefsStore.getInstance()
        assertTrue(store.prefs.getBoolean("is_agreement", false))
        assertTrue(PrefsStore.getInstance().getBoolean("camera_vibrating", false))
        assertFalse(PrefsStore.getInstance().getBoolean("take_camera_sound", true))
        // Never written, so the default true must come back.
        assertTrue(PrefsStore.getInstance().getBoolean("auto_save_image", true))
        assertEquals(3, store.getInt("take_photo_count", 0))
        // The getter and the property must report the same selected type.
        assertEquals(4, store.getSelectedType())
        assertEquals(4, store.selectedType)
        assertEquals(2, store.selectedId)
        assertEquals(11, BaseModuleSpUtils.getInstance().getInt("ocode", 0))
        assertEquals("oaid-1", BaseModuleSpUtils.getInstance().getString("oaid"))
        assertEquals("oaid-1", store.getString("oaid"))
        assertEquals("oaid-1", DeviceIdUtil.getDeviceId())
    }

    /**
     * As a new process: the preferences loaded in memory are dropped, so the next read loads the
     * store's file again.
     */
    private fun restart() {
        // The cache is a private static field of a hidden class, so Class.forName and reflection
        // are the only way to reach it.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
    }
}
