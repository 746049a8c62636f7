// Stand-in for the GDT SDK's banner view: a plain placeholder (the word "Ad" on one solid colour) with a zero price.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getEcpm() {
        return 0;
    }

    public String getEcpmLevel() {
        return "";
    }
}
