/*
 * Lets the user take a photo, pick one or more gallery images, or pick one or more PDF files, and
 * hands the result to a FilePickerHelperCallBack. Before opening a source it checks runtime
 * permissions; if they are missing it shows a disclosure dialog, then the system request, and on
 * denial a dialog leading to app settings. Camera and gallery images are decoded and resized into
 * pictureBitmap, while PDFs are read whole and Base64-encoded. Camera capture and cropping share
 * the file at tempCameraImagePath: capture writes there, cropImage points the crop output at a
 * file it records there, and processCroppedImage reloads the bitmap from it. Several callbacks
 * carry no bitmap, so receivers read pictureBitmap after they fire.
 */
package com.driver.toncab.utils.imagePicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.driver.toncab.app.Controller
import com.driver.toncab.utils.BetterActivityResult
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.custom.cropper.CropImage
import com.driver.toncab.utils.launchRequestMultiplePermissions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.HashMap

/**
 * Open so subclasses can override the entry points and permission checks; the activity launches
 * every dialog, permission request and content read, and activityLauncher receives the crop
 * result.
 */
open class FilePickerHelper(
    val activity: AppCompatActivity,
    private val filePickerHelperCallBack: FilePickerHelperCallBack?,
    private val activityLauncher: BetterActivityResult<Intent, ActivityResult>,
    private val newPickerWrapper: NewPickerWrapper,
) {

    /**
     * Used both as the log tag and as the name of the subfolder that getPhotoFilePath creates
     * under the app's external pictures directory.
     */
    val tagStr = FilePickerHelper::class.simpleName ?: "BasePickerCompatActivity"
    var imageSelectionFor: String = "Profile"

    /**
     * Set only by openPdfFilePicker, together with tempFilePdf, just before onPdfResult fires.
     */
    var tempFileUri: Uri? = null
    var tempFilePdf: String? = null

    /**
     * Absolute path of the current temporary image: openCamera sets it before launching capture,
     * cropImage sets it to the crop output, and processCroppedImage reads or deletes it.
     */
    var tempCameraImagePath: String? = null
    /**
     * Latest decoded image; onCameraImageResult and onCropImageResult pass no bitmap, so receivers
     * read it from here.
     */
    var pictureBitmap: Bitmap? = null
    /**
     * Size limit passed to Utils.getResizedBitmap for every camera and gallery image.
     */
    var resizeMax = 512

    /**
     * Single-image chooser with no PDF entry.
     */
    fun selectImage() {
        selectImage(false, false)
    }

    fun selectImage(isMultiSelect: Boolean, canPickPdf: Boolean) {
        try {
            // Entries are Camera, Gallery, an optional Files entry, then Cancel, so the list has
            // three or four items.
            val options = mutableListOf<CharSequence>(
                Localizer.getLocalizerString("k_28_s6_camera_j"),
                Localizer.getLocalizerString("k_29_s6_gallery_j"),
            )
            if (canPickPdf) {
                options.add(Localizer.getLocalizerString("k_29_s6_files"))
            }
            options.add(Localizer.getLocalizerString("k_30_s6_cancel_j"))

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(Localizer.getLocalizerString("k_r18_s5_chse_img")) //Chose Image
            builder.setItems(options.toTypedArray()) { dialog, item ->
                dialog.dismiss()
                // Entries are matched by their localized text rather than their position because
                // the Files entry moves Cancel from index 2 to index 3 when canPickPdf is true.
                if (options[item] == Localizer.getLocalizerString("k_28_s6_camera_j")) {
                    checkAndOpenCamera()
                } else if (options[item] == Localizer.getLocalizerString("k_29_s6_gallery_j")) {
                    if (isMultiSelect) {
                        checkAndOpenMultiImagePicker()
                    } else {
                        checkAndOpenImagePicker()
                    }
                } else if (options[item] == Localizer.getLocalizerString("k_29_s6_files")) {
                    if (isMultiSelect) {
                        openMultiPdfFilePicker()
                    } else {
                        openPdfFilePicker()
                    }
                } else if (options[item] == Localizer.getLocalizerString("k_30_s6_cancel_j")) {
                    // Cancel: the dialog is already dismissed
                }
            }
            builder.show()
        } catch (e: Exception) {
            // Failures while building or showing the dialog are only logged; the user sees no
            // dialog.
            Log.e(tagStr, "Camera Permission error: " + e.message, e)
        }
    }

    /**
     * Non-cancelable two-button dialog shown before a permission request: the positive button runs
     * onSuccess, the negative one goes straight to the settings dialog naming the given
     * permission.
     */
    private fun showProminentDisclosureForCameraPopup(
        permission: String = "camera and storage",
        message: String = "",
        onSuccess: () -> Unit,
    ) {
        AlertDialog.Builder(activity)
            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
            .setMessage(
                Localizer.getLocalizerString(
                    message
                )
            )
            .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting")) { dialog, _ ->
                dialog?.dismiss()
                // onSuccess is the system permission request, so it runs only after the user
                // agrees to the disclosure.
                onSuccess.invoke()
            }
            .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j")) { dialog, _ ->
                dialog?.dismiss()
                showPermissionDeniedPopup(permission)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Opens the camera when access is already granted; otherwise goes through disclosure and
     * request, and the request's success path calls this method again, which re-checks before
     * opening.
     */
    open fun checkAndOpenCamera() {
        if (checkCameraAndStoragePermission()) {
            openCamera()
        } else {
            showProminentDisclosureForCameraPopup(
                permission = Localizer.getLocalizerString("k_25_s6_camera_permission"),
                message = Localizer.getLocalizerString("k_25_s6_camera_permission_message"),
            ) {
                requestCameraAndStoragePermission()
            }
        }
    }

    open fun checkAndOpenImagePicker() {
        // Cleared so a path left by an earlier camera capture is not taken for the current gallery
        // pick.
        tempCameraImagePath = null

        // When the new picker is reported available the storage check is skipped and the picker
        // opens directly.
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openImagePicker()
        } else if (checkPermissionStorage()) {
            openImagePicker()
        } else {
            // User has not granted storage permission, show prominent disclosure
            showProminentDisclosureForCameraPopup(
                permission = Localizer.getLocalizerString("k_25_s6_storage_files_permission"),
                message = Localizer.getLocalizerString("k_25_s6_storage_files_permission_message"),
            ) {
                // On grant this method runs again, so the check is repeated before the picker
                // opens.
                requestPermissionStorage {
                    checkAndOpenImagePicker()
                }
            }
        }
    }

    /**
     * Same permission flow as checkAndOpenImagePicker but for several images; tempCameraImagePath
     * is left unchanged here.
     */
    fun checkAndOpenMultiImagePicker() {
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openMultiImagePicker()
        } else if (checkPermissionStorage()) {
            openMultiImagePicker()
        } else {
            // User has not granted storage permission, show prominent disclosure
            showProminentDisclosureForCameraPopup(
                permission = Localizer.getLocalizerString("k_25_s6_storage_files_permission"),
                message = Localizer.getLocalizerString("k_25_s6_storage_files_permission_message"),
            ) {
                requestPermissionStorage {
                    checkAndOpenMultiImagePicker()
                }
            }
        }
    }

    private fun openCamera() {
        // createTempFile returns null on failure, in which case no capture is launched and no
        // message is shown.
        val tempFile = createTempFile()
        if (tempFile != null) {
            // Stored before launching so the capture callback and a later cropImage(true, ...) can
            // find the written file.
            tempCameraImagePath = tempFile.first
            // The first lambda gets whether capture succeeded; the second is called when capture
            // cannot be started.
            newPickerWrapper.takePicture(
                tempFile.second,
                { captureResult ->
                    if (captureResult) {
                        if (tempCameraImagePath != null) {
                            try {
                                // The captured file is loaded rotated, then resized; a null at
                                // either step ends in the "File not found" toast instead of the
                                // callback.
                                var bitmap: Bitmap? =
                                    Utils.getRotatedImage(tempCameraImagePath)
                                if (bitmap != null) {
                                    bitmap = Utils.getResizedBitmap(bitmap, resizeMax)
                                }
                                if (bitmap != null) {
                                    pictureBitmap = bitmap
                                    filePickerHelperCallBack?.onCameraImageResult()
                                } else {
                                    Toast.makeText(
                                        Controller.getInstance(),
                                        "File not found",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: Exception) {
                                Log.e(tagStr, e.message, e)
                            }

                        } else {
                            Toast.makeText(
                                Controller.getInstance(),
                                "Error while capturing photo",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    } else {
                        // A failed or cancelled capture leaves the pre-created temp file behind,
                        // so it is deleted here.
                        tempCameraImagePath?.let { path ->
                            val file = File(path)
                            if (file.exists() && file.delete()) {
                                Log.d(tagStr, "onActivityResult: file deleted")
                            }
                        }
                        // Image capture failed
                    }
                },
                {
                    // Shown when the capture itself cannot be started, as opposed to the user
                    // backing out.
                    Toast.makeText(
                        Controller.getInstance(),
                        "Failed to Capture",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        }
    }

    private fun openImagePicker() {
        newPickerWrapper.singleImage(
            { pictureUri ->
                try {
                    // If openInputStream returns null, decoding is skipped and pictureBitmap keeps
                    // its previous value.
                    val imageStream: InputStream? =
                        activity.contentResolver.openInputStream(pictureUri)
                    imageStream?.let {
                        val selectedImage = BitmapFactory.decodeStream(imageStream)
                        pictureBitmap = Utils.getResizedBitmap(selectedImage, resizeMax)
                    }
                    if (pictureBitmap != null) {
                        // The callback receives the source Uri; the decoded bitmap is read from
                        // pictureBitmap.
                        filePickerHelperCallBack?.onStorageImageResult(pictureUri)
                    }
                } catch (e: Exception) {
                    Log.e(tagStr, "onActivityResult: ${e.message}", e)
                    // Any read or decode exception is logged and reported with a generic localized
                    // toast, and no callback fires.
                    Toast.makeText(
                        Controller.getInstance(),
                        Localizer.getLocalizerString("k_33_s6_something_went_wrong_j"),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            },
            {
                // No media selected
                Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun openPdfFilePicker() {
        // The whole PDF is read into memory and Base64-encoded with DEFAULT flags, which wrap the
        // text in lines.
        newPickerWrapper.singlePdf(
            { fileUri ->
                try {
                    // A null stream throws here; like any other failure it is only printed, so no
                    // fields change and onPdfResult does not fire.
                    val fileIS = activity.contentResolver.openInputStream(fileUri)!!
                    val fileBase64 = Base64.encodeToString(getBytes(fileIS), Base64.DEFAULT)
                    fileIS.close()

                    // Both fields are set before the callback so the receiver can read them there
                    // as well.
                    tempFileUri = fileUri
                    tempFilePdf = fileBase64
                    filePickerHelperCallBack?.onPdfResult(fileUri, fileBase64)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            {
                Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun openMultiImagePicker() {
        newPickerWrapper.multipleImage(
            { uris ->
                if (uris.isNotEmpty()) {
                    try {
                        // Keyed by Uri, so a repeated Uri keeps one entry, and images whose stream
                        // is null are left out rather than failing the batch.
                        val images = HashMap<Uri, Bitmap>()
                        for (pictureUri in uris) {
                            val imageStream: InputStream? =
                                activity.contentResolver.openInputStream(pictureUri)

                            var pictureBitmapTemp: Bitmap? = null
                            imageStream?.let {
                                val selectedImage = BitmapFactory.decodeStream(imageStream)
                                pictureBitmapTemp = Utils.getResizedBitmap(selectedImage, resizeMax)
                            }
                            pictureBitmapTemp?.let {
                                images[pictureUri] = it
                            }
                        }
                        filePickerHelperCallBack?.onMultiImageResult(images)
                    } catch (e: Exception) {
                        Log.e(tagStr, "onActivityResult: ${e.message}", e)
                        Toast.makeText(
                            Controller.getInstance(),
                            Localizer.getLocalizerString("k_33_s6_something_went_wrong_j"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            },
            {
                // No media selected
                Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun openMultiPdfFilePicker() {
        // Unlike the image version there is no empty check, so an empty selection delivers an
        // empty map; a failure on any file skips the callback for all of them.
        newPickerWrapper.multiplePdf(
            { uris ->
                try {
                    val urisMap = HashMap<Uri, String>()
                    for (uri in uris) {
                        val fileIS = activity.contentResolver.openInputStream(uri)!!
                        val fileBase64 = Base64.encodeToString(getBytes(fileIS), Base64.DEFAULT)
                        fileIS.close()
                        urisMap[uri] = fileBase64
                    }
                    filePickerHelperCallBack?.onMultiPdfResult(urisMap)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            {
                Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Starts a fixed square crop. For a camera image the crop output overwrites the captured file;
     * for a gallery image it goes to a new file in the app's pictures folder.
     */
    open fun cropImage(isFromCamera: Boolean, uriFile: Uri?) {
        val photoFile = if (isFromCamera) {
            // Requires tempCameraImagePath to be set by an earlier capture when isFromCamera is
            // true; a null path throws here.
            File(tempCameraImagePath!!)
        } else {
            getPhotoFilePath("TEMP_" + Calendar.getInstance().timeInMillis + ".jpg")
        }
        val fileProvider =
            FileProvider.getUriForFile(activity, "com.driver.toncab.fileprovider", photoFile)
        // Recorded so processCroppedImage reloads the bitmap from the crop output file.
        tempCameraImagePath = photoFile.absolutePath
        // Crop source: the captured file's content Uri for camera; for gallery, uriFile, or when
        // that is null, pictureBitmap saved to MediaStore by getImageUri.
        val uri = if (isFromCamera) {
            fileProvider
        } else {
            uriFile
        } ?: getImageUri(activity, pictureBitmap)

        // Crop settings: up to 4x zoom, aspect locked at 1:1 and a crop window of at least 512 by
        // 512; the result comes back through activityLauncher.
        CropImage.activity(uri)
            .setMaxZoom(4)
            .setOutputUri(fileProvider)
            .setAspectRatio(1, 1)
            .setFixAspectRatio(true)
            .setMinCropWindowSize(512, 512)
            .start(
                activity,
                activityLauncher
            ) { result -> processCroppedImage(result, uri) }
    }

    /**
     * On success the cropped file is reloaded into pictureBitmap and onCropImageResult fires only
     * if it decoded; any other result deletes the file at tempCameraImagePath.
     */
    private fun processCroppedImage(result: ActivityResult, uri: Uri?) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (tempCameraImagePath != null) {
                try {
                    pictureBitmap = Utils.getImageFromStorage(tempCameraImagePath)
                    if (pictureBitmap != null) filePickerHelperCallBack?.onCropImageResult()
                } catch (e: Exception) {
                    Log.e(tagStr, e.message, e)
                }
            } else {
                Toast.makeText(
                    Controller.getInstance(),
                    "Error while capturing photo",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        } else {
            // For a camera crop this path is the captured photo itself, since the crop output was
            // aimed at the same file.
            tempCameraImagePath?.let {
                val file = File(it)
                if (file.exists() && file.delete()) {
                    Log.d(tagStr, "onActivityResult: file deleted")
                }
            }
        }
    }

    @Throws(IOException::class)
    open fun getBytes(inputStream: InputStream): ByteArray? {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len: Int
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }


    /**
     * Saves the bitmap into the shared MediaStore image collection under the title "Title" and
     * returns the parsed path; a null bitmap gives null.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap?): Uri? {
        inImage?.let {
            val bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path =
                MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
            return Uri.parse(path)
        }
        return null
    }

    /**
     * The folder is created on first use; if creation fails it is only logged and the File is
     * returned anyway.
     */
    private fun getPhotoFilePath(fileName: String): File {
        val mediaStorageDir =
            File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), tagStr)
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(tagStr, "failed to create directory")
        }
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    /**
     * Returns the file's absolute path and the Uri handed to the camera, or null if anything
     * throws.
     */
    private fun createTempFile(): Pair<String, Uri>? {
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val dir = File(
                    Environment.getExternalStorageDirectory(),
                    "Pictures/Temp"
                ) //Change Path according to your  need.
                if (!dir.exists()) dir.mkdirs()

                val f = File.createTempFile(
                    "TEMP_" + Calendar.getInstance().timeInMillis,
                    ".jpg",
                    dir
                ) //Change Extension according to your need.
                Pair(f.absolutePath, Uri.fromFile(f))
            } else {
                val photoFile = getPhotoFilePath("TEMP_" + Calendar.getInstance().timeInMillis + ".jpg")
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws and createTempFile returns null.
                val fileProvider =
                    FileProvider.getUriForFile(activity, "com.driver.toncab.fileprovider", photoFile)
                Pair(photoFile.absolutePath, fileProvider)
            }
        } catch (e: Exception) {
            Log.e(tagStr, "createTempFile: ${e.message}", e)
            null
        }
    }

    /**
     * Labels the denial: all denied gives "camera and storage", camera denied gives "camera",
     * otherwise "storage". Example: {CAMERA: true, WRITE_EXTERNAL_STORAGE: false} has one denial
     * out of two, camera is granted, so "storage".
     */
    private fun getPermissionShortName(resultMap: Map<String, Boolean>): String {
        val count = resultMap.count { !it.value }
        if (count == resultMap.size) {
            return "camera and storage"
        } else if (resultMap[Manifest.permission.CAMERA] == false) {
            return "camera"
        } else {
            return "storage"
        }
    }

    /**
     * The only way out of this non-cancelable dialog is the button that opens the app's system
     * settings page.
     */
    open fun showPermissionDeniedPopup(permission: String = "camera and storage") {
        AlertDialog.Builder(activity)
            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
            .setMessage(
                Localizer.getLocalizerString(
                    "Can't access $permission permission please check setting and make sure to grant access to required permissions"
                )
            )
            .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting")) { dialog, _ ->
                dialog?.dismiss()
                UtilsKt.openApplicationSettings(activity)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; a true result lets the gallery and multi-image paths
     * open without the new picker.
     */
    open fun checkPermissionStorage(): Boolean {
        val resultStorage = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return resultStorage == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionStorage(onSuccess: () -> Unit) {
        val permissions = mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val shouldRequestRequestRational =
            checkRationalPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Both branches launch the same request and handle the result the same way: any denial
        // shows the settings dialog, full grant runs onSuccess.
        if (shouldRequestRequestRational) {
            activity.launchRequestMultiplePermissions(permissions.toTypedArray()) { rationalResultMap ->
                if (rationalResultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else {
                    onSuccess()
                }
            }
        } else {
            activity.launchRequestMultiplePermissions(permissions.toTypedArray()) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else {
                    onSuccess()
                }
            }
        }

    }

    /**
     * From Android 13 only the camera permission decides; below it storage must also be granted.
     */
    private fun checkCameraAndStoragePermission(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        )
        val resultStorage = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        return if (isAndroid13) {
            resultCamera == PackageManager.PERMISSION_GRANTED
        } else {
            resultCamera == PackageManager.PERMISSION_GRANTED && resultStorage == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestCameraAndStoragePermission() {
        val permissions = mutableListOf(Manifest.permission.CAMERA)
        var shouldRequestRequestRational = checkRationalPermission(Manifest.permission.CAMERA)

        // Storage is requested only below Android 13, and its rationale flag is combined with the
        // camera one.
        if (!isAndroid13) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            shouldRequestRequestRational =
                shouldRequestRequestRational or checkRationalPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (shouldRequestRequestRational) {
            activity.launchRequestMultiplePermissions(permissions.toTypedArray()) { rationalResultMap ->
                if (rationalResultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(rationalResultMap))
                } else {
                    // On full grant the flow restarts at checkAndOpenCamera, which now passes the
                    // check and opens the camera.
                    checkAndOpenCamera()
                }
            }
        } else {
            activity.launchRequestMultiplePermissions(permissions.toTypedArray()) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(resultMap))
                } else {
                    checkAndOpenCamera()
                }
            }
        }
    }

    /**
     * True when the permission was denied before and the system still allows asking again.
     */
    private fun checkRationalPermission(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    companion object {
        /**
         * Evaluated once when the companion object loads; true from API 33 on.
         */
        val isAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Every method has an empty default body, so implementers override only the results they use.
     * In onPdfResult and onMultiPdfResult the String values hold the Base64 text of each file.
     */
    interface FilePickerHelperCallBack {
        fun onStorageImageResult(pictureUri: Uri) {
            // Do not have custom implementation
        }

        fun onCameraImageResult() {
            // Do not have custom implementation
        }

        fun onCropImageResult() {
            // Do not have custom implementation
        }

        fun onMultiImageResult(images: Map<Uri, Bitmap>) {
            // Do not have custom implementation
        }

        fun onMultiPdfResult(images: Map<Uri, String>) {
            // Do not have custom implementation
        }

        fun onPdfResult(uri: Uri, bitmap: String) {
            // Do not have custom implementation
        }
    }
}
