// Stand-in for the Toaster library's system toast: a real android.widget.Toast, with the text put
// into a custom view's android.R.id.message TextView when a view was set.
package app.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.toast.core.IToast;

/**
 * Settings are only stored until show(), which cancels the previous toast and builds a new
 * android.widget.Toast from them; gravity and margin are applied only after their setters were
 * called, and a set view replaces the plain text toast.
 */
public class DefaultToast implements IToast {

    private final Context context;
    private Toast toast;
    private View view;
    private CharSequence text = "";
    private int duration = Toast.LENGTH_SHORT;
    private int gravity;
    private int xOffset;
    private int yOffset;
    private boolean gravitySet;
    private float horizontalMargin;
    private float verticalMargin;
    private boolean marginSet;

    public DefaultToast(Context context) {
        this.context = context;
    }

    @Override
    public void show() {
        cancel();
        Toast shown;
        if (view != null) {
            shown = new Toast(context);
            shown.setView(view);
            shown.setDuration(duration);
        } else {
            shown = Toast.makeText(context, text, duration);
        }
        if (gravitySet) {
            shown.setGravity(gravity, xOffset, yOffset);
        }
        if (marginSet) {
            shown.setMargin(horizontalMargin, verticalMargin);
        }
        toast = shown;
        shown.show();
    }

    @Override
    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
        if (view != null) {
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                ((TextView) message).setText(text);
            }
        }
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        gravitySet = true;
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        marginSet = true;
    }

    @Override
    public void setView(View view) {
        this.view = view;
        setText(text);
    }
}
