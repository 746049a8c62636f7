/*
 * Factory whose `code` selects what `invoke` builds for the main activity. The choices include
 * dialogs with their listeners already attached, the vibrator and audio system services, a decoded
 * tag bitmap, a shutter-sound player, the asset image loader and a location listener. Any code
 * outside 0..11 instead runs the countdown's end action and returns Unit.
 */
package app.camera.main

import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import app.dialog.CenterMessageDialog
import app.dialog.FilterSelectDialog
import app.dialog.LoadingDialog
import app.dialog.MaskEditInfoDialog
import app.dialog.ModeSelectDialog
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.widget.dialog.ContactUsDialog
import com.pelbezo.spsyxj.R

class MainComponentFactory(
    private val activity: MainActivity,private val code:Int
) : kotlin.Function0<Any?> {
    override fun invoke(): Any? {
        return when(code){
            // The message dialog is built with empty strings in its first and last text slots and
            // "取消"/"去开启" as the button texts.
            0-> CenterMessageDialog(activity, "", "取消", "去开启", "").apply {
                this.listener = FilterSelectListener(activity)
            }
            1-> MaskEditInfoDialog(activity)
            2-> ModeSelectDialog(activity).apply { this.modeListener = MenuActionListener(activity) }
            3-> activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            4-> activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            5-> ContactUsDialog(activity)
            // Each call decodes a new bitmap; BitmapFactory returns null if decoding fails.
            6-> BitmapFactory.decodeResource(activity.resources, R.drawable.icon_four_filter_tag)
            7-> LoadingDialog(activity, false)
            // MediaPlayer.create returns null when the player can't be prepared.
            8-> MediaPlayer.create(activity, R.raw.photograph)
            9-> FilterSelectDialog(activity).apply {
                val listener = FilterSelectListener(activity)
                this.filterAdapter?.listener = listener
            }
            10-> AssetImageLoader(activity)
            11-> LocationResultListener(activity, 0)
            else-> run {
                // The countdown is hidden first, then the shutter sound plays and the capture
                // starts, in that order.
                activity.getBinding().countdownLayout.visibility = View.GONE

                activity.playShutterSound()
                activity.capture()
                Unit
            }
        }
    }
}
