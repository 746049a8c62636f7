package app.tuple

/** One named value of a report: a key and its value. */
typealias KeyValue = Pair<String, Any?>
