// Stand-in for the sticker-view library's view: a FrameLayout that draws stickers over its children,
// lets a finger move (and two fingers zoom and rotate) them, shows corner icons on the current
// sticker, and renders itself with the stickers, without the icons, into a bitmap for saving.
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of stickers drawn in order over the layout's children, the last one on top, plus a
 * current sticker that gets a white border and the corner icons. A touch down picks an icon or the
 * topmost sticker under the finger and sets a mode. Moves then either pass to the icon's action or
 * rebuild the sticker's matrix from the copy taken at the down: one finger drags it, and two
 * fingers zoom and rotate it about their midpoint.
 */
public class StickerView extends FrameLayout {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ICON = 3;
    private static final float CLICK_SLOP = 8f;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float[] point = new float[2];
    private final float[] corners = new float[8];
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener stickerListener;
    private boolean constrained;
    private boolean exporting;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float midX;
    private float midY;
    private float downDistance;
    private float downAngle;

    /** Told about what happens to stickers. Every method does nothing unless overridden. */
    public interface OnStickerOperationListener {
        /**
         * Each callback here does nothing unless overridden. The library's listener declares its
         * methods abstract, so an implementation must supply every one, and it has more callbacks
         * than these six.
         */
        default void onStickerAdded(Sticker sticker) {
        }

        default void onStickerClicked(Sticker sticker) {
        }

        default void onStickerDeleted(Sticker sticker) {
        }

        default void onStickerDragFinished(Sticker sticker) {
        }

        default void onStickerZoomFinished(Sticker sticker) {
        }

