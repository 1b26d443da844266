package com.driver.toncab.modules.newAuthModule.ui.baseFragment

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * The picker's state, kept across configuration changes: the camera's temporary file, the picked
 * picture and PDF, and the largest side a picked picture is scaled to.
 */
class BaseFragmentViewModel : ViewModel() {
    var tempCameraImagePath: String? = null
    var pictureBitmap: Bitmap? = null
    /**
     * The largest side a picked picture is scaled to; 512 unless a caller sets another value.
     */
    var resizeMax: Int = 512
    var tempFileUri: Uri? = null
    var tempFilePdf: String? = null
}
