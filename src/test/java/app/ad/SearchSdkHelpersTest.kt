/*
 * Checks two of the search SDK's helpers by their output alone. A POI whose photos field is a
 * string rather than an array still yields its item with an empty photo list. Appended log entries
 * encode to text that parses as a JSON array once wrapped in brackets.
 */
package app.ad

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search SDK's own helpers: its POI list parser and its batch of log entries. */
@RunWith(RobolectricTestRunner::class)
class SearchSdkHelpersTest {

    @Test
    fun aPoiWhosePhotosAreNoListIsKeptWithoutPhotos() {
        val pois = PrivacyStore.parsePoiItems(JSONObject("""{"pois":[{"id":"B1","name":"太古里","photos":""}]}"""))
        assertEquals(listOf("太古里"), pois.map { it.title })
        assertEquals(0, pois[0].q.size)
    }

    @Test
    fun logEntriesWithQuotesAndLineBreaksStayOneJsonList() {
        val batch = LogBufferEncoder(null)
        val entries = listOf("say \"hi\"", "C:\\logs\nnext line")
        entries.forEach { batch.appendLogEntry(it.toByteArray()) }
        // The brackets are added here, so the encoded bytes must be comma-separated objects.
        // Quotes, a backslash and a newline have to survive JSON escaping unchanged.
        val list = JSONArray("[" + String(batch.encode(null)) + "]")
        assertEquals(entries, (0 until list.length()).map { list.getJSONObject(it).getString("log") })
    }
}
