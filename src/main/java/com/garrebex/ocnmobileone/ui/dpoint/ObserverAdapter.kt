/*
 * Wraps a lambda as a LiveData observer that forwards each value to it.
 */
package com.garrebex.ocnmobileone.ui.dpoint

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (v: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(v: Any?) {
        function(v)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same lambda compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int = functionDelegate.hashCode()
}
