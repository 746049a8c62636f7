package app.bars;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The immersive-bar state of one screen, which TaskRunnable's bar jobs (its Activity constructor,
 * kind 8, refreshBarIfAttached, onResumeBar, releaseBar and reapplyBar) keep in step with the
 * screen's life. ImmersionBar draws the bars.
 */
public class BarDelegate {
    /** The screens whose bars are set up; a released screen leaves the list. */
    public static final List<BarDelegate> listeners = new ArrayList<>();

    /** The screen. */
    public Activity a;
    /** The bars of the screen that holds this one (a dialog's activity), or null. */
    public BarDelegate e;
    /** The bars belong to a fragment. */
    public boolean f;
    /** The bars belong to a dialog. */
    public boolean g;
    /** What the bars should look like. */
    public final Params h = new Params();
    /** The bars have been set up. */
    public boolean m;
    /** The status and navigation bar heights, in px, as last measured. */
    public int[] heights = new int[2];

    /** The bar settings. */
    public static class Params {
        /** On EMUI 3.x the bars are set up again when the configuration changes. */
        public boolean p;
        /** On EMUI 3.x the bars are set up again on resume. */
        public boolean q;
        /** Which bars are hidden: 1 status, 2 navigation, 3 both, 4 none. */
        public int s = 4;
    }

    public BarDelegate(Activity activity) {
        a = activity;
    }

    public Activity getActivity() {
        return a;
    }

    /** The status and navigation bar heights of the screen, in px. */
    public static int[] measure(Activity activity) {
        return new int[]{ImmersionBar.getStatusBarHeight(activity), ImmersionBar.getNavigationBarHeight(activity)};
    }

    /** Measures the bars again. */
    public void m() {
        heights = measure(a);
    }

    /** Sets the bars up. */
    public void e() {
        ImmersionBar.with(a).init();
        m = true;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    /** Lays the screen out against the bars again, once they are set up. */
    public void d() {
        if (m) {
            ImmersionBar.with(a).init();
        }
    }

    /** Hides or shows the bars as {@link Params#s} says. */
    public void h() {
        ImmersionBar.with(a).hideBar(BarHide.values()[h.s - 1]).init();
    }
}
