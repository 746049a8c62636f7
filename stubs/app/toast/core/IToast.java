// Stand-in for the Toaster library's toast interface: one toast that can be set up, shown and
// cancelled.
package app.toast.core;

import android.view.View;

public interface IToast {
    void show();

    void cancel();

    void setText(CharSequence text);

    void setDuration(int duration);

    void setGravity(int gravity, int xOffset, int yOffset);

    void setMargin(float horizontalMargin, float verticalMargin);

    void setView(View view);
}
