package app.ui.bindphone

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that wraps a function. Every kind branch behaves the same, so kind does not change
 * dispatch, equality or hashing.
 */
class FunctionObserver(kind: Int, v: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    val function: (Any?) -> Any?
    val kind: Int

    init {
        this.kind = kind
        this.function = v
    }
    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function. Two
     * wrappers of one function therefore compare equal.
     */
    override fun equals(arg0: Any?): Boolean {
        return when (this.kind) {
            0 -> arg0 is Observer<*> && arg0 is FunctionAdapter && function.equals(
                (arg0 as FunctionAdapter).getFunctionDelegate()
            )
            1 -> arg0 is Observer<*> && arg0 is FunctionAdapter && function.equals(
                (arg0 as FunctionAdapter).getFunctionDelegate()
            )
            2 -> arg0 is Observer<*> && arg0 is FunctionAdapter && function.equals(
                (arg0 as FunctionAdapter).getFunctionDelegate()
            )
            else -> arg0 is Observer<*> && arg0 is FunctionAdapter && function.equals(
                (arg0 as FunctionAdapter).getFunctionDelegate()
            )
        }
    }
    override fun getFunctionDelegate(): Function<*> {
        val obj = when (kind) {
            0 -> function
            1 -> function
            2 -> function
            else -> function
        }
        return obj
    }
    /**
     * Hashes the wrapped function, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return when (this.kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            else -> function.hashCode()
        }
    }
    override fun onChanged(arg0: Any?) {
        when (this.kind) {
            0 -> function.invoke(arg0)
            1 -> function.invoke(arg0)
            2 -> function.invoke(arg0)
            else -> function.invoke(arg0)
        }
    }
}
