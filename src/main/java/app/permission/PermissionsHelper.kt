/*
 * Checks runtime permissions and asks the platform for any that are missing, under one of two
 * request codes, and handles the result the activity forwards back. Under the required code, the
 * first denied permission is not retried at once. A retry is queued in pendingActions and runs
 * only when runPendingActions is called. The retry shows a non-cancelable rationale dialog, and
 * confirming it either requests the permissions again or finishes the activity. Under the
 * non-required code, the raw result goes to the result listener and the callback fires only when
 * every permission is granted. Both listeners are cleared after each handled result.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Pair
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.wi.common.BaseApplication
import com.wi.director.R
import com.wi.director.ui.common.DirectorBaseFragmentActivity
import app.dialog.ConfirmationCallback
import app.dialog.MessageDialog
import app.dialog.NoOpDialogListener
import logger.SdkLogger
import app.util.ResultHandler

class PermissionsHelper {
    private val activity: FragmentActivity
    private val screenName: String
    private val callback: PermissionCallback
    var permissionsListener: ResultHandler<Any?>? = null
    private var resultListener: ResultHandler<Any?>? = null
    /**
     * Set when a required request comes back with a denial, and cleared only when the queued retry
     * runs.
     */
    private var permissionDenied = false
    private val pendingActions: ArrayList<Runnable>
    /**
     * When true, a permanently denied permission in the required flow finishes the activity once
     * the dialog is confirmed.
     */
    var isFinishOnDeny = true

    private val logTag = "PermissionsHelper"

    /**
     * Decides through isBeforeAndroid10 whether the storage permissions are added to the audio and
     * camera lists.
     */
    private var permissionChecker: DeviceCheck = PreAndroid10Check()

    private val storagePermissions: Array<String>
        = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    interface PermissionCallback {
        fun onPermissionsResult(permissions: Array<out String>)
    }

    companion object {
        private val log = SdkLogger("PermissionsHelper")
    }


    /**
     * @param callback invoked when all requested permissions are granted
     */
    constructor(activity: FragmentActivity, trackScreenName: String, callback: PermissionCallback) {
        pendingActions = ArrayList<Runnable>()
        this.activity = activity
        this.screenName = trackScreenName
        this.callback = callback
    }


    /**
     * Runs the queued actions in the order they were added, then empties the queue so each action
     * runs only once.
     */
    fun runPendingActions() {
        for (runnable in pendingActions) {
            runnable.run()
        }
        pendingActions.clear()
    }

    fun notifyGranted(permissions: Array<String>) {
        if (permissionsListener != null) {
            permissionsListener!!.accept(permissions)
        }
    }

    /**
     * Returns false when the request code belongs to this helper and was handled, and true for any
     * other code so the caller can handle it.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        if (requestCode == DirectorBaseFragmentActivity.NON_REQUIRED_PERMISSIONS_REQUEST_CODE) {
            notifyResult(permissions, grantResults)
            // The isNotEmpty check matters because all on an empty array is true. An interrupted
            // request with no results must not count as granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback.onPermissionsResult(permissions)
            }
            clearCallbacks()
            return false
        }

        if (requestCode == DirectorBaseFragmentActivity.REQUIRED_PERMISSIONS_REQUEST_CODE) {
            // Assumes grantResults is parallel to permissions. For [CAMERA, RECORD_AUDIO] with
            // [GRANTED, DENIED], a retry for RECORD_AUDIO is queued, the method returns, and the
            // callback is not invoked.
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true
                    val outerRef = this
                    // The retry keeps the full permissions array so that confirming the rationale
                    // requests the whole set again, not only the denied entry.
                    addPendingAction(Runnable { retryPermissionRequest(outerRef, permissions[i], permissions) })
                    clearCallbacks()
                    return false
                }
            }
            //every requested permission was granted
            callback.onPermissionsResult(permissions)
            clearCallbacks()
            return false
        }

        //we don't care about other request codes
        return true
    }

    /**
     * Packs both arrays into an android.util.Pair so one listener call carries the whole result.
     */
    private fun notifyResult(permissions: Array<String>, grantResults: IntArray) {
        if (resultListener != null) {
            resultListener!!.accept(
                Pair(permissions, grantResults)
            )
        }
    }

    fun clearCallbacks() {
        permissionsListener = null
        resultListener = null
    }

    fun addPendingAction(r: Runnable): Boolean {
        //queued until runPendingActions() is called
        return pendingActions.add(r)
    }

    /**
     * @return false if permissions are currently being requested, true if all are already granted
     */
    fun requestPermissions(isOnCreating: Boolean, vararg permissions: String): Boolean {
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            val result: Int = ContextCompat.checkSelfPermission(activity, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission)
            }
        }
        if (permissionList.isEmpty()) {
            //all required permissions granted - notify callback
            callback.onPermissionsResult(permissions)
            return true
        } else {
            //request code 255 is handled with a rationale dialog on denial, 254 is passed to the result listener
            ActivityCompat.requestPermissions(
                activity,
                permissionList.toTypedArray(),
                if (isOnCreating) DirectorBaseFragmentActivity.REQUIRED_PERMISSIONS_REQUEST_CODE else DirectorBaseFragmentActivity.NON_REQUIRED_PERMISSIONS_REQUEST_CODE
            )
            return false
        }
    }

    private fun retryPermissionRequest(
        permissionsHelper: PermissionsHelper,
        permission: String,
        permissions: Array<String>
    ) {
        // Clears the denial flag before the dialog appears, so isPermissionDenied reads false
        // while the rationale is shown.
        permissionsHelper.permissionDenied = false
        permissionsHelper.requestPermission(true, permission, permissions)
    }

    private fun requestPermission(
        isOnCreate: Boolean,
        permission: String,
        allPermissions: Array<String>
    ) {
        // The platform reports no rationale both after a permanent denial and before any request.
        // In either case this branch uses the never-ask message and does not request again.
        val neverAsk: Boolean = ! (ActivityCompat.shouldShowRequestPermissionRationale(
            activity, permission
        ))
        val title: String = getRationaleTitle(permission)
        val message: String = if (neverAsk) getNeverAskAgainMessage(permission) else getRationaleMessage(permission)
        showErrorDialog(title, message,
            object : NoOpDialogListener() {
                override open fun onConfirm() {
                    // A re-request goes through requestPermissions, which requests only what is
                    // still missing and keeps the same request code choice.
                    if (!neverAsk) {
                        //request the permission again
                        this@PermissionsHelper.requestPermissions(isOnCreate, *allPermissions)
                        return
                    }
                    // The retry path always passes true here, so with the default isFinishOnDeny a
                    // permanent denial closes the activity after confirmation.
                    if (isOnCreate && isFinishOnDeny) {
                        activity.finish()
                    }
                }

                // showErrorDialog also calls cancel when the dialog cannot be shown, so the
                // confirm logic still runs in that case.
                override fun cancel() {
                    //treated the same as confirming
                    onConfirm()
                }
            }, false, null
        )
    }

    private fun getNeverAskAgainMessage(permission: String): String {
        // Appends a second sentence that names the app, using the label from the package manager,
        // to the normal rationale.
        return (getRationaleMessage(permission) + " "
                + activity.getString(
            R.string.never_show_again_rationale,
            activity.packageManager.getApplicationLabel(activity.getApplicationInfo())
        ))
    }

    private fun getRationaleMessage(permission: String): String {
        var message: String? = ""
        when (permission) {
            Manifest.permission.CAMERA -> message = activity.getString(R.string.camera_rationale)
            Manifest.permission.RECORD_AUDIO -> message =
                activity.getString(R.string.microphone_rationale)

            Manifest.permission.READ_EXTERNAL_STORAGE -> message =
                activity.getString(R.string.external_storage_rationale)

            Manifest.permission.WRITE_EXTERNAL_STORAGE -> message =
                activity.getString(R.string.external_storage_rationale)
        }
        // Permissions other than the four listed keep the initial value, so the non-null assertion
        // cannot fail.
        return message!!
    }

    private fun getRationaleTitle(permission: String): String {
        var message: String? = ""
        when (permission) {
            Manifest.permission.CAMERA -> message =
                activity.getString(R.string.camera_rationale_title)

            Manifest.permission.RECORD_AUDIO -> message =
                activity.getString(R.string.microphone_rationale_title)

            Manifest.permission.READ_EXTERNAL_STORAGE -> message =
                activity.getString(R.string.external_storage_rationale_title)

            Manifest.permission.WRITE_EXTERNAL_STORAGE -> message =
                activity.getString(R.string.external_storage_rationale_title)
        }
        return message!!
    }

    fun shouldCheckPermissions(): Boolean {
        return permissionChecker.isBeforeAndroid10()
    }

    /**
     * Only dismisses the fragment if it is a DialogFragment. A missing tag or another fragment
     * type is ignored.
     */
    private fun dismissDialog(tag: String) {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    fun showErrorDialog(
        title: String,
        message: String,
        confirmationCallback: ConfirmationCallback?,
        shouldDismissDialog: Boolean,
        dataDump: MutableMap<String?, String?>?
    ) {
        // Uses a new map when none is passed. Otherwise it writes into the caller's map, but only
        // where a key is empty, so values the caller supplied are kept.
        var extras = dataDump

        if (extras == null) {
            extras = HashMap<String?, String?>()
        }
        if (TextUtils.isEmpty(extras["errorMessage"])) {
            extras["errorMessage"] = message
        }
        if (TextUtils.isEmpty(extras["errorTitle"])) {
            extras["errorTitle"] = title
        }
        BaseApplication.getInstance().session.logMessage(
            logTag + "::displayErrorDialog TITLE=" + title + " MESSAGE=" + message
        )

        // Every dialog uses the same tag, and any existing one is dismissed first, so at most one
        // error dialog from this helper is showing at a time.
        val tag: String = "0"
        dismissDialog(tag)
        val messageDialog = MessageDialog.newInstance(
            title,
            message,
            confirmationCallback,
            shouldDismissDialog
        )
        try {
            // Not cancelable, so the user must press the dialog's button to close it.
            messageDialog.setCancelable(false)
            messageDialog.show(activity.supportFragmentManager, tag)
        } catch (e: IllegalStateException) {
            log.logDebugCause(e)
            confirmationCallback?.cancel()
        }
    }


    /**
     * Returns the write and read storage permissions when the checker reports a pre-Android 10
     * device, and otherwise an empty array.
     */
    fun getRequiredPermissions(): Array<String> {
        if (shouldCheckPermissions()) {
            return storagePermissions
        }
        return arrayOf<String>()
    }

    val audioPermissions: Array<String>
        get() {
            // For example, on a device that needs storage permissions this gives
            // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO]. Otherwise it gives
            // only [RECORD_AUDIO].
            return getRequiredPermissions() + Manifest.permission.RECORD_AUDIO
        }


    val cameraPermissions: Array<String>
        get() {
            return getRequiredPermissions() + Manifest.permission.CAMERA
        }

    /**
     * Reflects only the required-code flow. It stays true from a denial until the queued retry
     * runs.
     */
    val isPermissionDenied: Boolean
        get() = permissionDenied

    fun getNotificationPermission(): String {
        return Manifest.permission.POST_NOTIFICATIONS
    }
}
