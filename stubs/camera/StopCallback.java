// Stand-in for the GL camera library's camera-opened callback, under the name the app's code uses:
// called once the camera has opened.
package camera;

public interface StopCallback {
    void stopPlayback();
}
