/*
 * Lets a fragment ask the user for a photo, a gallery image or PDF files, obtain the runtime
 * permissions this needs, decode and resize what comes back, and pass it to overridable result
 * hooks. Shared state lives in the BaseFragmentViewModel created in onCreate (tempCameraImagePath,
 * pictureBitmap, tempFileUri, tempFilePdf, resizeMax), so onCreate must run before any other
 * method here. Control goes from selectImage's chooser dialog to a checkAndOpen method, which
 * either launches a picker directly or shows a disclosure dialog, requests permissions and
 * re-enters itself once they are granted. Pickers are reached through the host
 * BaseNavigationActivity's newPickerWrapper, and their callbacks store results in the view model
 * before calling the on*Result hooks. cropImage can then crop the stored image into a file whose
 * path replaces tempCameraImagePath, and processCroppedImage reloads the bitmap from that file.
 */
package com.driver.toncab.modules.newAuthModule.ui.baseFragment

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
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.driver.toncab.activities.BasePickerCompatActivity
import com.driver.toncab.app.Controller
import com.driver.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.driver.toncab.utils.launchRequestMultiplePermissions
import com.driver.toncab.utils.Localizer
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt
import com.driver.toncab.utils.custom.cropper.CropImage
import com.driver.toncab.utils.imagePicker.NewPickerWrapper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

/**
 * Subclasses receive results by overriding the open on*Result hooks; every picker and crop launch
 * goes through a safe cast to BaseNavigationActivity, so under any other host activity those calls
 * do nothing.
 */
