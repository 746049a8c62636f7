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
    public static final List<BarDelegate> active = new ArrayList<>();

    /** The screen. */
    public Activity activity;
    /** The bars of the screen that holds this one (a dialog's activity), or null. */
    public BarDelegate host;
    /** The bars belong to a fragment. */
    public boolean inFragment;
    /** The bars belong to a dialog. */
    public boolean inDialog;
    /** What the bars should look like. */
    public final Params params = new Params();
    /** The bars have been set up. */
    public boolean initialized;
    /** The status and navigation bar heights, in px, as last measured. */
    public int[] heights = new int[2];

    /** The bar settings. */
    public static class Params {
        /** On EMUI 3.x the bars are set up again on resume (onResumeBar). */
        public boolean resetOnResume;
        /** On EMUI 3.x the bars are set up again when they are reapplied (reapplyBar). */
        public boolean resetOnReapply;
        /** Which bars are hidden: 1 status, 2 navigation, 3 both, 4 none. */
        public int barHide = 4;
    }

    public BarDelegate(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The status and navigation bar heights of the screen, in px. */
    public static int[] measure(Activity activity) {
        return new int[]{ImmersionBar.getStatusBarHeight(activity), ImmersionBar.getNavigationBarHeight(activity)};
    }

    /** Measures the bars again. */
    public void remeasure() {
        heights = measure(activity);
    }

    /** Sets the bars up. */
    public void setUp() {
        ImmersionBar.with(activity).init();
        initialized = true;
        if (!active.contains(this)) {
            active.add(this);
        }
    }

    /** Lays the screen out against the bars again, once they are set up. */
    public void refresh() {
        if (initialized) {
            ImmersionBar.with(activity).init();
        }
    }

    /** Hides or shows the bars as {@link Params#barHide} says. */
    public void applyBarHide() {
        ImmersionBar.with(activity).hideBar(BarHide.values()[params.barHide - 1]).init();
    }
}
