package app.report

import app.collections.CollectionUtils
import app.common.CommonUtils
import app.tuple.KeyValue
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An ad-event report is built as the splash reports build it and uploaded as one JSON object. */
@RunWith(RobolectricTestRunner::class)
class LogReportTest {

    @Test
    fun reportIsOneObjectInItsOrder() {
        val entries = arrayOfNulls<KeyValue>(5)
        entries[0] = KeyValue("type", "B0103")
        entries[1] = KeyValue("seq", CommonUtils.nextSeq(1, "test_seq"))
        entries[2] = KeyValue("adformat", "splash")
        // entries[3] stays empty, as when a report has fewer values than slots.
        entries[4] = KeyValue("ocode", 11)

        val list = ReportUtils.toList(CollectionUtils.toMap(entries))

        // GlobalApi.sendLog posts this list as JSON through a lenient Gson (HttpHelper_logSend's,
        // not touched here: it fixes the backend address of the whole test run on first use).
        assertEquals(
            """[{"type":"B0103","seq":1,"adformat":"splash","ocode":11}]""",
            GsonBuilder().setLenient().create().toJson(list)
        )
        assertEquals(2, CommonUtils.nextSeq(1, "test_seq"))
    }
}