abstract class BaseViewModelFragment : Fragment() {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so picker state kept here outlives the
     * fragment's view and configuration changes, unlike plain fields.
     */
    lateinit var baseViewModel: BaseFragmentViewModel
    /**
     * Always the base class name, even in subclasses, because it uses
     * BaseViewModelFragment::class; it also names the picture subdirectory in getPhotoFilePath.
     */
    val tagStr: String = (BaseViewModelFragment::class.simpleName ?: "BaseViewModelFragment")
    lateinit var controller: Controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        baseViewModel = ViewModelProvider(this)[BaseFragmentViewModel::class.java]
    }

    /**
     * Offers camera and gallery for a single image, without the Files entry.
     */
    fun selectImage() {
        selectImage(false,false)
    }


    fun selectImage(isMultiSelect: Boolean, canPickPdf: Boolean) {
        try {
            // Entries are shown in list order: without PDFs 0 camera, 1 gallery, 2 cancel; with
            // canPickPdf, Files takes index 2 and Cancel moves to 3.
            val options = mutableListOf(
                Localizer.getLocalizerString("k_28_s6_camera_j"),
                Localizer.getLocalizerString("k_29_s6_gallery_j")
            )
            if (canPickPdf) {
                options.add(Localizer.getLocalizerString("k_29_s6_files"))
            }
            options.add(Localizer.getLocalizerString("k_30_s6_cancel_j"))
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(Localizer.getLocalizerString("k_r18_s5_chse_img"))
            builder.setItems(options.toTypedArray()) { dialog, item ->
                dialog.dismiss()
                // The tapped entry is matched by its localized text rather than its index, so
                // dispatch still works whether or not the Files entry was inserted; if two keys
                // localize to the same text, the earlier branch wins.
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
                }
            }
            builder.show()
        } catch (e: Exception) {
            // requireContext throws IllegalStateException when the fragment is detached; that
            // case, like any other failure while building the dialog, is only logged.
            Log.e(tagStr, "Camera Permission error: ${e.message}", e)
        }
    }

    /**
     * The positive button runs onSuccess, which callers use to start the permission request; the
     * negative button goes straight to the denied popup. The dialog is not cancelable, so one of
     * the two always runs. Callers pass an already localized message, which is looked up through
     * Localizer again here.
     */
    private fun showProminentDisclosureForCameraPopup(
        permission: String = "camera and storage",
        message: String = "",
        onSuccess: () -> Unit,
    ){
        AlertDialog.Builder(requireContext())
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
     * When the permissions are missing, the request started from the disclosure dialog calls this
     * method again on grant, and the second pass then reaches openCamera.
     */
    open fun checkAndOpenCamera() {
        if (checkCameraAndStoragePermission()) {
            openCamera()
        } else {
            val permission =
                Localizer.getLocalizerString("k_25_s6_camera_permission")
            val message =
                Localizer.getLocalizerString("k_25_s6_camera_permission_message")
            showProminentDisclosureForCameraPopup(permission, message)
            {
                requestCameraAndStoragePermission()
            }

        }
    }

    open fun checkAndOpenImagePicker() {
        // Clears any path left from an earlier camera capture so the gallery flow, and a later
        // crop or crop result, do not treat it as the current photo.
        baseViewModel.tempCameraImagePath = null
        // With the new picker no storage permission is checked at all; the permission path is only
        // the fallback.
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openImagePicker()
        } else if (checkPermissionStorage()) {
            openImagePicker()
        } else {
            val permission =
                Localizer.getLocalizerString("k_25_s6_storage_files_permission")
            val message =
                Localizer.getLocalizerString("k_25_s6_storage_files_permission_message")
            showProminentDisclosureForCameraPopup(permission, message){
                // Re-entering after a grant makes the permission check pass, so the second call
                // opens the picker instead of looping.
                requestPermissionStorage {
                    checkAndOpenImagePicker()
                }
            }
        }
    }

    /**
     * Same permission flow as checkAndOpenImagePicker, but tempCameraImagePath is left as it was.
     */
    fun checkAndOpenMultiImagePicker() {
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openMultiImagePicker()
        } else if (checkPermissionStorage()) {
            openMultiImagePicker()
        } else {
            val permission =
                Localizer.getLocalizerString("k_25_s6_storage_files_permission")
            val message =
                Localizer.getLocalizerString("k_25_s6_storage_files_permission_message")
            showProminentDisclosureForCameraPopup(permission, message){
                requestPermissionStorage {
                    checkAndOpenMultiImagePicker()
                }
            }
        }
    }

    private fun openCamera() {
        // If the temp file cannot be created, createTempFile returns null and nothing is launched
        // or shown.
        createTempFile()?.also {
            // Stored before launch because the capture callback reads the photo back from this
            // path, not from the URI.
            baseViewModel.tempCameraImagePath = it.first
            (activity as? BaseNavigationActivity)?.newPickerWrapper?.takePicture(it.second, { captureResult ->
                if (captureResult) {
                    if (baseViewModel.tempCameraImagePath != null) {
                        try {
                            // Rotates by the photo's stored orientation, then scales to resizeMax;
                            // a null from rotation ends in the "File not found" toast and no hook
                            // is called.
                            val bitmap = Utils.getRotatedImage(baseViewModel.tempCameraImagePath)
                            val bitmapScaled = bitmap?.let { rotated -> Utils.getResizedBitmap(rotated, baseViewModel.resizeMax) }
                            if (bitmapScaled != null) {
                                baseViewModel.pictureBitmap = bitmapScaled
                                onCameraImageResult()
                            } else {
                                Toast.makeText(Controller.getInstance(), "File not found", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: java.lang.Exception) {
                            Log.e(tagStr, e.message, e)
                        }
                    } else {
                        Toast.makeText(Controller.getInstance(), "Error while capturing photo", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // A cancelled or failed capture leaves an empty temp file, which is deleted
                    // here; the path itself stays in the view model.
                    baseViewModel.tempCameraImagePath?.also { imagePath ->
                        val file = File(imagePath)
                        if (file.exists()) {
                            if (file.delete()) {
                                Log.d(tagStr, "onActivityResult: file deleted")
                            }
                        }
                    }
                }
            }) {
                // This third lambda runs when the capture cannot be launched, as opposed to a
                // capture that returns false.
                Toast.makeText(Controller.getInstance(), "Failed to Capture", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun openImagePicker() {
        (activity as? BaseNavigationActivity)?.newPickerWrapper?.singleImage({
            try {
                val imageStream: InputStream? = activity?.contentResolver?.openInputStream(it)
                if (imageStream != null) {
                    // The decoded image is resized to resizeMax before it is stored, so hooks
                    // receive the scaled bitmap.
                    val bitmap = Utils.getResizedBitmap(BitmapFactory.decodeStream(imageStream), baseViewModel.resizeMax)
                    baseViewModel.pictureBitmap = bitmap
                }

                // The hook fires only when the view model holds a bitmap, and it receives the
                // picked URI alongside it.
                if (baseViewModel.pictureBitmap != null) {
                    onStorageImageResult(it)
                }
            } catch (e: Exception) {
                Log.e(tagStr, "onActivityResult: ${e.message}", e)
                Toast.makeText(
                    Controller.getInstance(),
                    Localizer.getLocalizerString("k_33_s6_something_went_wrong_j"), Toast.LENGTH_LONG).show()
            }
        }) {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the whole PDF into memory and encodes it as Base64 with DEFAULT flags, which break the
     * text into lines; a null stream throws at the !! and is caught, so no hook runs.
     */
    private fun openPdfFilePicker() {
        (activity as? BaseNavigationActivity)?.newPickerWrapper?.singlePdf({
            try {
                val fileIS: InputStream? = requireActivity().contentResolver.openInputStream(it)
                val fileBase64 = Base64.encodeToString(getBytes(fileIS!!), Base64.DEFAULT)
                fileIS.close()

                // Both the URI and the encoded text are kept in the view model, so they remain
                // available after the hook returns.
                baseViewModel.tempFileUri = it
                baseViewModel.tempFilePdf = fileBase64
                onPdfResult(it, fileBase64)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openMultiImagePicker() {
        (activity as? BaseNavigationActivity)?.newPickerWrapper?.multipleImage({
            // An empty selection does nothing, with no toast and no hook call.
            if (it.isNotEmpty()) {
                try {
                    val images = HashMap<Uri, Bitmap>()
                    it.forEach {
                        val imageStream: InputStream? = activity?.contentResolver?.openInputStream(it)
                        var pictureBitmapTemp: Bitmap? = null
                        if (imageStream != null) {
                            pictureBitmapTemp = Utils.getResizedBitmap(BitmapFactory.decodeStream(imageStream), baseViewModel.resizeMax)
                        }
                        // Images whose stream or decode yields null are skipped, so the map can be
                        // smaller than the selection; an exception abandons the whole batch
                        // instead.
                        if (pictureBitmapTemp != null) {
                            images[it] = pictureBitmapTemp
                        }
                    }
                    // Keys are the picked URIs, so selecting the same URI twice leaves a single
                    // entry.
                    onMultiImageResult(images)
                } catch (e: Exception) {
                    Log.e(tagStr, "onActivityResult: ${e.message}", e)
                    Toast.makeText(
                        Controller.getInstance(),
                        Localizer.getLocalizerString("k_33_s6_something_went_wrong_j"), Toast.LENGTH_LONG).show()
                }
            }
        }) {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each PDF is encoded like openPdfFilePicker's; one failing file abandons the whole batch and
     * onMultiPdfResult is not called.
     */
    private fun openMultiPdfFilePicker() {
        (activity as? BaseNavigationActivity)?.newPickerWrapper?.multiplePdf({
            try {
                var urisMap = HashMap<Uri, String>()
                it.forEach { uri ->
                    val fileIS: InputStream? = requireActivity().contentResolver.openInputStream(uri)
                    val fileBase64 = Base64.encodeToString(getBytes(fileIS!!), Base64.DEFAULT)
                    fileIS.close()
                    urisMap[uri] = (fileBase64)
                }
                onMultiPdfResult(urisMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
            Toast.makeText(Controller.getInstance(), "Select nothing", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Default no-op hooks; by the time one is called, the matching view model fields have already
     * been set.
     */
    open fun onCameraImageResult() {}
    open fun onCropImageResult() {}
    open fun onStorageImageResult(pictureUri: Uri) {}
    open fun onMultiImageResult(images: Map<Uri, Bitmap>) {}
    /**
     * Map values are the Base64 text of each PDF, keyed by its URI.
     */
    open fun onMultiPdfResult(images: Map<Uri, String>) {}
    /**
     * The second argument is the PDF's Base64 text, the same value stored in tempFilePdf.
     */
    open fun onPdfResult(uri: Uri, bitmap: String) {}




    /* CROPPER */

    open fun cropImage(isFromCamera: Boolean, uriFile: Uri?) {
        // For camera images the captured file is cropped in place, so tempCameraImagePath must be
        // set or the !! throws; other images get a new timestamped output file.
        val photoFile: File = if (isFromCamera) {
            File(baseViewModel.tempCameraImagePath!!)
        } else {
            getPhotoFilePath("TEMP_${Calendar.getInstance().timeInMillis}.jpg")
        }

        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority covers the file's directory.
        val fileProvider = FileProvider.getUriForFile(requireContext(), "com.driver.toncab.fileprovider", photoFile)
        // processCroppedImage reads the crop output from this path, so it must point at the output
        // file before the crop starts.
        baseViewModel.tempCameraImagePath = photoFile.absolutePath

        // Source choice: the camera file itself, else the given uriFile, else pictureBitmap saved
        // to MediaStore through getImageUri.
        val uri = if (isFromCamera) fileProvider else uriFile ?: getImageUri(requireContext(), baseViewModel.pictureBitmap)

        // The crop is square and locked to 1:1, with a crop window of at least 512 by 512 and zoom
        // up to 4x, written to the output file's content URI.
        CropImage.activity(uri)
            .setMaxZoom(4)
            .setOutputUri(fileProvider)
            .setAspectRatio(1,1)
            .setFixAspectRatio(true)
            .setMinCropWindowSize(512, 512)
            .start(requireActivity(), (activity as? BaseNavigationActivity)?.activityLauncher) {
                processCroppedImage(it, uri)
            }
    }

    private fun processCroppedImage(result: ActivityResult, uri: Uri?) {

        // On success the bitmap is reloaded from the output file; on any other result code the
        // file at that path is deleted, which for a camera crop is the captured photo itself.
        if (result.resultCode == Activity.RESULT_OK) {
            if (baseViewModel.tempCameraImagePath != null) {
                try {
                    val bitmap = Utils.getImageFromStorage(baseViewModel.tempCameraImagePath)
                    baseViewModel.pictureBitmap = bitmap
                    if (baseViewModel.pictureBitmap != null) {
                        onCropImageResult()
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(tagStr, e.message, e)
                }
            } else {
                Toast.makeText(Controller.getInstance(), "Error while capturing photo", Toast.LENGTH_LONG).show()
            }
        } else {
            baseViewModel.tempCameraImagePath?.also {
                val file = File(it)
                if (file.exists()) {
                    if (file.delete()) {
                        Log.d(tagStr, "onActivityResult: file deleted")
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    open fun getBytes(inputStream: InputStream): ByteArray {
        // this dynamically extends to take the bytes you read
        val byteBuffer = ByteArrayOutputStream()

        // this is storage overwritten on each iteration with bytes
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        // we need to know how may bytes were read to write them to the byteBuffer
        var len = 0
        // Example: a 2500-byte stream is read in chunks of 1024, 1024 and 452 bytes before read
        // returns -1, and only len bytes of each chunk are written.
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        // and then we can return your byte array.
        return byteBuffer.toByteArray()
    }

    /**
     * Saves the bitmap into the shared MediaStore image collection under the title "Title" and
     * returns the content URI as a string parsed into a Uri; a null bitmap gives null.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap?): Uri? {
        if (inImage != null) {
            val bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
            return Uri.parse(path)
        } else {
            return null
        }
    }



    /* COMMON */

    private fun getPhotoFilePath(fileName: String): File {
        // A subfolder named by tagStr under the app-specific external Pictures directory; if it
        // cannot be created this is only logged, and the returned File is not created.
        val mediaStorageDir = File(
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            tagStr
        )
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(tagStr, "failed to create directory")
        }
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    private fun createTempFile(): Pair<String, Uri>? {
        try {
            // Below Android N a plain file URI in public storage is used; from N on, passing file
            // URIs to other apps throws FileUriExposedException, so a FileProvider content URI is
            // returned instead.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val dir = File(Environment.getExternalStorageDirectory(), "Pictures/Temp")
                if (!dir.exists())
                    dir.mkdirs()
                // File.createTempFile adds random characters to the prefix, so names stay unique
                // even within one millisecond.
                val f = File.createTempFile("TEMP_${Calendar.getInstance().timeInMillis}", ".jpg", dir)
                f.absolutePath to f.toUri()
            } else {
                val photoFile = getPhotoFilePath("TEMP_${Calendar.getInstance().timeInMillis}.jpg")
                val fileProvider = FileProvider.getUriForFile(requireContext(), "com.driver.toncab.fileprovider", photoFile)
                photoFile.absolutePath to fileProvider
            }
        } catch (e: Exception) {
            Log.e(tagStr, "createTempFile: ${e.message}", e)
            return null
        }
    }




    /* PERMISSION PROCESS */

    private fun getPermissionShortName(resultMap: Map<String, Boolean>): String {
        // All denied gives "camera and storage"; otherwise a denied CAMERA gives "camera", and
        // anything else gives "storage". Example: {CAMERA=true, WRITE_EXTERNAL_STORAGE=false}
        // gives "storage". Callers only reach this when some value is false, so the map is never
        // empty here.
        return if (resultMap.values.count { !it } == resultMap.size) {
            "camera and storage"
        } else if (resultMap[Manifest.permission.CAMERA] == false) {
            "camera"
        } else {
            "storage"
        }
    }

    /**
     * The English message, with the permission name filled in, is itself passed to Localizer as
     * the lookup key; the only button opens the app's settings screen.
     */
    open fun showPermissionDeniedPopup(
        permission: String = "camera and storage"
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
            .setMessage(Localizer.getLocalizerString("Can't access $permission permission please check setting and make sure to grant access to required permissions"))
            .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting")) { dialog, _ ->
                dialog?.dismiss()
                UtilsKt.openApplicationSettings(requireContext())
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; read access is not queried separately.
     */
    open fun checkPermissionStorage(): Boolean {
        val resultStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return (resultStorage == PackageManager.PERMISSION_GRANTED)
    }

    private fun requestPermissionStorage(
        onSuccess: () -> Unit
    ){
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Both branches below launch the same request with the same handling, so the rationale
        // result does not change what happens.
        var shouldRequestRequestRational = checkRationalPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (shouldRequestRequestRational) {
            launchRequestMultiplePermissions(permissions.toTypedArray()) { rationalResultMap ->
                if (rationalResultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else{
                    onSuccess()
                }
            }
        } else {
            launchRequestMultiplePermissions(permissions.toTypedArray()) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else{
                    onSuccess()
                }
            }
        }
    }

    private fun checkCameraAndStoragePermission(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        val resultStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // When isAndroid13 is true, only the camera grant counts and the storage result is
        // ignored.
        return if (BasePickerCompatActivity.isAndroid13()) {
            resultCamera == PackageManager.PERMISSION_GRANTED
        } else {
            (resultCamera == PackageManager.PERMISSION_GRANTED) && (resultStorage == PackageManager.PERMISSION_GRANTED)
        }
    }

    private fun requestCameraAndStoragePermission() {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.CAMERA)
        var shouldRequestRequestRational = checkRationalPermission(Manifest.permission.CAMERA)
        if (!BasePickerCompatActivity.isAndroid13()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Rationale is wanted if either permission asks for it; non-short-circuit or evaluates
            // both checks.
            shouldRequestRequestRational = (checkRationalPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) or shouldRequestRequestRational
        }

        if (shouldRequestRequestRational) {
            launchRequestMultiplePermissions(permissions.toTypedArray()) { rationalResultMap ->
                if (rationalResultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(rationalResultMap))
                } else{
                    // Re-enters checkAndOpenCamera, whose check now passes, so the camera opens
                    // without showing the disclosure again.
                    checkAndOpenCamera()
                }
            }
        } else {
            launchRequestMultiplePermissions(permissions.toTypedArray()) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(resultMap))
                } else{
                    checkAndOpenCamera()
                }
            }
        }
    }

    /**
     * True when the user has denied this permission before but has not chosen to stop being asked.
     */
    private fun checkRationalPermission(permission: String): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)

    /* END PERMISSION PROCESS */
}
