// Stand-in for the sticker-view library's text sticker: one or more lines of text in one colour and
// size, sized to fit the text.
package sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws its text line by line with one paint.
 */
public class TextSticker extends Sticker {
    private static final int PADDING = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    /**
     * Built from the text, unlike the library's, which takes a Context and gets text by setText.
     */
    public TextSticker(String text) {
        this.text = text == null ? "" : text;
        paint.setColor(Color.WHITE);
        paint.setTextSize(48f);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    private String[] lines() {
        return text.split("\n", -1);
    }

    private float lineHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public int getWidth() {
        float widest = 0f;
        for (String line : lines()) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return Math.max(1, (int) Math.ceil(widest) + 2 * PADDING);
    }

    @Override
    public int getHeight() {
        return Math.max(1, (int) Math.ceil(lineHeight() * lines().length) + 2 * PADDING);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float baseline = PADDING - paint.getFontMetrics().ascent;
        for (String line : lines()) {
            canvas.drawText(line, PADDING, baseline, paint);
            baseline += lineHeight();
        }
    }
}
