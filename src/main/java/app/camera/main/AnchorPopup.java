/*
 * Builds a popup menu attached to an ImageView and places it relative to that view. The
 * constructor inflates the content and makes sure it has a PopupBackgroundDrawable background.
 * When an activity is given, it also highlights the item that matches the activity's current ratio
 * or timer setting and gives each item a click listener carrying that item's position. show()
 * attaches the background and measures the content, then either posts a task on the anchor or
 * calls updatePosition() directly. updatePosition() turns gravityFlags, the offsets and the screen
 * size into a drop-down offset. dismiss() honours dismissEnabled, while dismissNow() always closes
 * the popup.
 */
package app.camera.main;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import app.task.TaskRunnable;
import com.melsavan.camera.biz.MainActivity;
import util.DensityUtil;
import widget.PopupBackgroundDrawable;

/**
 * Popup menu hung off an ImageView. layoutType 0 builds the aspect-ratio menu and any other value
 * builds the self-timer menu; without an activity the layout is shown as it is. gravityFlags and
 * the offsets decide where show() places it.
 */
public final class AnchorPopup extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Null when the two-argument constructor is used; item binding reads ratioMode or timerSeconds
     * from it.
     */
    public MainActivity activity;
    public int layoutType;

    /**
     * All offsets are relative to this view, and its size and window position are read at
     * placement time, so it must already be laid out.
     */
    public final ImageView anchor;
    // 1/2/4/8 choose the vertical placement, 32/64/128/256/512 the horizontal one
    public int gravityFlags;
    /**
     * Added to the computed offset only when the popup fits on that axis; the clamping branches
     * drop it.
     */
    public int xOffset;
    public int yOffset;
    /**
     * While false, dismiss() does nothing, and that covers taps outside the popup too;
     * dismissNow() still closes it.
     */
    public boolean dismissEnabled;

    public AnchorPopup(MainActivity activity, ImageView anchor, int layoutType) {
        // layoutType 1 inflates the first layout and every other value the second; the same value
        // then picks the item set, with 0 meaning ratios and any other value meaning timer.
        this(activity, anchor, layoutType, layoutType == 1 ? 2131427728 : 2131427729);
    }

    public AnchorPopup(ImageView anchor, int layout) {
        // Uses layoutType 0 with no activity, so the layout is inflated but no item is highlighted
        // or bound.
        this(null, anchor, 0, layout);
    }

    // activity and layoutType have to be set before the menu items are bound
    private AnchorPopup(MainActivity activity, ImageView anchor, int layoutType, int layout) {
        super(anchor.getContext());
        this.layoutType = layoutType;
        this.activity = activity;

        // Inflated without a parent, so layout attributes on the layout's root are not applied.
        View view = LayoutInflater.from(anchor.getContext()).inflate(layout, null);

        dismissEnabled = true;
        this.anchor = anchor;

        // Any other background is replaced, so show() finds a PopupBackgroundDrawable to attach
        // unless the background is changed later.
        if (!(view.getBackground() instanceof PopupBackgroundDrawable)) {
            PopupBackgroundDrawable bg = new PopupBackgroundDrawable();
            bg.setup(view.getContext());
            view.setBackground(bg);
        }

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setContentView(view);

        // Each menu item is optional in the layout. A missing view gets neither a highlight nor a
        // listener; with no activity (the two-argument constructor) no item is bound.
        if (activity != null) switch (layoutType){
            case 0:
                ImageView resolution_1_1 = view.findViewById(2131231032);
                ImageView resolution_1_2 = view.findViewById(2131231031);
                ImageView resolution_9_16 = view.findViewById(2131231033);

                MainActivity itemActivity = this.activity;

                // Only the item for the current ratioMode gets the alternate image; a value
                // outside 0 to 2 leaves all three unchanged.
                if(itemActivity.ratioMode == 0){
                    if(resolution_9_16 != null) resolution_9_16.setImageResource(2131165678);
                } else if (itemActivity.ratioMode == 1) {
                    if(resolution_1_1 != null) resolution_1_1.setImageResource(2131165682);
                }else if (itemActivity.ratioMode == 2) {
                    if(resolution_1_2 != null) resolution_1_2.setImageResource(2131165680);
                }

                // Positions match the ratioMode values tested above: resolution_9_16 is 0,
                // resolution_1_1 is 1 and resolution_1_2 is 2.
                if(resolution_9_16 != null) DensityUtil.setOnClick(resolution_9_16, new RatioItemClickListener(this, itemActivity,0));
                if(resolution_1_1 != null) DensityUtil.setOnClick(resolution_1_1, new RatioItemClickListener(this, itemActivity, 1));
                if(resolution_1_2 != null) DensityUtil.setOnClick(resolution_1_2, new RatioItemClickListener(this, itemActivity, 2));
                break;
            default:
                ImageView flash_mode_auto = view.findViewById(2131231060);
                ImageView flash_mode_on = view.findViewById(2131231058);
                ImageView flash_mode_off = view.findViewById(2131231059);
                ImageView flash_mode_torch = view.findViewById(2131231057);

                MainActivity itemActivity2 = this.activity;
                // timerSeconds is stored as 0, 3, 5 or 10, while the listeners below receive
                // positions 0 to 3, so the two numberings differ.
                if(itemActivity2.timerSeconds == 0){
                    if(flash_mode_auto != null) flash_mode_auto.setImageResource(2131165647);
                } else if (itemActivity2.timerSeconds == 3) {
                    if(flash_mode_on != null) flash_mode_on.setImageResource(2131165645);
                }else if (itemActivity2.timerSeconds == 5) {
                    if(flash_mode_off != null) flash_mode_off.setImageResource(2131165646);
                }else if (itemActivity2.timerSeconds == 10) {
                    if(flash_mode_torch != null) flash_mode_torch.setImageResource(2131165644);
                }

                // Mapping by item: flash_mode_auto is timerSeconds 0 and position 0, flash_mode_on
                // is 3 and 1, flash_mode_off is 5 and 2, flash_mode_torch is 10 and 3; any other
                // stored value highlights nothing.
                if(flash_mode_auto != null) DensityUtil.setOnClick(flash_mode_auto, new TimerItemClickListener(this, itemActivity2,0));
                if(flash_mode_on != null) DensityUtil.setOnClick(flash_mode_on, new TimerItemClickListener(this, itemActivity2, 1));
                if(flash_mode_off != null) DensityUtil.setOnClick(flash_mode_off, new TimerItemClickListener(this, itemActivity2, 2));
                if(flash_mode_torch != null) DensityUtil.setOnClick(flash_mode_torch, new TimerItemClickListener(this, itemActivity2, 3));
                break;
        }

        // 129 is 128 + 1: flag 1 places the popup above the anchor and flag 128 centres it
        // horizontally.
        gravityFlags = 129;
        xOffset = 0;
        yOffset = 0;
        dismissEnabled = true;
        setOnDismissListener(this);

        // Being focusable and outside-touchable with a non-null background lets a tap outside
        // reach dismiss(), which dismissEnabled can block.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With clipping off, the popup is not kept on screen for it, so updatePosition() clamps
        // the position itself.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Whether dismiss() may close the popup; Kotlin callers set it as isDismissEnabled. */
    public boolean isDismissEnabled() {
        return dismissEnabled;
    }

    public void setDismissEnabled(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

    /**
     * True only when every bit of f is set; for example hasFlag(129, 1) and hasFlag(129, 128) are
     * true, while hasFlag(129, 2) is false.
     */
    public static boolean hasFlag(int gravityFlags, int f) {
        return (gravityFlags & f) == f;
    }

    /**
     * Closes the popup even while dismissEnabled is false.
     */
    public void dismissNow() {
        super.dismiss();
    }

    public void show() {
        View view = getContentView();
        Drawable background = view.getBackground();
        if (background instanceof PopupBackgroundDrawable) {
            PopupBackgroundDrawable bg = (PopupBackgroundDrawable) background;
            bg.attach(view);
        }
        // getSize(WRAP_CONTENT) masks -2 to 1073741822, so both AT_MOST specs are effectively
        // unbounded and the measured size is the content's natural size, which updatePosition()
        // reads.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(ViewGroup.LayoutParams.WRAP_CONTENT), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(ViewGroup.LayoutParams.WRAP_CONTENT), View.MeasureSpec.AT_MOST));
        // With flag 1 or 128 set, as in the default 129, placement is handed to a TaskRunnable
        // posted on the anchor's message queue, so it runs after the current work. Otherwise
        // updatePosition() runs at once.
        if ((this.gravityFlags & 1) == 1 || (this.gravityFlags & 128) == 128) {
            Runnable task = new TaskRunnable(10, this);
            anchor.post(task);
            return;
        }
        updatePosition();
    }

    /**
     * Relies on the measurement taken in show(); called without it, the measured sizes may be zero
     * or stale.
     */
    public void updatePosition() {
        int dropX;
        int dropY;
        // Default gravity, changed only by flag 512.
        int gravity = 8388611;

        // Vertical flags are tested in the order 1, 2, 4, 8 and the first match wins; offsets
        // count from the anchor's bottom edge. With an anchor 100 high and a popup 300 high, flag
        // 1 gives -400 (just above), 2 gives -100 (tops aligned), 4 gives -200 (centres aligned),
        // 8 gives -300 (bottoms aligned) and no flag gives 0 (just below).
        if (hasFlag(this.gravityFlags, 1)) {
            dropY = -(this.anchor.getHeight() + getContentView().getMeasuredHeight());
        } else if (hasFlag(this.gravityFlags, 2)) {
            dropY = -this.anchor.getHeight();
        } else if (hasFlag(this.gravityFlags, 4)) {
            dropY = -(this.anchor.getHeight() + getContentView().getMeasuredHeight()) / 2;
        } else if (hasFlag(this.gravityFlags, 8)) {
            dropY = -getContentView().getMeasuredHeight();
        } else {
            dropY = 0;
        }
        // Centred by default; with an anchor 100 wide and a popup 300 wide this is -100. Flags 32,
        // 64, 128, 256 and 512 are tested in that order: 32 gives -300 (left of the anchor), 64
        // gives 0 and 256 gives -200 (right edges aligned).
        dropX = (this.anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
        if (hasFlag(this.gravityFlags, 32)) {
            dropX = -getContentView().getMeasuredWidth();
        } else if (hasFlag(this.gravityFlags, 64)) {
            dropX = 0;
        } else if (hasFlag(this.gravityFlags, 128)) {
            dropX = (this.anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
        } else if (hasFlag(this.gravityFlags, 256)) {
            dropX = this.anchor.getWidth() - getContentView().getMeasuredWidth();
        } else if (hasFlag(this.gravityFlags, 512)) {
            // 8388613 is Gravity.END, which right-aligns the popup on the anchor, so anchorX is
            // moved below to where the popup's left edge then falls.
            dropX = 0;
            gravity = 8388613;
        }
        Point size = new Point();
        anchor.getDisplay().getSize(size);
        // Keep the popup inside the screen
        int[] anchorLoc = new int[2];
        this.anchor.getLocationInWindow(anchorLoc);
        int anchorX = anchorLoc[0];
        // With END gravity, anchorX is set to where the popup's left edge actually falls, so the
        // screen checks below test the real position.
        if (gravity == 8388613) {
            anchorX += this.anchor.getWidth() - getContentView().getMeasuredWidth();
        }
        int anchorY = anchorLoc[1];

        // Example: screen width 1080, anchorX 900, popup 300 wide, dropX -100. targetX is 800 and
        // the right edge is 1100, more than 1080, so dropX becomes 1080 - 300 - 900 = -120 and the
        // popup ends exactly at the screen edge.
        int targetX = (anchorX + dropX) + this.xOffset;
        int targetRightBound = targetX + getContentView().getMeasuredWidth();
        if (targetRightBound > size.x) {
            dropX = (size.x - getContentView().getMeasuredWidth()) - anchorX;
        } else if (targetX < 0) {
            // A popup that would start left of 0 falls back to the anchor-relative start, with
            // xOffset ignored.
            dropX = 0;
        } else {
            dropX = (dropX + this.xOffset) + 0;
        }


        // Y counts from the anchor's bottom, as the drop-down does. Example: anchorY 1700, anchor
        // height 100, dropY 0, popup 300 high, screen 1920 high. The bottom edge would be 2100,
        // more than 1920, so dropY becomes 1920 - 300 - 1800 = -180.
        int targetY = ((anchorY + this.anchor.getHeight()) + dropY) + this.yOffset;
        int targetBottomBound = targetY + getContentView().getMeasuredHeight();
        if (targetBottomBound > size.y) {
            dropY = (size.y - getContentView().getMeasuredHeight()) - (this.anchor.getHeight() + anchorY);
        } else if (targetY < 0) {
            // Puts the popup's top at y = 0.
            dropY = -(this.anchor.getHeight() + anchorY);
        } else {
            dropY = (dropY + this.yOffset) + 0;
        }

        // gravity decides which anchor edge dropX is measured from.
        PopupWindowCompat.showAsDropDown(this, this.anchor, dropX, dropY, gravity);
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        if (this.dismissEnabled) {
            super.dismiss();
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {

    }
}
