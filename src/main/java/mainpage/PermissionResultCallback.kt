package mainpage

import android.Manifest
import android.view.View
import app.ui.mask.MaskViewFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melsavan.camera.biz.MainActivity

/**
 * The answer to the main screen's permission request. What was granted takes effect at once: with
 * the camera and storage the permission tip goes, with the location the watermark starts locating.
 * A refusal shows the screen's tip with the title and message of the request; a refusal for good
 * opens the app's settings, whose return MainActivity.onActivityResult checks.
 */
class PermissionResultCallback(private val activity: MainActivity, private val kind: Int) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (XXPermissions.isGranted(activity, Manifest.permission.CAMERA) &&
            XXPermissions.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            activity.binding.permissionTip.visibility = View.GONE
        }
        if (Manifest.permission.ACCESS_FINE_LOCATION in permissions && !activity.isFinishing) {
            MaskViewFactory.locationText = "努力获取位置中..."
            activity.initBanner()
            activity.initLocation()
            if (activity.latitude == 0.0 && activity.locationAddress.isEmpty()) {
                activity.mLocationClient.startLocation()
            }
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            activity.updateDialogText(activity.permissionTitle, activity.permissionMessage)
        }
    }
}
