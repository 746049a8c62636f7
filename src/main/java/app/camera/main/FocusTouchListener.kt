/*
 * A touch listener whose behaviour depends on `code`. With code 0, a tap on the main camera
 * preview becomes a focus request at that point. With code 1, tapping the right-hand drawable of
 * the location search field clears that field. Any other code does the same for a
 * ClearableInputTouchHandler's edit text. `activity` must be the type that its code casts to, or
 * the cast throws ClassCastException.
 */
package app.camera.main

import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.dialog.ClearableInputTouchHandler
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.activity.LocationSelectActivity
import org.wysaid.camera.CameraInstance

class FocusTouchListener(
    private val code: Int,private val activity: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when(code){
            0->{
            activity as MainActivity
            // Only ACTION_DOWN starts focusing. Every other event is still reported as consumed by
            // returning true.
            if (event.actionMasked != MotionEvent.ACTION_DOWN) {
                return true
            }
            // The tap position is normalised to 0..1 of the preview's width and height.
            val viewX: Float = event.x / activity.getBinding().cameraView.width
            val viewY: Float = event.y / activity.getBinding().cameraView.height

            val callback = AutoFocusListener(activity)
            val cameraInstance = CameraInstance.getInstance()
            // 预览画面旋转了 90 度，横纵坐标互换
            val focusY = 1.0f - viewX
            // Locking the camera instance serialises this read-modify-write of `mParams` with
            // other code that locks the same instance. A null device is only logged.
            synchronized(cameraInstance) {
                val device = cameraInstance.mCameraDevice
                if (device == null) {
                    Log.e("libCGE_java", "Error: focus after release.")
                } else {
                    cameraInstance.mParams = device.parameters
                    if (cameraInstance.mParams.maxNumMeteringAreas > 0) {
                        val focusRadius = 200
                        // Maps 0..1 onto the -1000..1000 area space. A centre tap (0.5, 0.5) gives
                        // left = top = -200, right = bottom = 200.
                        val left = (viewY * 2000.0f - 1000.0f).toInt() - focusRadius
                        val top = (focusY * 2000.0f - 1000.0f).toInt() - focusRadius
                        val rect = Rect()
                        // Clamping keeps the rect inside the -1000..1000 area space, so rects near
                        // an edge shrink rather than shift. Example: viewY 0 gives left -1200,
                        // which is clamped to -1000, while right stays at -800.
                        rect.left = Math.max(left, -1000)
                        rect.top = Math.max(top, -1000)
                        rect.right = Math.min(left + focusRadius * 2, 1000)
                        rect.bottom = Math.min(top + focusRadius * 2, 1000)
                        val areas = ArrayList<Camera.Area>()
                        // The area weight must lie in 1..1000; 800 is used for the single area.
                        areas.add(Camera.Area(rect, 800))
                        try {
                            // Any running focus is cancelled before the mode and area change, and
                            // then focusing restarts with the callback. An exception from any step
                            // is logged, not rethrown.
                            cameraInstance.mCameraDevice.cancelAutoFocus()
                            cameraInstance.mParams.setFocusMode("auto")
                            cameraInstance.mParams.setFocusAreas(areas)
                            cameraInstance.mCameraDevice.setParameters(cameraInstance.mParams)
                            cameraInstance.mCameraDevice.autoFocus(callback)
                        } catch (e: Exception) {
                            Log.e("libCGE_java", "Error: focusAtPoint failed: " + e.toString())
                        }
                    } else {
                        Log.i("libCGE_java", "The device does not support metering areas...")
                        try {
                            // Without metering-area support, focusing is triggered with no focus
                            // area set.
                            cameraInstance.mCameraDevice.autoFocus(callback)
                        } catch (e: Exception) {
                            Log.e("libCGE_java", "Error: focusAtPoint failed: " + e.toString())
                        }
                    }
                }
            }
            true
        }
            1->{
                activity as LocationSelectActivity
            // Index 2 of `compoundDrawables` is the right drawable. A hit means the touch x falls
            // within that drawable's width of the field's right edge. Example: with a 600 px field
            // and a 48 px drawable, the hit region is x ≥ 552.
            if (event.action == MotionEvent.ACTION_UP) {
                val drawableRight =
                    activity.getBinding().searchEdit.compoundDrawables[2]
                if (drawableRight != null && event.x >= activity.getBinding().searchEdit.width -
                    drawableRight.bounds.width()
                ) {
                    activity.getBinding().searchEdit.setText("")
                    return true
                }
            }
            // Returning false leaves every other touch to the edit text's normal handling.
            false
        }
            else->{
                activity as ClearableInputTouchHandler
                if (event.action == MotionEvent.ACTION_UP) {
                    // If the edit text is null or has no right drawable, nothing is cleared.
                    val drawableRight = activity.editText?.compoundDrawables?.get(2)
                    if (drawableRight != null) {
                        val editText = activity.editText
                        if (editText != null && event.x >= editText.width -
                            drawableRight.bounds.width()
                        ) {
                            editText.setText("")
                            return true
                        }
                    }
                }
                false
            }
        }
    }
}
