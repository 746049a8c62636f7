// Stand-in for the Alipay SDK's PayResultActivity: an empty activity (no payment page is ever shown).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayResultActivity extends Activity {
}
