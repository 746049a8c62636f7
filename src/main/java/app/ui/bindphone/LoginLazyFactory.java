/*
 * Supplies lazily built values for the login screen through Kotlin's Function0. Mode 0 yields the
 * agreement link color resolved from resources, and any other mode yields a new loading dialog
 * tied to the activity. Each invoke call builds a fresh result.
 */
package app.ui.bindphone;

import app.dialog.LoadingDialog;

import androidx.core.content.ContextCompat;

import com.melsavan.camera.biz.other.LoginActivity;
import com.pelbezo.spsyxj.R;

import kotlin.jvm.functions.Function0;

public final class LoginLazyFactory implements Function0 {
  // 0 supplies a color, otherwise a loading dialog.
  public final int mode;
  public final LoginActivity activity;
  
  public LoginLazyFactory(LoginActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        // The color int is returned boxed, since invoke returns Object.
        return ContextCompat.getColor(activity, R.color.login_agreement_link);
      default:
        return new LoadingDialog(activity, true);
    }
  }
}
