/*
 * Loads the native library toncab once, then exposes two native functions that return strings.
 */
package com.driver.toncab.utils

class SecretKeyManager {

    external fun predefinedSecretKey(): String
    external fun predefinedIVKey(): String

    companion object {
        init {
            System.loadLibrary("toncab")
        }
    }
}
