/*
 * Builds watermark views through MaskViewFactory for every type and id pair listed in
 * res/raw/mask_data.json and checks them against a fixed shooting time. It also checks that a view
 * attached to the window follows EventBus events and stops once detached. Finally it checks that a
 * view rebuilt after edits shows the same texts as the edited one on screen. reset clears the
 * factory's shared caches and pins the location text and shooting time before each test; clear
 * unpins the time.
 */
package app.ui.mask

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.camera.event.DateFormatEvent
import app.camera.event.LocationEvent
import app.camera.event.LocationVisibleEvent
import app.camera.event.RemarkEvent
import app.camera.event.RemarkVisibleEvent
import bus.EventBus
import com.pelbezo.spsyxj.R
import events.collect.MaskView
import events.collect.PersonMaskView
import java.text.SimpleDateFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore

/** The watermark views as the camera screen, the editor and the chooser build them, and the bus events they follow. */
@RunWith(RobolectricTestRunner::class)
class MaskViewFactoryTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A fixed instant lets the test compute each expected text with SimpleDateFormat in its own
     * time zone.
     */
    private val shot = 1_700_000_000_000L

    @Before
    fun reset() {
        MaskViewFactory.getInfoCache().clear()
        MaskViewFactory.getCustomMaskInfos().clear()
        MaskViewFactory.dateStyle = ""
        MaskViewFactory.locationText = "Main St"
        MaskViewFactory.shootTimeOverride = shot
    }

    @After
    fun clear() {
        MaskViewFactory.shootTimeOverride = 0L
    }

    /**
     * Keeps PrefsStore's selection in step with the type and style passed in. It then fills the
     * info cache for them and builds the view.
     */
    private fun build(type: Int, style: Int): MaskView {
        PrefsStore.getInstance().selectedType = type
        PrefsStore.getInstance().selectedId = style
        MaskViewFactory.initMaskInfos(type, style)
        return MaskViewFactory.createMaskView(host, type, style)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every watermark the chooser offers (res/raw/mask_data.json), as "type,id" pairs. */
    private fun chooserMasks(): List<Pair<Int, Int>> {
        val json = host.resources.openRawResource(R.raw.mask_data).bufferedReader().use { it.readText() }
        // A mask counts only where its type key is directly followed by its id key. For example,
        // "type": 5, "id": 0 yields the pair 5 to 0.
        return Regex("\"type\": *(\\d+), *\"id\": *(\\d+)").findAll(json)
            .map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @Test
    fun everyOfferedStyleShowsTheShootingTimeInItsOwnOrTheChosenFormat() {
        val masks = chooserMasks()
        // A different count means the JSON gained or lost a mask, or one of its entries no longer
        // matches the regex.
        assertEquals(39, masks.size)
        for (chosen in listOf("", "yyyy/MM/dd HH:mm")) {
            MaskViewFactory.dateStyle = chosen
            for ((type, style) in masks) {
                val view = build(type, style)
                val date = view.date
                assertNotNull("date of $type/$style", date)
                // In the first pass chosen is empty, so each view is checked against its own
                // dateStyle. In the second pass every view must show yyyy/MM/dd HH:mm.
                val pattern = chosen.ifEmpty { view.dateStyle }
                assertEquals("$type/$style", SimpleDateFormat(pattern).format(shot), date!!.text.toString())
                // Time, weekday and location exist only on some styles, so each is checked only
                // when the view has it.
                view.time?.let { assertEquals("$type/$style", SimpleDateFormat("HH:mm").format(shot), it.text.toString()) }
                view.week?.let { assertEquals(SimpleDateFormat("EEEE").format(shot), it.text.toString()) }
                view.location?.let { assertEquals("$type/$style", "Main St", it.text.toString()) }
            }
        }
    }

    @Test
    fun anAttachedMaskFollowsTheBusUntilItIsRemoved() {
        // Cleaning, style 1: remark with its title, the photographer as the person field.
        val view = build(8, 1) as PersonMaskView
        host.setContentView(view)
        // Runs work posted on attach before any event is sent.
        idle()

        EventBus.post(RemarkEvent("备注", "Kitchen"))
        // The asserts below show that 拍摄人 goes to the person field without its title, while 备注
        // keeps its title as a prefix.
        EventBus.post(RemarkEvent("拍摄人", "Li"))
        EventBus.post(DateFormatEvent("yyyy/MM/dd"))
        EventBus.post(LocationEvent("Harbour Rd"))
        // An empty location is posted after Harbour Rd, yet the field still shows Harbour Rd, so
        // an empty location does not replace the text.
        EventBus.post(LocationEvent(""))
        idle()
        assertEquals("备注:Kitchen", view.remark!!.text.toString())
        assertEquals("Li", view.personView!!.text.toString())
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(shot), view.date!!.text.toString())
        assertEquals("Harbour Rd", view.location!!.text.toString())

        // An empty remark leaves the title alone on the mask; hiding it hides its frame too.
        EventBus.post(RemarkEvent("备注", ""))
        EventBus.post(RemarkVisibleEvent(false))
        EventBus.post(LocationVisibleEvent("地点", false))
        idle()
        assertEquals("备注:", view.remark!!.text.toString())
        assertEquals(View.GONE, view.remark!!.visibility)
        assertEquals(View.GONE, view.remarkLayout!!.visibility)
        assertEquals(View.GONE, view.location!!.visibility)

        // Replacing the content view detaches the mask, after which the 拍摄人 event sent below must
        // not reach it.
        host.setContentView(TextView(host))
        idle()
        EventBus.post(RemarkEvent("拍摄人", "Wang"))
        idle()
        assertEquals("Li", view.personView!!.text.toString())
    }

    /**
     * Collects every TextView's text depth-first, so two views are equal only with the same texts
     * in the same order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMaskBuiltAfterEditsShowsWhatTheEditsShowedOnScreen() {
        for ((type, style) in chooserMasks()) {
            val onScreen = build(type, style)
            host.setContentView(onScreen)
            idle()
            // Every field the editor lists edited as it does it (the time, place and logo have their own ways).
            for (info in MaskViewFactory.getInfoCache()[type]!!) {
                if (!info.needShow || info.title in listOf("拍摄时间", "修改时间", "地点", "品牌logo")) continue
                // The content is written into the cached info and also posted. The rebuilt view
                // can read the cache, while the on-screen view only gets the event.
                info.content = "${info.title}!"
                EventBus.post(RemarkEvent(info.title, info.content))
            }
            idle()
            // The rebuilt view is never attached, so it can match only if createMaskView takes the
            // edited contents from the cache.
            assertEquals("$type/$style", texts(onScreen), texts(MaskViewFactory.createMaskView(host, type, style)))
        }
    }
}