        default void onStickerFlipped(Sticker sticker) {
        }
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    /** When true, a sticker's centre is kept inside the view. */
    public boolean getConstrained() {
        return constrained;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public OnStickerOperationListener getStickerListener() {
        return stickerListener;
    }

    public void setStickerListener(OnStickerOperationListener listener) {
        this.stickerListener = listener;
    }

    /** The icons shown on the current sticker, in place of any set before. */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Adds the sticker on top, centred and shrunk to fit the view, and makes it current. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        place(sticker);
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        if (stickerListener != null) {
            stickerListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return currentSticker != null && remove(currentSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    /** Mirrors the current sticker left to right. */
    public void flipCurrentSticker() {
        // This takes no direction and mirrors only left to right. The library's flipCurrentSticker
        // takes a direction flag for a horizontal or a vertical flip.
        if (currentSticker == null) {
            return;
        }
        currentSticker.flip();
        if (stickerListener != null) {
            stickerListener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    /**
     * Zooms and rotates the current sticker about its centre, following the finger that went down
     * on one of its icons: for an icon's move action.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null || downDistance == 0f) {
            return;
        }
        float distance = distance(midX, midY, event.getX(), event.getY());
        float angle = angle(midX, midY, event.getX(), event.getY());
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(distance / downDistance, distance / downDistance, midX, midY);
        matrix.postRotate(angle - downAngle, midX, midY);
        invalidate();
    }

    /** The view as shown, stickers included and icons left out, at the view's size (at least 1x1). */
    public Bitmap createBitmap() {
        // The size is raised to at least 1x1. The library passes the view's size straight to
        // Bitmap.createBitmap, which throws on a zero width or height. The current sticker also
        // stays selected here, whereas the library clears it before drawing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        exporting = true;
        try {
            draw(new Canvas(bitmap));
        } finally {
            exporting = false;
        }
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            place(sticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (exporting || currentSticker == null) {
            return;
        }
        mapCorners(currentSticker);
        for (int i = 0; i < 4; i++) {
            int next = i == 0 ? 1 : i == 1 ? 3 : i == 3 ? 2 : 0;
            canvas.drawLine(corners[2 * i], corners[2 * i + 1], corners[2 * next], corners[2 * next + 1],
                    borderPaint);
        }
        moveIcons();
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null
                    || findSticker(event.getX(), event.getY()) != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null && mode == DRAG && event.getPointerCount() >= 2) {
                    mode = ZOOM;
                    downMatrix.set(currentSticker.getMatrix());
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    mode = NONE;
                    if (stickerListener != null && currentSticker != null) {
                        stickerListener.onStickerZoomFinished(currentSticker);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    private boolean onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        BitmapStickerIcon icon = findIcon(downX, downY);
        if (icon != null) {
            mode = ICON;
            currentIcon = icon;
            downMatrix.set(currentSticker.getMatrix());
            currentSticker.getCenter(point);
            midX = point[0];
            midY = point[1];
            downDistance = distance(midX, midY, downX, downY);
            downAngle = angle(midX, midY, downX, downY);
            if (icon.getIconEvent() != null) {
                icon.getIconEvent().onActionDown(this, event);
            }
            return true;
        }
        Sticker sticker = findSticker(downX, downY);
        if (sticker == null) {
            mode = NONE;
            if (currentSticker != null) {
                currentSticker = null;
                invalidate();
            }
            return false;
        }
        stickers.remove(sticker);
        stickers.add(sticker);
        currentSticker = sticker;
        downMatrix.set(sticker.getMatrix());
        mode = DRAG;
        invalidate();
        return true;
    }

    private void onMove(MotionEvent event) {
        if (mode == ICON) {
            if (currentIcon != null && currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onActionMove(this, event);
            }
        } else if (mode == DRAG && currentSticker != null) {
            Matrix matrix = currentSticker.getMatrix();
            matrix.set(downMatrix);
            matrix.postTranslate(event.getX() - downX, event.getY() - downY);
            constrain(currentSticker);
            invalidate();
        } else if (mode == ZOOM && currentSticker != null && event.getPointerCount() >= 2
                && downDistance > 0f) {
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / downDistance;
            float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - downAngle;
            Matrix matrix = currentSticker.getMatrix();
            matrix.set(downMatrix);
            matrix.postScale(scale, scale, midX, midY);
            matrix.postRotate(rotation, midX, midY);
            invalidate();
        }
    }

    private void onUp(MotionEvent event) {
        if (mode == ICON && currentIcon != null) {
            BitmapStickerIcon icon = currentIcon;
            currentIcon = null;
            mode = NONE;
            if (icon.getIconEvent() != null) {
                icon.getIconEvent().onActionUp(this, event);
            }
        } else if (mode == DRAG && currentSticker != null) {
            mode = NONE;
            if (stickerListener != null) {
                if (distance(downX, downY, event.getX(), event.getY()) < CLICK_SLOP) {
                    stickerListener.onStickerClicked(currentSticker);
                } else {
                    stickerListener.onStickerDragFinished(currentSticker);
                }
            }
        } else {
            mode = NONE;
        }
        invalidate();
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        moveIcons();
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** Puts each icon on its corner of the current sticker. */
    private void moveIcons() {
        mapCorners(currentSticker);
        for (BitmapStickerIcon icon : icons) {
            int corner = Math.max(0, Math.min(3, icon.getPosition()));
            icon.moveTo(corners[2 * corner], corners[2 * corner + 1]);
        }
    }

    /** Corners in icon-position order: left top, right top, left bottom, right bottom. */
    private void mapCorners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        corners[0] = 0f;
        corners[1] = 0f;
        corners[2] = w;
        corners[3] = 0f;
        corners[4] = 0f;
        corners[5] = h;
        corners[6] = w;
        corners[7] = h;
        sticker.getMatrix().mapPoints(corners);
    }

    /** Centres the sticker and shrinks it to fit, once the view has a size. */
    private void place(Sticker sticker) {
        if (sticker.placed || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(),
                getHeight() / (float) sticker.getHeight()));
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.placed = true;
    }

    private void constrain(Sticker sticker) {
        if (!constrained) {
            return;
        }
        sticker.getCenter(point);
        float dx = point[0] < 0 ? -point[0] : point[0] > getWidth() ? getWidth() - point[0] : 0f;
        float dy = point[1] < 0 ? -point[1] : point[1] > getHeight() ? getHeight() - point[1] : 0f;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
