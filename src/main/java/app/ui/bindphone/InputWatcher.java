/*
 * One TextWatcher class serves several screens, chosen by the mode given at construction. It casts
 * the held activity to that screen's type, so a mismatched activity and mode fail with a
 * ClassCastException on the first edit. The bind-phone and login modes enable the send-code button
 * when text is present. The code-input mode enables confirm at exactly four characters, and the
 * feedback mode shows a character count out of 500. Only afterTextChanged and onTextChanged do any
 * work.
 */
package app.ui.bindphone;

import android.text.Editable;
import android.text.TextWatcher;

import com.melsavan.camera.base.BaseActivity;
import com.melsavan.camera.biz.other.BindPhoneActivity;
import com.melsavan.camera.biz.other.CodeInputActivity;
import com.melsavan.camera.biz.other.LoginActivity;
import com.melsavan.camera.biz.other.activity.FeedBackActivity;
import com.melsavan.camera.biz.other.activity.LocationSelectActivity;
import com.pelbezo.spsyxj.databinding.ActivityFeedbackBinding;

public final class InputWatcher implements TextWatcher {
  // Screen served: 0 bind phone, 1 code input, 2 login, 3 feedback, otherwise location select.
  public final int mode;
  public final BaseActivity activity;
  
  public InputWatcher(BaseActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable editable) {
    int length = 0;
    switch (mode) {
      case 0:
        if (editable != null) {
          BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) activity;
          // The button is only updated while its countdown reads zero, so typing cannot re-enable
          // it mid-countdown, and an emptied field disables it only under the same condition.
          if (bindPhoneActivity.getBinding().sendCodeButton.getCurrentSecond() == 0) {
            bindPhoneActivity.getBinding().sendCodeButton
                .setEnabled(editable.toString().length() > 0);
          }
        }
        return;
      case 1:
        // The code-input mode does its work in onTextChanged instead.
        break;
      case 2:
        if (editable != null) {
          LoginActivity loginActivity = (LoginActivity) activity;
          if (loginActivity.getBinding().sendCodeButton.getCurrentSecond() == 0) {
            loginActivity.getBinding().sendCodeButton
                .setEnabled(editable.toString().length() > 0);
          }
        }
        break;
      case 3:
        {
          // Null text counts as length 0, so the counter reads 0/500; typing 12 characters shows
          // 12/500.
          if (editable != null) {
            String text = editable.toString();
            if (text != null) {
              length = text.length();
            }
          }
          ActivityFeedbackBinding binding = ((FeedBackActivity) activity).getBinding();
          String counter = length + "/500";
          binding.countText.setText(counter);
          return;
        }
      default:
        {
          String text = String.valueOf(editable);
          ((LocationSelectActivity) activity).searchLocation(text);
          return;
        }
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    switch (mode) {
      case 0:
        break;
      case 1:
        if (text != null) {
          ((CodeInputActivity) activity).getBinding().confirmButton
              .setEnabled(text.toString().length() == 4);
        }
        break;
      default:
        return;
    }
  }
}
