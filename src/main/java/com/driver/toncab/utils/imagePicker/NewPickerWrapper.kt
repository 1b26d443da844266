/*
 * Lets an AppCompatActivity pick images or PDFs, or capture a photo, and hands the resulting Uris
 * to caller lambdas. All result launchers are registered in the constructor, so the wrapper has to
 * be built while the activity is initializing, before it is started. Each public method stores its
 * callbacks in shared fields and then launches a contract. The launcher's result handler reads
 * those fields when the result arrives, so a second request made before the first returns replaces
 * the first one's callbacks.
 */
package com.driver.toncab.utils.imagePicker

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * multipleMaximun is passed only to the photo picker's multi-select contract; the ACTION_PICK path
 * puts no limit on how many images come back.
 */
class NewPickerWrapper(activity: AppCompatActivity, multipleMaximun: Int) {


    /**
     * Shared by every request: whichever method ran last decides what is called on cancel, on an
     * empty selection or when a result callback is missing.
     */
    private var onEmpty: (() -> Unit)? = null
    private var onCameraCaptureResult: ((captureResult: Boolean) -> Unit)? = null
    private var onSingleImageResult: ((imageUri: Uri) -> Unit)? = null
    private var onPdfResult: ((pdfUri: Uri) -> Unit)? = null
    private var onMultipleImageResult: ((imageUris: List<Uri>) -> Unit)? = null
    private var onMultiPdfResult: ((pdfUris: List<Uri>) -> Unit)? = null
    private var onError: ((error: String) -> Unit)? = null

    private val tagStr = "NewPhotoPickerWrapper"

    /**
     * TakePicture writes the photo to the Uri given to takePicture and reports true only when it
     * was saved; false, such as after a cancel, goes to onEmpty.
     */
    private val activityResultLauncherForTakePicture =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { captureResult: Boolean ->
            if (captureResult) {
                onCameraCaptureResult?.invoke(captureResult)
            } else {
                onEmpty?.invoke()
            }
        }

