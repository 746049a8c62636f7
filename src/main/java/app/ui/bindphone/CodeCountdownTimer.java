/*
 * Runs a one-minute countdown for the code-input screen. It ticks once a second to show the whole
 * seconds left and keep the resend button disabled, then enables that button when the countdown
 * finishes.
 */
package app.ui.bindphone;

import android.os.CountDownTimer;

import com.melsavan.camera.biz.other.CodeInputActivity;

public final class CodeCountdownTimer extends CountDownTimer {
  public final CodeInputActivity activity;
  
  public CodeCountdownTimer(CodeInputActivity activity) {
    super(60000L, 1000L);
    this.activity = activity;
  }
  
  @Override
  public final void onFinish() {
    this.activity.getBinding().resendButton.setEnabled(true);
  }
  
  @Override
  public final void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59999 ms left shows 59.
    long seconds = millisUntilFinished / 1000L;
    this.activity.getBinding().countdownText.setText(seconds + "秒后");
    this.activity.getBinding().resendButton.setEnabled(false);
  }
}
