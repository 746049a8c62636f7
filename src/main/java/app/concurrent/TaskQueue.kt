package app.concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.logging.Logger

/** A job that a TaskQueue runs; taskMeta is the group it was queued in. */
abstract class Task(val name: String) {
    @JvmField
    var taskMeta: TaskMeta? = null

    /** Runs the job once. */
    abstract fun runOnce()
}

/** The group a task was queued in, and the queue that runs it. */
class TaskMeta(val name: String, val runner: TaskQueue)

/** Where a queue's runner runs: target is its executor. */
class TaskBackend(val target: Executor)

/**
 * Tasks waiting to run, in order, and the executor that runs them: TaskRunnable(4, queue) drains the
 * queue on a worker, and is resubmitted when a task throws.
 */
class TaskQueue(val backend: TaskBackend) {

    /** The tasks waiting to run; guarded by this queue. */
    val tasks = ArrayDeque<Task>()

    /** The next task to run, or null when none waits; called under this queue's lock. */
    fun poll(): Task? = tasks.pollFirst()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskQueue::class.java.name)

        @JvmStatic
        fun runTask(queue: TaskQueue, task: Task) {
            task.runOnce()
        }
    }
}
