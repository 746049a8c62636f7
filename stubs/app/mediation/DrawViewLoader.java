// Stand-in for a GroMore adapter internal: the loader of a draw (full-screen feed) ad. It keeps
// the ad, the context it renders in, the rendered view and the wanted size; nothing in the app
// loads draw ads, so there is no mediation layer to tell about a render.
package app.mediation;

import android.content.Context;
import android.view.View;
import java.lang.ref.WeakReference;

public class DrawViewLoader {
    public DrawAd drawAd;
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public View drawView;
    public AdSize adSize = new AdSize(0, 0);

    /** Called once the draw view is made, with its size. */
    public void notifyRenderSuccess(int width, int height) {
    }

    /** A loaded draw ad. */
    public interface DrawAd {
        View getDrawView(Context context);
    }

    /** The wanted size of the draw view, in px. */
    public static final class AdSize {
        public final int width;
        public final int height;

        public AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
