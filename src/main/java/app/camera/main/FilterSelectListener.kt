package app.camera.main

import android.Manifest
import app.dialog.DialogResultListener
import app.dialog.FilterSelectDialog
import com.melsavan.camera.bean.FilterStyle
import com.melsavan.camera.biz.MainActivity

/**
 * Two answers from the main screen's dialogs. From the permission dialog: its confirm button asks
 * for the permissions of the flow named by the result (the camera flow needs the camera and
 * storage, recording adds the microphone; any other result is the one permission to ask for).
 * From the filter dialog: the picked filter goes to the preview and is kept for later shots.
 */
class FilterSelectListener(private val activity: MainActivity) : DialogResultListener,
    FilterSelectDialog.OnFilterSelectedListener {

    override fun onConfirm(result: String?) {
        when (result) {
            null, "" -> return
            Manifest.permission.CAMERA -> activity.requestAppPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            Manifest.permission.RECORD_AUDIO -> activity.requestAppPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            else -> activity.requestAppPermissions(result)
        }
    }

    override fun onFilterSelected(filter: FilterStyle) {
        activity.filterConfig = filter.style
        activity.binding.cameraView.setFilterWithConfig(filter.style)
    }
}
