// Stand-in for the GL camera library's native entry points: holds the image-loading callback that
// the app registers; there is no native filter engine to call it.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public final class CGENativeLibrary {
    private static LoadImageCallback loadImageCallback;
    private static Object loadImageArg;

    private CGENativeLibrary() {
    }

    /** Serves the images that a filter config names; loadImageOK hands each one back when done. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }
}
