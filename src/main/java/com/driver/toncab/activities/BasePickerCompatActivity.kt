/*
 * Lets a user supply an image or PDF from the camera, the gallery (one or several items) or the
 * file picker, and hands the decoded result to overridable hook methods. The flow starts at
 * selectImage, which shows a chooser dialog. The checkAndOpen* methods then verify runtime
 * permissions, or show a disclosure dialog and a system request that re-enters the check once
 * access is granted. The open* methods launch newPickerWrapper, decode or encode what comes back
 * into baseViewModel, and finally call the matching on*Result hook. All shared state
 * (tempCameraImagePath, pictureBitmap, tempFileUri, tempFilePdf) lives in baseViewModel, so
 * onCreate must run before any picker method is called.
 */
package com.driver.toncab.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.driver.toncab.app.Controller
import com.driver.toncab.modules.newAuthModule.ui.baseFragment.BaseFragmentViewModel
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.launchRequestMultiplePermissions
import com.driver.toncab.utils.custom.cropper.CropImage
import com.driver.toncab.utils.imagePicker.NewPickerWrapper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

/**
 * Subclasses receive results by overriding the on*Result hooks, which do nothing by default;
 * cropImage and checkPermissionStorage are also open for override.
 */
abstract class BasePickerCompatActivity : BaseCompatActivity() {
    /**
     * Besides tagging log lines, this value names the subfolder that getPhotoFilePath creates, so
     * renaming the class changes where temporary photos are stored.
     */
    val tagStr = BasePickerCompatActivity::class.simpleName ?: "BasePickerCompatActivity"

