// Stand-in for the Alipay SDK's H5PayActivity: an empty activity (no payment page is ever shown).
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
}
