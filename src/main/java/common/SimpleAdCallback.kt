package common

/** The done step of an ad load that has nothing to go on to (a feature ad). */
class SimpleAdCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
