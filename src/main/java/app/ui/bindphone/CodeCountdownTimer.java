package app.ui.bindphone;

import android.os.CountDownTimer;

import com.melsavan.camera.biz.other.CodeInputActivity;
import com.pelbezo.spsyxj.databinding.ActivityCodeInputBinding;

public final class CodeCountdownTimer extends CountDownTimer {
  public final CodeInputActivity activity;
  
  public CodeCountdownTimer(CodeInputActivity activity) {
    // Runs 60 seconds in total with a tick every second.
    super(60000L, 1000L);
    this.activity = activity;
  }
  
  @Override
  public final void onFinish() {
    ((ActivityCodeInputBinding)this.activity.getBinding()).resendButton.setEnabled(true);
  }
  
  @Override
  public final void onTick(long millisUntilFinished) {
    // Integer division floors, so 59,400 ms shows 59. Resend stays disabled on every tick until
    // onFinish.
    long l = millisUntilFinished / 1000L;
    CodeInputActivity codeInputActivity = this.activity;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(l);
    stringBuilder.append("秒后");
    ((ActivityCodeInputBinding)codeInputActivity.getBinding()).countdownText.setText(stringBuilder.toString());
    ((ActivityCodeInputBinding)codeInputActivity.getBinding()).resendButton.setEnabled(false);
  }
}
