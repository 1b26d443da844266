/*
 * onChanged forwards each value to the wrapped function; equality and hashing follow that
 * function, not the wrapper.
 */
package com.driver.toncab.modules.newAuthModule.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a lambda to a LiveData Observer
class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Wrappers of the same function compare equal, so a rebuilt wrapper matches an earlier
        // one.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
