/*
 * Routes a click to one of five actions chosen by kind, casting the stored target to the type that
 * action needs. Kinds 0 to 3 act on activities: opening the VIP centre, closing the login or web
 * view screen, or storing the chosen identity and moving to the main screen. Every other kind
 * accepts the agreement dialog.
 */
package app.camera.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.melsavan.camera.biz.MainActivity;
import com.melsavan.camera.biz.other.LoginActivity;
import com.melsavan.camera.biz.other.activity.ChooseIdentityActivity;
import com.melsavan.camera.biz.other.activity.WebViewActivity;
import com.melsavan.camera.biz.vip.VipCenterActivity;

import app.dialog.AgreementDialog;
import config.IdentityConfig;
import prefs.PrefsStore;

public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object that = this.target;

        // A target whose type does not match its kind throws ClassCastException when clicked.
        switch (this.kind) {
            case 0: {
                Context context = (MainActivity)that;
                context.startActivity(new Intent(context, VipCenterActivity.class));
                return;
            }
            case 1: {
                ((LoginActivity) that).finish();
                return;
            }
            case 2: {
                int defaultCode = ChooseIdentityActivity.defaultCode;
                ChooseIdentityActivity activity = (ChooseIdentityActivity) that;
                Object instance = IdentityConfig.instance;
                // Both identity values are written before MainActivity is started and this screen
                // is finished.
                PrefsStore.getInstance().mmkv.encode("identity_id", activity.selectedIndex);
                PrefsStore.getInstance().mmkv.encode("identity_type", activity.selectedIdentity);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 3: {
                ((WebViewActivity) that).finish();
                return;
            }
            default: {
                Object source = that;
                AgreementDialog dialog;

                dialog = (AgreementDialog) source;
                // Only an unticked box is toggled, so the box ends up ticked either way.
                if (!dialog.agreeCheckBox.isChecked()) {
                    CompoundButton checkBox = dialog.agreeCheckBox;
                    checkBox.setChecked(checkBox.isChecked() ^ true);
                }

                dialog.dismiss();

                // The acceptance is stored before the listener is told true, so the flag is
                // already saved when the listener reacts.
                PrefsStore.getInstance().putBoolean("is_agreement", true); // 保存是否同意用户协议的状态

                dialog.listener.onResult(true);
            }
        }
    }
}
