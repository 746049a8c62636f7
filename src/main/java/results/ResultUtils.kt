package results

/**
 * A coroutine's resume value as one object: the value itself, or a failure made by
 * [createFailure] that [throwOnFailure] throws again.
 */
object ResultUtils {
    /** A resume that carries [exception] instead of a value. */
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun createFailure(exception: Throwable): Any = Failure(exception)

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) {
            throw result.exception
        }
    }
}
