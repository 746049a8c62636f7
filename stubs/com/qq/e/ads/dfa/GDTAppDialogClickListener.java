// Stand-in for the GDT SDK's download-confirm dialog listener: reports which button was pressed.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
