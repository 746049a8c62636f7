/*
 * Adapts a function into a LiveData Observer that passes each changed value to it. Equality and
 * hash code come from the wrapped function, so two adapters around the same function compare
 * equal.
 */
package app.ui.bindphone

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(kind: Int, function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    val function: (Any?) -> Any?
    val kind: Int

    init {
        this.kind = kind
        this.function = function
    }
    /**
     * Any Observer that is also a FunctionAdapter matches when its delegate equals this function,
     * not only another FunctionObserver. hashCode stays consistent because both use function.
     */
    override fun equals(other: Any?): Boolean {
        return when (this.kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function.equals(
                other.getFunctionDelegate()
            )
            1 -> other is Observer<*> && other is FunctionAdapter && function.equals(
                other.getFunctionDelegate()
            )
            2 -> other is Observer<*> && other is FunctionAdapter && function.equals(
                other.getFunctionDelegate()
            )
            else -> other is Observer<*> && other is FunctionAdapter && function.equals(
                other.getFunctionDelegate()
            )
        }
    }
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            else -> function
        }
    }
    override fun hashCode(): Int {
        return when (this.kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            else -> function.hashCode()
        }
    }
    /**
     * The function's return value is discarded, and every kind branch makes the same call.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
