package app.ui.bindphone;

import app.dialog.LoadingDialog;

import androidx.core.content.ContextCompat;

import com.melsavan.camera.biz.other.LoginActivity;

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
    LoginActivity activity = this.activity;
    switch (mode) {
      case 0:
        return ContextCompat.getColor(activity, 2131035065);
      default:
        return new LoadingDialog(activity, true);
    }
  }
}