    /**
     * PickVisualMedia returns null when the user backs out; that case, or an unset
     * onSingleImageResult, calls onEmpty.
     */
    private val activityResultLauncherForSingleVisualMedia =
        activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null && onSingleImageResult != null) onSingleImageResult?.invoke(uri) else onEmpty?.invoke()
        }
    /**
     * PickMultipleVisualMedia returns an empty list on cancel, which, like a missing callback, is
     * routed to onEmpty.
     */
    private val activityResultLauncherForMultipleVisualMedia =
        activity.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(
                multipleMaximun
            )
        ) { uris: List<Uri> ->
            if (uris.isNotEmpty() && onMultipleImageResult != null) onMultipleImageResult?.invoke(
                uris
            )
            else onEmpty?.invoke()
        }

    /**
     * Reads the ACTION_GET_CONTENT result from multiplePdf; a cancel or a result without a data
     * Intent goes to onEmpty.
     */
    private val activityResultLauncherForMultiplePdf =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                try {
                    val dataIntent = result.data
                    val pdfUris = mutableListOf<Uri>()
                    // With EXTRA_ALLOW_MULTIPLE, several picks arrive as ClipData items, while a
                    // single pick may arrive only as the Intent's data Uri, so both places are
                    // checked. Example: three PDFs give a ClipData with itemCount 3 and a list of
                    // three Uris.
                    if (dataIntent?.clipData != null) {
                        val count = dataIntent.clipData!!.itemCount
                        for (i in 0 until count) {
                            val uri = dataIntent.clipData!!.getItemAt(i).uri
                            pdfUris.add(uri)
                        }
                    } else {
                        result.data?.data?.let { pdfUris.add(it) }
                    }
                    if (pdfUris.isNotEmpty()) {
                        onMultiPdfResult?.invoke(pdfUris)
                    }else{
                        onEmpty?.invoke()
                    }
                } catch (e: Exception) {
                    Log.e(tagStr, "onMultiplePdf: ${e.message}", e)
                    // onError is invoked only when the exception carries a message; otherwise the
                    // failure is just logged.
                    e.message?.let { onError?.invoke(it) }
                }
            } else {
                onEmpty?.invoke()
            }
        }
    /**
     * Same parsing as the PDF handler, for the ACTION_PICK image intents from multipleImage and
     * multipleImageOld; results go to onMultipleImageResult.
     */
    private val activityResultLauncherForMultipleImage =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                try {
                    val dataIntent = result.data
                    val imageUris = mutableListOf<Uri>()
                    if (dataIntent?.clipData != null) {
                        val count = dataIntent.clipData!!.itemCount
                        for (i in 0 until count) {
                            val uri = dataIntent.clipData!!.getItemAt(i).uri
                            imageUris.add(uri)
                        }
                    } else {
                        result.data?.data?.let { imageUris.add(it) }
                    }
                    if (imageUris.isNotEmpty()) {
                        onMultipleImageResult?.invoke(imageUris)
                    } else{
                        onEmpty?.invoke()
                    }
                } catch (e: Exception) {
                    Log.e(tagStr, "onMultiplePdf: ${e.message}", e)
                    e.message?.let { onError?.invoke(it) }
                }
            } else {
                onEmpty?.invoke()
            }
        }

    /**
     * Result handler for the single-image ACTION_PICK intent used by singleImage and
     * singleImageOld.
     */
    private val activityResultLauncherForSingleImage =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                try {
                    result.data?.data?.let {
                        if (onSingleImageResult != null) {
                            onSingleImageResult?.invoke(it)
                            // Returning from the lambda here skips the onEmpty call below; a null
                            // data Uri or a missing callback falls through to it.
                            return@registerForActivityResult
                        }
                    }
                    onEmpty?.invoke()
                } catch (e: Exception) {
                    Log.e(tagStr, "onPdfResult: ${e.message}", e)
                    e.message?.let { onError?.invoke(it) }
                }
            } else {
                onEmpty?.invoke()
            }
        }
    /**
     * Handles singlePdf's result the same way, delivering only the data Uri; ClipData is not read.
     */
    private val activityResultLauncherForPdf =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                try {
                    result.data?.data?.let {
                        if (onPdfResult != null) {
                            onPdfResult?.invoke(it)
                            return@registerForActivityResult
                        }
                    }
                    onEmpty?.invoke()
                } catch (e: Exception) {
                    Log.e(tagStr, "onPdfResult: ${e.message}", e)
                    e.message?.let { onError?.invoke(it) }
                }
            } else {
                onEmpty?.invoke()
            }
        }

    /**
     * The camera app writes the image to uri, so the caller must supply a writable Uri. onCapture
     * is only ever called with true, since false goes to onEmpty.
     */
    fun takePicture(uri: Uri, onCapture: (Boolean) -> Unit, onEmpty: () -> Unit) {
        this.onCameraCaptureResult = onCapture
        this.onEmpty = onEmpty
        activityResultLauncherForTakePicture.launch(uri)
    }

    fun singleImage(onSingle: (imageUri: Uri) -> Unit, onEmpty: () -> Unit) {
        this.onSingleImageResult = onSingle
        this.onEmpty = onEmpty
        // Uses the system photo picker when the device has it, and otherwise falls back to an
        // ACTION_PICK intent on the external image collection.
        if (isNewPickerAvailable()) {
            activityResultLauncherForSingleVisualMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            val pickImageIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            activityResultLauncherForSingleImage.launch(pickImageIntent)
        }
    }

    fun multipleImage(onMultiple: (imageUris: List<Uri>) -> Unit, onEmpty: () -> Unit) {
        this.onMultipleImageResult = onMultiple
        this.onEmpty = onEmpty
        // Same choice as singleImage; only the photo picker branch is capped at multipleMaximun.
        if (isNewPickerAvailable()) {
            activityResultLauncherForMultipleVisualMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            val pickMultipleImagesIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            activityResultLauncherForMultipleImage.launch(pickMultipleImagesIntent)
        }
    }

    /**
     * Always uses the ACTION_PICK intent, even when the photo picker is available.
     */
    fun multipleImageOld(
        onMultiple: (imageUris: List<Uri>) -> Unit,
        onEmpty: () -> Unit,
        chooserTitle: String = "Select Picture"
    ) {
        this.onMultipleImageResult = onMultiple
        this.onEmpty = onEmpty
        val pickMultipleImagesIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        activityResultLauncherForMultipleImage.launch(pickMultipleImagesIntent)
    }

    /**
     * Single-image counterpart of multipleImageOld that never uses the photo picker.
     */
    fun singleImageOld(
        onSingle: (imageUri: Uri) -> Unit,
        onEmpty: () -> Unit,
        chooserTitle: String = "Select Picture"
    ) {
        this.onSingleImageResult = onSingle
        this.onEmpty = onEmpty
        val pickImageIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activityResultLauncherForSingleImage.launch(pickImageIntent)
    }


    fun multiplePdf(
        onMultiPdfResult: (pdfUris: List<Uri>) -> Unit,
        onEmpty: () -> Unit,
    ) {
        this.onMultiPdfResult = onMultiPdfResult
        this.onEmpty = onEmpty
        // GET_CONTENT with CATEGORY_OPENABLE limits results to PDFs that can be opened as a
        // stream, and EXTRA_ALLOW_MULTIPLE lets the picker return several.
        val intentPDF = Intent(Intent.ACTION_GET_CONTENT).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        activityResultLauncherForMultiplePdf.launch(intentPDF)
    }

    fun singlePdf(
        onPdfResult: (pdfUri: Uri) -> Unit,
        onEmpty: () -> Unit,
    ) {
        this.onPdfResult = onPdfResult
        this.onEmpty = onEmpty
        // Same intent as multiplePdf without EXTRA_ALLOW_MULTIPLE, so one Uri is expected in the
        // data field.
        val intentPDF = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        activityResultLauncherForPdf.launch(intentPDF)
    }

    companion object {
        /** Whether the PhotoPicker is available on the device's system */
        fun isNewPickerAvailable(): Boolean {
            // Delegates the check to AndroidX; singleImage and multipleImage evaluate it again on
            // every call to pick their branch.
            return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable();
        }
    }
}
