// Stand-in for the GL camera library's preview-size preset, under the short name the app's code
// uses. The placeholder camera renders no preview stream, so there is nothing to size.
package l4;

public final class f_2 {
    private f_2() {
    }

    public static void f(int width, int height) {
    }
}
