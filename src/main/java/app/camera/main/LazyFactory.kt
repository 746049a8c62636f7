package app.camera.main

/**
 * A lazy value of the mask screens; [kind] picks it: 10 the moment (epoch milliseconds) that the
 * date format list shows its samples at.
 */
class LazyFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            10 -> System.currentTimeMillis()
            else -> throw IllegalArgumentException("LazyFactory has no value of kind $kind")
        }
    }
}
