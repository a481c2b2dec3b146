/*
 * Reports the result of the storage and camera permission request: onGranted runs only when every
 * requested permission is granted, and a null report or any denial skips it.
 */
package com.garrebex.ocnmobileone.ui.feedback

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import timber.log.Timber

class StoragePermissionListener(
    private val onGranted: () -> Unit,
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        report?.apply {
            if (areAllPermissionsGranted()) {
                Timber.d("grant is success")
                onGranted.invoke()
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Goes on with the request without first showing a reason to the user.
        token?.continuePermissionRequest()
        Timber.d("grant is continuePermissionRequest")
    }
}
