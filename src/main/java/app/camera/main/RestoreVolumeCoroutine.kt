/*
 * Provides a suspend block for a coroutine scope that sets the media stream back to the activity's
 * saved volume.
 */
package app.camera.main

import android.media.AudioManager
import com.melsavan.camera.biz.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 等待 800 毫秒后把媒体音量恢复为保存的值。
 */
class RestoreVolumeCoroutine(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the scope during this wait skips the restore.
        delay(800)
        // 媒体音量流
        (activity.audioManagerLazy.value as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, activity.savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
    }
}
