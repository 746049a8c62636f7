// Stand-in for the GL camera library's native frame renderer: keeps the source rotation and flip
// scale as plain state, with no native code behind it.
package org.wysaid.nativePort;

public class CGEFrameRenderer {
    private float srcRotation;
    private float flipScaleX = 1.0f;
    private float flipScaleY = 1.0f;
    private boolean released;

    public void setSrcRotation(float rad) {
        srcRotation = rad;
    }

    public void setRenderFlipScale(float x, float y) {
        flipScaleX = x;
        flipScaleY = y;
    }

    public void release() {
        released = true;
    }
}
