/*
 * Creates a PrecomputedText parameters builder for a paint; PrecomputedText requires Android API
 * level 28 or higher.
 */
package openid;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
