/*
 * Waits briefly, then focuses the given input layout and opens the soft keyboard on its text
 * field.
 */
package com.driver.toncab.modules.newAuthModule.ui

import com.driver.toncab.utils.UtilsKt
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.delay

suspend fun LoginFragment.focusAndShowKeyboard(tilInput: TextInputLayout) {
    // Suspends rather than blocks, so the caller's thread stays free during the pause.
    delay(250)
    tilInput.requestFocus()
    UtilsKt.showKeyboard(activity, tilInput.editText)
}
