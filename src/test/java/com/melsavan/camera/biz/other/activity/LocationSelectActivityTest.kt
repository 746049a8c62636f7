/*
 * Exercises the place picker with the AMap location client after the privacy agreement and with
 * the location permission granted. Searches run on the thread pool behind AdCallbackHub, and
 * settle waits for them before any check. Rows are read through the shared row helper, which
 * scrolls each one into view. A pick must update MaskViewFactory's location text and cached info,
 * post a LocationEvent and finish with RESULT_OK.
 */
package com.melsavan.camera.biz.other.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import app.ad.AdCallbackHub
import app.camera.event.LocationEvent
import app.ui.mask.MaskViewFactory
import backend.LocalBackend
import bus.EventBus
import com.amap.api.location.AMapLocationClient
import com.pelbezo.spsyxj.R
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watermark's place: where the device is, the places around, a keyword search, and the pick. */
@RunWith(RobolectricTestRunner::class)
class LocationSelectActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun agreed() {
        // As after the start's privacy agreement, with the location permission granted.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Reset here so that each test starts from an empty info cache and location mode 1,
        // whatever earlier tests set.
        MaskViewFactory.getInfoCache().clear()
        MaskViewFactory.locationMode = 1
    }

    @After
    fun close() = LocalBackend.closeAll()

    /** Waits for the searches on the search pool, then delivers their answers on the main thread. */
    private fun settle() {
        // The loop polls every 5 ms until every submitted search has completed; the idle then runs
        // the main-thread callbacks those searches posted.
        val pool = AdCallbackHub.getInstance().target as ThreadPoolExecutor
        while (pool.completedTaskCount < pool.taskCount) Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The default intent carries no coordinates, so the screen falls back to the device's
     * location.
     */
    private fun open(intent: Intent = Intent(context, LocationSelectActivity::class.java)): LocationSelectActivity {
        val activity = LocalBackend.open(LocationSelectActivity::class.java, intent)
        settle()
        return activity
    }

    private fun places(activity: LocationSelectActivity): List<String> {
        val list = activity.binding.rvLocationList
        // Each row is scrolled into view first because the RecyclerView binds only rows near the
        // screen; an empty adapter yields an empty list.
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.tv_snippet).text.toString() }
    }

    @Test
    fun theDevicesPlaceIsShownWithThePlacesAroundIt() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2401; longitude = 121.4901; time = 1L }
        // The shadow LocationManager's last GPS fix is what the screen reads as the device's
        // place.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        val activity = open()

        // The header names the nearest place once the places around are found.
        assertEquals("上海市上海市黄浦区外滩", activity.binding.tvCurrentCity.text.toString())
        assertEquals("上海市黄浦区中山东一路", places(activity).first())

        // A tap on the device's place makes it the watermark's place (as the place style says: the street).
        LocalBackend.tap(activity.binding.tvCurrentCity)
        assertEquals("中山东一路", MaskViewFactory.locationText)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPickedPlaceBecomesTheWatermarksPlace() {
        // Mode 5 with the masks from initMaskInfos(1, 2) changes the text a pick produces. As the
        // expectations show, it gives the district followed by the full address, where mode 1 gave
        // only the street.
        MaskViewFactory.locationMode = 5
        MaskViewFactory.initMaskInfos(1, 2)
        val heard = ArrayList<LocationEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        // The collector runs on the main dispatcher and records events until the scope is
        // cancelled right after the tap.
        scope.launch { EventBus.receive<LocationEvent>(arrayOf()) { heard.add(it) } }
        // Opened from the camera screen at Tian'anmen.
        val activity = open(Intent(context, LocationSelectActivity::class.java).putExtra("location_lat", 39.9031).putExtra("location_lng", 116.3976))
        assertEquals("北京市东城区东长安街", places(activity)[0])

        // Row 1 is picked rather than row 0, so the result cannot simply be the nearest place.
        LocalBackend.tap(row(activity.binding.rvLocationList, 1))
        scope.cancel()

        val text = "北京市东城区北京市东城区景山前街4号"
        assertEquals(text, MaskViewFactory.locationText)
        // The cached infos for mask 1 hold an entry titled 地点, whose content must now be the
        // picked text.
        assertEquals(text, MaskViewFactory.getInfoCache()[1]!!.first { it.title == "地点" }.content)
        assertEquals(listOf(LocationEvent(text)), heard)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aKeywordListsItsMatchesAndOneWithNoMatchNone() {
        val activity = open()
        activity.binding.searchEdit.setText("外滩")
        settle()
        assertEquals(listOf("上海市黄浦区中山东一路"), places(activity))

        activity.binding.searchEdit.setText("no such place")
        settle()
        // No rows stay attached after an empty result.
        assertEquals(0, activity.binding.rvLocationList.childCount)
        assertEquals(emptyList<String>(), places(activity))
    }
}
