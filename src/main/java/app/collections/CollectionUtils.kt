package app.collections

import app.tuple.KeyValue
import java.util.Collections

object CollectionUtils {

    /** The entries as a map in their order; null entries are left out. */
    fun toMap(entries: Array<KeyValue?>): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (entry in entries) {
            if (entry != null) map[entry.first] = entry.second
        }
        return map
    }

    /** A read-only view of a map, list or set; any other value as it is. */
    fun wrap(values: Any?): Any? = when (values) {
        is Map<*, *> -> Collections.unmodifiableMap(values)
        is List<*> -> Collections.unmodifiableList(values)
        is Set<*> -> Collections.unmodifiableSet(values)
        else -> values
    }
}
