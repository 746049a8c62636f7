/*
 * Draws a four-step indicator: update(state) repaints each shape view's background through its
 * ShapeDrawableBuilder, using fill color -1 (opaque white) for filled steps and 0 (fully
 * transparent) for cleared ones. The four shape fields are public and the constructor does not set
 * them; update reads them once and skips any null view, null builder or null result from
 * setSolidColor. Filling walks the steps upward from 1, and each pass whitens its own shape and
 * clears the next one.
 */
package ui.shape;

import indicator.StepIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeView;

public final class QuadShapeLayout
        extends LinearLayout
        implements StepIndicator {

    /**
     * Steps 1 to 4 in order; update maps step i to the i-th of these fields.
     */
    public ShapeView firstShape;
    public ShapeView secondShape;
    public ShapeView thirdShape;
    public ShapeView fourthShape;

    // Fills shapes 1..state white and clears the one after them; 0 clears all.
    @Override
    public void update(int state) {
        // The pass works only on these local copies, so a field assigned during the pass has no
        // effect until the next call.
        ShapeView first = firstShape;
        ShapeView fourth = fourthShape;
        ShapeView third = thirdShape;
        ShapeView second = secondShape;

        // State 0 clears each non-null shape, whatever color it had before.
        if (state == 0) {
            if (first != null) {
                ShapeDrawableBuilder builder = first.getShapeDrawableBuilder();
                if (builder != null) {
                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                    if (colored != null) {
                        colored.intoBackground();
                    }
                }
            }
            if (second != null) {
                ShapeDrawableBuilder builder = second.getShapeDrawableBuilder();
                if (builder != null) {
                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                    if (colored != null) {
                        colored.intoBackground();
                    }
                }
            }
            if (third != null) {
                ShapeDrawableBuilder builder = third.getShapeDrawableBuilder();
                if (builder != null) {
                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                    if (colored != null) {
                        colored.intoBackground();
                    }
                }
            }
            if (fourth != null) {
                ShapeDrawableBuilder builder = fourth.getShapeDrawableBuilder();
                if (builder != null) {
                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                    if (colored != null) {
                        colored.intoBackground();
                    }
                }
            }
        } else {
            // A negative state fails this test and leaves every shape unchanged. Otherwise i runs
            // from 1 to state; step i clears shape i+1 and step i+1 then whitens it, so only the
            // shape right after the last filled one stays cleared. Example, state=3: shape 1
            // white, shape 2 cleared then white, shape 3 cleared then white, shape 4 cleared.
            int i = 1;
            if (1 <= state) {
                while (true) {
                    if (i == 1) {
                        if (first != null) {
                            ShapeDrawableBuilder builder = first.getShapeDrawableBuilder();
                            if (builder != null) {
                                ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                if (colored != null) {
                                    colored.intoBackground();
                                }
                            }
                        }
                        if (second != null) {
                            ShapeDrawableBuilder builder = second.getShapeDrawableBuilder();
                            if (builder != null) {
                                ShapeDrawableBuilder colored = builder.setSolidColor(0);
                                if (colored != null) {
                                    colored.intoBackground();
                                }
                            }
                        }
                    } else if (i != 2) {
                        if (i != 3) {
                            // Step 4 has no next shape to clear. Any i above 4 matches no branch,
                            // so the loop only counts up to state, and state 6 ends the same as
                            // state 4.
                            if (i == 4 && fourth != null) {
                                ShapeDrawableBuilder builder = fourth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                    if (colored != null) {
                                        colored.intoBackground();
                                    }
                                }
                            }
                        } else {
                            if (third != null) {
                                ShapeDrawableBuilder builder = third.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                    if (colored != null) {
                                        colored.intoBackground();
                                    }
                                }
                            }
                            if (fourth != null) {
                                ShapeDrawableBuilder builder = fourth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                                    if (colored != null) {
                                        colored.intoBackground();
                                    }
                                }
                            }
                        }
                    } else {
                        if (second != null) {
                            ShapeDrawableBuilder builder = second.getShapeDrawableBuilder();
                            if (builder != null) {
                                ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                if (colored != null) {
                                    colored.intoBackground();
                                }
                            }
                        }
                        if (third != null) {
                            ShapeDrawableBuilder builder = third.getShapeDrawableBuilder();
                            if (builder != null) {
                                ShapeDrawableBuilder colored = builder.setSolidColor(0);
                                if (colored != null) {
                                    colored.intoBackground();
                                }
                            }
                        }
                    }
                    // Shapes past state+1 are never touched here, so they keep whatever color an
                    // earlier call gave them; e.g. after update(4), update(2) leaves the fourth
                    // shape white.
                    if (i == state) {
                        return;
                    } else {
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Only passes the arguments to LinearLayout; no child views are inflated or looked up here, so
     * the shape fields stay null until they are assigned.
     */
    public QuadShapeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
