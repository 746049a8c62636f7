// Stand-in for the sticker-view library's sticker: content of a fixed size placed on the view by a
// matrix (move, zoom, rotate, flip), drawn and hit-tested through that matrix.
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private boolean flipped;
    boolean placed;

    /** The content's own width, before the matrix. */
    public abstract int getWidth();

    /** The content's own height, before the matrix. */
    public abstract int getHeight();

    /** Draws the content into (0, 0, getWidth(), getHeight()). */
    protected abstract void drawContent(Canvas canvas);

    /** Maps the content onto the view. Changes to it move the sticker. */
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /** Mirrors the content left to right in place. */
    public void flip() {
        matrix.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        flipped = !flipped;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** Whether the view point (x, y) lies on the sticker. */
    public boolean contains(float x, float y) {
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** The view position of a content point (x, y), written into out[0] and out[1]. */
    public void mapPoint(float x, float y, float[] out) {
        out[0] = x;
        out[1] = y;
        matrix.mapPoints(out);
    }

    /** The view position of the content's centre, written into out[0] and out[1]. */
    public void getCenter(float[] out) {
        mapPoint(getWidth() / 2f, getHeight() / 2f, out);
    }
}
