package app.logging

import app.concurrent.Task
import app.concurrent.TaskMeta
import app.concurrent.TaskQueue

/** The task log of TaskQueue (at FINE). */
object Logs {

    fun log(task: Task, meta: TaskMeta, message: String) {
        TaskQueue.logger.fine(meta.name + " " + String.format("%-22s", message) + ": " + task.name)
    }

    /** A duration in nanoseconds, in the largest fitting unit, right-aligned to six characters. */
    fun formatDuration(ns: Long): String {
        val text = when {
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0 -> "${(ns - 500) / 1_000} µs"
            ns < 999_500 -> "${(ns + 500) / 1_000} µs"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        return String.format("%6s", text)
    }
}
