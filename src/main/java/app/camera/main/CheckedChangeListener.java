/*
 * Reacts to a compound button's checked change according to kind: kind 0 copies the new state into
 * the activity's watermark flag and stores it, and every other kind ignores the change.
 */
package app.camera.main;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.melsavan.camera.biz.MainActivity;

import prefs.PrefsStore;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public CheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        KeyEvent.Callback that = this.target;

        // Kind 0 needs target to be a MainActivity; any other object throws ClassCastException on
        // the first change.
        switch (kind) {
            case 0: // 监听水印开关
                ((MainActivity)that).watermarkEnabled = value;
                PrefsStore.getInstance().mmkv.encode("key_logo_water_mark", value); // 键值对存储水印编辑状态
                return;
            default :
                return;
        }
    }
}
