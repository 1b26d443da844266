/*
 * Supplies the fragment's arguments bundle on demand, and throws an IllegalStateException when no
 * arguments were set.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

class LoginFragmentArgsBundle(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?:
        throw IllegalStateException("Fragment $fragment has null arguments")
}
