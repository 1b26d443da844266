/*
 * Adds Kotlin extensions for typed Gson parsing, snackbars and permission requests. Each
 * permission helper builds a Launcher from the host's activity result registry. It then either
 * launches with a callback or suspends through awaitLaunch until the result map arrives. The
 * Fragment variants reach the registry through requireActivity, so they need the fragment to be
 * attached to an activity.
 */
package com.driver.toncab.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The reified T is captured by an anonymous TypeToken subclass, so generic types such as List<Foo>
 * keep their type arguments at runtime.
 */
inline fun <reified T> Gson.fromJson(json: String) : T {
    return fromJson(json,object : TypeToken<T?>() {}.type )
}

fun View.showSnackBar(message: String,duration:Int =Snackbar.LENGTH_SHORT){
    Snackbar.make(this,message, duration).show()
}

fun Fragment.launchRequestMultiplePermissions(
    permissions: Array<String>,
    options: ActivityOptionsCompat? = null,
    result: ActivityResultCallback<Map<String, @JvmWildcard Boolean>>
) =
    requestMultiplePermissions(requireActivity().activityResultRegistry)
        .launch(permissions, options, result)

suspend fun Fragment.awaitRequestMultiplePermissions(
    permissions: Array<String>,
    options: ActivityOptionsCompat? = null
) =
    requestMultiplePermissions(requireActivity().activityResultRegistry)
        .awaitLaunch(permissions, options)

fun ComponentActivity.launchRequestMultiplePermissions(
    permissions: Array<String>,
    options: ActivityOptionsCompat? = null,
    result: ActivityResultCallback<Map<String, @JvmWildcard Boolean>>
) =
        requestMultiplePermissions(activityResultRegistry)
                .launch(permissions, options, result)

suspend fun ComponentActivity.awaitRequestMultiplePermissions(
    permissions: Array<String>,
    options: ActivityOptionsCompat? = null
) =
        requestMultiplePermissions(activityResultRegistry)
                .awaitLaunch(permissions, options)

/**
 * Bridges the callback into a suspension: the coroutine waits until launch delivers its output,
 * then resumes with it.
 */
suspend fun <I, O> Launcher<I, O>.awaitLaunch(input: I, options: ActivityOptionsCompat? = null) = suspendCancellableCoroutine<O> { cont ->
    launch(input,options) {
        cont.resume(it)
    }
}
