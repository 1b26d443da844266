/*
 * Holds the three optional string arguments of WebPageFragment and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "url", "title" and "data". Every field defaults to
 * null, and both readers fall back to null when a key is absent, so callers may pass any subset of
 * the arguments.
 */
package com.driver.toncab.modules.newAuthModule.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebPageFragmentArgs(
    val url: String? = null,
    val title: String? = null,
    val data: String? = null
) : NavArgs {
    /**
     * All three keys are written even when their values are null. Reading the result back with
     * fromBundle therefore gives the same nulls through getString rather than through the
     * absent-key branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putString("data", this.data)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["url"] = this.url
        result["title"] = this.title
        result["data"] = this.data
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebPageFragmentArgs {
            // The class loader is set before any read, so unparcelling the bundle uses this
            // class's loader.
            bundle.classLoader = WebPageFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
            } else {
                __url = null
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
            } else {
                __data = null
            }
            return WebPageFragmentArgs(__url, __title, __data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebPageFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                // contains separates an absent key from a stored null; both cases end with a null
                // field.
                __url = savedStateHandle["url"]
            } else {
                __url = null
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
            } else {
                __title = null
            }
            val __data : String?
            if (savedStateHandle.contains("data")) {
                __data = savedStateHandle["data"]
            } else {
                __data = null
            }
            return WebPageFragmentArgs(__url, __title, __data)
        }
    }
}
