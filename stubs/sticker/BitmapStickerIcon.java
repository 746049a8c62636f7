// Stand-in for the sticker-view library's icon: a drawable shown at one corner of the current
// sticker (LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM or RIGHT_BOTTOM), with the action its touch runs.
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    private static final float DEFAULT_RADIUS = 30f;

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    /** One of LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM. */
    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Half the drawable's larger side: the icon's touch radius. */
    public float getRadius() {
        if (drawable == null) {
            return DEFAULT_RADIUS;
        }
        int size = Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return size > 0 ? size / 2f : DEFAULT_RADIUS;
    }

    /** Draws the icon centred on where it was last moved to. */
    void draw(Canvas canvas) {
        if (drawable != null) {
            int radius = (int) getRadius();
            drawable.setBounds((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
            drawable.draw(canvas);
        }
    }

    /** Sets where the icon is, in view coordinates. */
    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        float radius = getRadius();
        return dx * dx + dy * dy <= radius * radius;
    }
}