    companion object {
        /**
         * Computed once when the class loads; TIRAMISU is API 33, and from that level on the
         * camera flow neither checks nor requests the storage permission.
         */
        private val isAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        fun isAndroid13(): Boolean = isAndroid13
    }

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException. Because it is a
     * ViewModel, the temp path and bitmap survive configuration changes while another app is in
     * front.
     */
    lateinit var baseViewModel: BaseFragmentViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity instance, so every picker call in this class shares the same
        // model.
        baseViewModel = ViewModelProvider(this)[BaseFragmentViewModel::class.java]
    }

    /**
     * Shortcut for a single image with no Files option.
     */
    fun selectImage() {
        selectImage(isMultiSelect = false, canPickPdf = false)
    }

    fun selectImage(isMultiSelect: Boolean, canPickPdf: Boolean) {
        try {
            // The list is built in the order Camera, Gallery, optional Files, Cancel; with
            // canPickPdf false it holds three entries and index 2 is Cancel.
            val options = mutableListOf(
                Localizer.getLocalizerString("k_28_s6_camera_j"),
                Localizer.getLocalizerString("k_29_s6_gallery_j")
            ).apply {
                if (canPickPdf) add(Localizer.getLocalizerString("k_29_s6_files"))
                add(Localizer.getLocalizerString("k_30_s6_cancel_j"))
            }.toTypedArray()

            val builder = AlertDialog.Builder(this)
            builder.setTitle(Localizer.getLocalizerString("k_r18_s5_chse_img"))
            // The tapped index is mapped back by comparing localized text, not by position, so
            // inserting an option only needs a matching when branch. If two labels localize to the
            // same text, the first matching branch wins.
            builder.setItems(options) { dialog, item ->
                dialog.dismiss()
                when {
                    options[item] == Localizer.getLocalizerString("k_28_s6_camera_j") -> checkAndOpenCamera()
                    options[item] == Localizer.getLocalizerString("k_29_s6_gallery_j") -> if (isMultiSelect) {
                        checkAndOpenMultiImagePicker()
                    } else {
                        checkAndOpenImagePicker()
                    }

                    options[item] == Localizer.getLocalizerString("k_29_s6_files") -> if (isMultiSelect) {
                        openMultiPdfFilePicker()
                    } else {
                        openPdfFilePicker()
                    }

                    options[item] == Localizer.getLocalizerString("k_30_s6_cancel_j") -> {
                        //Nothing to do
                    }
                }
            }
            builder.show()
        } catch (e: Exception) {
            // Any exception while building the dialog is only logged, whatever its cause, and
            // nothing is shown to the user.
            Log.e(tagStr, "Camera Permission error: " + e.message, e)
        }
    }

    /**
     * Explains the need for access before the system prompt appears. The positive button runs
     * onSuccess, which callers use to launch the request, while the negative button goes straight
     * to the denied popup. The dialog cannot be dismissed without choosing.
     */
    private fun showProminentDisclosureForCameraPopup(
        permission: String = "camera and storage",
        message: String = "",
        onSuccess: () -> Unit
    ) {
        AlertDialog.Builder(this)
            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
            .setMessage(Localizer.getLocalizerString(message))
            .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting")) { dialog, _ ->
                dialog?.dismiss()
                onSuccess()
            }
            .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j")) { dialog, _ ->
                dialog?.dismiss()
                showPermissionDeniedPopup(permission)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * After a full grant, requestCameraAndStoragePermission calls this method again, so the camera
     * opens only once the check below passes.
     */
    open fun checkAndOpenCamera() {
        if (checkCameraAndStoragePermission()) {
            openCamera()
        } else {
            showProminentDisclosureForCameraPopup(
                permission = Localizer.getLocalizerString("k_25_s6_camera_permission"),
                message = Localizer.getLocalizerString("k_25_s6_camera_permission_message")
            ) {
                requestCameraAndStoragePermission()
            }
        }
    }

    open fun checkAndOpenImagePicker() {
        // Clears any path left from an earlier camera capture, so later code reading
        // tempCameraImagePath does not take a stale photo as the current one.
        baseViewModel.tempCameraImagePath = null
        // When NewPickerWrapper.isNewPickerAvailable() is true, the storage permission is neither
        // checked nor requested.
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openImagePicker()
        } else {
            if (checkPermissionStorage()) {
                openImagePicker()
            } else {
                showProminentDisclosureForCameraPopup(
                    Localizer.getLocalizerString("k_25_s6_storage_files_permission"),
                    Localizer.getLocalizerString("k_25_s6_storage_files_permission_message")
                ) {
                    // On a grant this re-enters the check, which now passes; on a denial the
                    // denied popup is shown instead, so the recursion cannot loop.
                    requestPermissionStorage {
                        checkAndOpenImagePicker()
                    }
                }
            }
        }
    }

    /**
     * Same flow as the single picker, except tempCameraImagePath is left untouched.
     */
    fun checkAndOpenMultiImagePicker() {
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openMultiImagePicker()
        } else {
            if (checkPermissionStorage()) {
                openMultiImagePicker()
            } else {
                showProminentDisclosureForCameraPopup(
                    Localizer.getLocalizerString("k_25_s6_storage_files_permission"),
                    Localizer.getLocalizerString("k_25_s6_storage_files_permission_message")
                ) {
                    requestPermissionStorage {
                        checkAndOpenMultiImagePicker()
                    }
                }
            }
        }
    }


    private fun openCamera() {
        // createTempFile returns null when the file or its Uri cannot be made; in that case
        // nothing is launched and no message is shown.
        val tempFile: Pair<String, Uri>? = createTempFile()
        tempFile?.let {
            // The path is stored before launching, because the result callback finds the captured
            // file only through the view model.
            baseViewModel.tempCameraImagePath = tempFile.first
            newPickerWrapper.takePicture(tempFile.second, { isSuccess ->
                if (isSuccess) {
                    if (baseViewModel.tempCameraImagePath != null) {
                        try {
                            // The photo is read from the temp path, passed through
                            // Utils.getRotatedImage, then resized to baseViewModel.resizeMax
                            // before it is stored and the hook is called.
                            var bmp = Utils.getRotatedImage(baseViewModel.tempCameraImagePath)
                            bmp = bmp?.let {
                                Utils.getResizedBitmap(it, baseViewModel.resizeMax)
                            }
                            if (bmp != null) {
                                baseViewModel.pictureBitmap = bmp
                                onCameraImageResult()
                            } else {
                                Toast.makeText(
                                    Controller.getInstance(),
                                    "File not found",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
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
                    // When capture did not succeed, the temp file prepared for it is removed so
                    // unused photo files do not pile up.
                    baseViewModel.tempCameraImagePath?.let {
                        val file = File(it)
                        if (file.exists() && file.delete()) {
                            Log.d(tagStr, "onActivityResult: file deleted")
                        }
                    }
                }
            }, {
                Toast.makeText(Controller.getInstance(), "Failed to Capture", Toast.LENGTH_SHORT)
                    .show()
            })
        }
    }

    private fun openImagePicker() {
        newPickerWrapper.singleImage({ pictureUri: Uri ->
            try {
                // The hook runs only if pictureBitmap is non-null after decoding; a failure while
                // opening or decoding shows the generic error toast instead.
                val imageStream = contentResolver.openInputStream(pictureUri)
                imageStream?.let {
                    baseViewModel.pictureBitmap =
                        Utils.getResizedBitmap(BitmapFactory.decodeStream(it), baseViewModel.resizeMax)

                }
                if (baseViewModel.pictureBitmap != null) {

                    onStorageImageResult(pictureUri)
                }
            } catch (e: Exception) {
                Log.e(tagStr, "onActivityResult: ${e.message}", e)
                Toast.makeText(
                    Controller.getInstance(),
                    Localizer.getLocalizerString("k_33_s6_something_went_wrong_j"),
                    Toast.LENGTH_LONG
                ).show()
            }
        }, {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        })
    }

    private fun openPdfFilePicker() {
        newPickerWrapper.singlePdf({ pictureUri: Uri ->
            try {
                // The whole file is read into memory and Base64 encoded. The output grows by about
                // a third (3 bytes become 4 characters), so a 3 MB PDF yields roughly 4 MB of
                // text, plus the line breaks that Base64.DEFAULT inserts.
                val fileIS = this.contentResolver.openInputStream(pictureUri)
                val fileStream = fileIS!!
                val fileBase64 = Base64.encodeToString(getBytes(fileStream), Base64.DEFAULT)
                fileStream.close()
                // Both the Uri and the encoded text are stored before the hook runs, so subclasses
                // can read either one from the view model later.
                baseViewModel.tempFileUri = pictureUri
                baseViewModel.tempFilePdf = fileBase64

                onPdfResult(pictureUri,fileBase64)
            } catch (ex: Exception) {
                // A null stream fails at the !! above with a NullPointerException; it is only
                // printed, like any read error, and the hook is not called.
                ex.printStackTrace()
            }
        }, {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        })
    }

    private fun openMultiImagePicker() {
        newPickerWrapper.multipleImage({ pictureUris: List<Uri> ->
            if (pictureUris.isNotEmpty()) {
                try {
                    // Keyed by Uri, so a repeated Uri keeps a single entry, and HashMap iteration
                    // does not follow selection order.
                    val images: HashMap<Uri, Bitmap> = HashMap()
                    pictureUris.forEachIndexed { _, pictureUri ->
                        val imageStream = contentResolver.openInputStream(pictureUri)
                        var pictureBitmapTemp: Bitmap? = null
                        imageStream?.let {
                            pictureBitmapTemp =
                                Utils.getResizedBitmap(BitmapFactory.decodeStream(it), baseViewModel.resizeMax)
                        }

                        // Items whose stream or decoding yields no bitmap are dropped silently, so
                        // the map can hold fewer entries than were selected.
                        if (pictureBitmapTemp != null) {
                            images.put(pictureUri, pictureBitmapTemp!!)
                        }
                    }

                    onMultiImageResult(images)
                } catch (e: Exception) {
                    Log.e(tagStr, "onActivityResult: ${e.message}", e)
                    Toast.makeText(
                        Controller.getInstance(),
                        Localizer.getLocalizerString("k_33_s6_something_went_wrong_j"),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }, {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        })
    }

    private fun openMultiPdfFilePicker() {
        newPickerWrapper.multiplePdf({ pictureUris: List<Uri> ->

            try {
                // As with images, one unreadable file aborts the batch and onMultiPdfResult is not
                // called.
                val images: MutableMap<Uri, String> = HashMap()
                pictureUris.forEachIndexed { _, pictureUri ->
                    val fileIS = this.contentResolver.openInputStream(pictureUri)
                    val fileStream = fileIS!!
                    val fileBase64 = Base64.encodeToString(getBytes(fileStream), Base64.DEFAULT)
                    fileStream.close()

                    images[pictureUri] = fileBase64
                }
                onMultiPdfResult(images)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }, {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Receives the same Uri and Base64 text that were also stored in baseViewModel.tempFileUri and
     * tempFilePdf.
     */
    open fun onPdfResult(uri: Uri,base64:String) {

    }

    open fun onMultiPdfResult(loanDocument: MutableMap<Uri, String>) {

    }

    /**
     * Takes no argument; the resized capture is in baseViewModel.pictureBitmap when this runs.
     */
    open fun onCameraImageResult() {

    }

    open fun onStorageImageResult(uri: Uri) {

    }

    open fun onMultiImageResult(images: Map<Uri, Bitmap>) {

    }

    /**
     * Runs after a successful crop, with pictureBitmap reloaded from the crop output file.
     */
    open fun onCropImageResult() {

    }

    /**
     * The crop always writes to a FileProvider Uri. For camera input, that Uri points at the
     * captured file itself, so the crop overwrites it in place; otherwise it points at a new TEMP_
     * file. isFromCamera requires tempCameraImagePath to be set, or the !! throws.
     */
    open fun cropImage(isFromCamera: Boolean, uriFile: Uri?) {
        val photoFile: File = if (isFromCamera) {
            File(baseViewModel.tempCameraImagePath!!)
        } else {
            getPhotoFilePath("TEMP_" + Calendar.getInstance().timeInMillis + ".jpg")
        }
        // The authority string must match the provider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val fileProvider =
            FileProvider.getUriForFile(this@BasePickerCompatActivity, "com.driver.toncab.fileprovider", photoFile)
        // processCroppedImage reads and cleans up the output through this path, so it must point
        // at the crop target before the crop activity starts.
        baseViewModel.tempCameraImagePath = photoFile.absolutePath
        var uriTemp = if (isFromCamera) {
            fileProvider
        } else {
            uriFile
        }
        // Without a source Uri, the current pictureBitmap is inserted into the shared MediaStore
        // to obtain one, which adds the image to the device gallery as a side effect.
        if (uriTemp == null) {
            uriTemp = getImageUri(this@BasePickerCompatActivity, baseViewModel.pictureBitmap)
        }
        val uri: Uri? = uriTemp
        // The crop is forced to a square (1:1, fixed) with a window of at least 512 by 512 and
        // zoom capped at 4. The callback's result is unwrapped with !!, so a null result throws.
        CropImage.activity(uri)
            .setMaxZoom(4)
            .setOutputUri(fileProvider)
            .setAspectRatio(1, 1)
            .setFixAspectRatio(true)
            .setMinCropWindowSize(512, 512)
            .start(this, activityLauncher) { result ->
                processCroppedImage(result!!, uri)
            }
    }

    /**
     * On RESULT_OK the bitmap is reloaded from the crop output path. On any other result that file
     * is deleted, and for camera input the output is the captured photo itself, so that photo is
     * deleted too.
     */
    private fun processCroppedImage(result: ActivityResult, uri: Uri?) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (baseViewModel.tempCameraImagePath != null) {
                try {
                    baseViewModel.pictureBitmap =
                        Utils.getImageFromStorage(baseViewModel.tempCameraImagePath)
                    if (baseViewModel.pictureBitmap != null) {
                        onCropImageResult()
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
            baseViewModel.tempCameraImagePath?.let {
                val file = File(it)
                if (file.exists() && file.delete()) {
                    Log.d(tagStr, "onActivityResult: file deleted")
                }
            }
        }
    }

    @Throws(IOException::class)
    open fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Returns null only for a null bitmap. Otherwise the bitmap is inserted into the MediaStore
     * with the title "Title", and the returned path is parsed as a Uri.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap?): Uri? {
        if (inImage != null) {
            val bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(
                inContext.contentResolver,
                inImage,
                "Title",
                null
            )
            return Uri.parse(path)
        }
        return null
    }

    private fun getPhotoFilePath(fileName: String): File {
        // The folder sits in app-specific external storage under Pictures, named after tagStr. A
        // failed mkdirs is only logged, and the File is returned anyway.
        val mediaStorageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), tagStr)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(tagStr, "failed to create directory")
        }

        // Return the file target for the photo based on filename
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    /**
     * Returns the absolute path paired with the Uri handed to the camera, or null on any
     * exception. Below API 24, File.createTempFile creates the empty file and adds random
     * characters between the prefix and ".jpg"; from 24 on, only a path is built and no file
     * exists yet.
     */
    private fun createTempFile(): Pair<String, Uri>? {
        return try {
            // Below API 24 the file sits in shared storage and is exposed as a plain file Uri;
            // from 24 on it stays app-private and is shared through the FileProvider.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //Below 24
                val file =
                    File(Environment.getExternalStorageDirectory(), "Pictures/Temp")
                if (!file.exists()) {
                    file.mkdirs()
                }
                val f = File.createTempFile(
                    "TEMP_" + Calendar.getInstance().timeInMillis,
                    ".jpg",
                    file
                )
                Pair(f.absolutePath, Uri.fromFile(f))
            } else {
                val photoFile: File =
                    getPhotoFilePath("TEMP_" + Calendar.getInstance().timeInMillis + ".jpg")
                val fileProvider = FileProvider.getUriForFile(
                    this@BasePickerCompatActivity,
                    "com.driver.toncab.fileprovider",
                    photoFile
                )
                Pair(photoFile.absolutePath, fileProvider)
            }
        } catch (e: Exception) {
            Log.e(tagStr, "createTempFile: " + e.message, e)
            null
        }

    }

    /**
     * Picks the label for the denied popup. For example, {CAMERA=false,
     * WRITE_EXTERNAL_STORAGE=true} gives a count of 1, which differs from the size 2, and CAMERA
     * is false, so it returns "camera". If every entry is denied, or the map is empty (0 == 0), it
     * returns "camera and storage".
     */
    private fun getPermissionShortName(resultMap: Map<String, Boolean>): String {
        var countDeniedPermission = 0
        if (resultMap.isNotEmpty()) {
            for (map in resultMap) {
                if (!map.value) {
                    countDeniedPermission++
                }
            }
        }
        return if (countDeniedPermission == resultMap.size) {
            "camera and storage"
        } else {
            if (resultMap[Manifest.permission.CAMERA] == false) {
                "camera"
            } else {
                return "storage"
            }
        }
    }


    @JvmOverloads
    open fun showPermissionDeniedPopup(permission: String = "camera and storage") {
        AlertDialog.Builder(this)
            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
            .setMessage(
                Localizer.getLocalizerString(
                    "Can't access " + permission + " permission please check setting and make sure to grant access to required permissions"
                )
            )
            .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting")) { dialog, _ ->
                dialog?.dismiss()
                UtilsKt.openApplicationSettings(this)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked here, with no API-level distinction.
     */
    open fun checkPermissionStorage(): Boolean {
        val resultStorage = ContextCompat.checkSelfPermission(
            this@BasePickerCompatActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        return resultStorage == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionStorage(onSuccess: () -> Unit) {
        val permission: MutableList<String> = mutableListOf()
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val shouldRequestRequestRational: Boolean = checkRationalPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (shouldRequestRequestRational) {
            // A false value for any requested permission shows the storage denied popup; only a
            // full grant runs onSuccess.
            launchRequestMultiplePermissions(permission.toTypedArray()) { rationalResultMap ->
                if (rationalResultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else {
                    onSuccess()
                }
            }
        } else {
            launchRequestMultiplePermissions(permission.toTypedArray()) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else {
                    onSuccess()
                }
            }
        }
    }

    private fun checkCameraAndStoragePermission(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(
            this@BasePickerCompatActivity,
            Manifest.permission.CAMERA
        )
        val resultStorage = ContextCompat.checkSelfPermission(
            this@BasePickerCompatActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // From API 33 on, only the camera grant counts; below it, both grants are required.
        return if (isAndroid13) {
            resultCamera == PackageManager.PERMISSION_GRANTED
        } else {
            resultCamera == PackageManager.PERMISSION_GRANTED && resultStorage == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestCameraAndStoragePermission() {
        val permission: MutableList<String> = mutableListOf()
        // CAMERA is always requested, while storage is added only below API 33; the rationale flag
        // is true if either permission would show a rationale.
        var shouldRequestRequestRational: Boolean = checkRationalPermission(Manifest.permission.CAMERA)
        permission.add(Manifest.permission.CAMERA)
        if (!isAndroid13) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            shouldRequestRequestRational = shouldRequestRequestRational or checkRationalPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (shouldRequestRequestRational) {
            // On a full grant this re-enters checkAndOpenCamera, which now passes its check and
            // opens the camera; any denial shows the popup labelled by getPermissionShortName.
            launchRequestMultiplePermissions(permission.toTypedArray()) { rationalResultMap ->
                if (rationalResultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(rationalResultMap))
                } else {
                    checkAndOpenCamera()
                }
            }
        } else {
            launchRequestMultiplePermissions(permission.toTypedArray()) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(resultMap))
                } else {
                    checkAndOpenCamera()
                }
            }
        }
    }

    private fun checkRationalPermission(permission: String): Boolean {
        // This is true when the user has denied the permission before without choosing not to be
        // asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }


}
