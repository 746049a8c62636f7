// Stand-in for the GL camera library's camera-opened callback, under the second name the app's
// code uses for it (implemented by the ad callback holder).
package adcompat;

public interface AdListenerCompat {
    void onOpened();
}
