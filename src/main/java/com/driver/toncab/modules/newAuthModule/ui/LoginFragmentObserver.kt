/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each emitted value to it. Equality and
 * hashing follow the wrapped lambda, so two wrappers around the same function count as equal.
 */
package com.driver.toncab.modules.newAuthModule.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LoginFragmentObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter is equal when it wraps an equal
        // function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
