/*
 * Three-step indicator that builds its own content: the constructor inflates layout_step_indicator
 * into itself and looks up the three shape views by id. update(state) then colors their
 * backgrounds through each ShapeDrawableBuilder, using -1 (opaque white) for filled steps and 0
 * (transparent) for the step after them. State 0 clears all three. Steps are drawn in order from
 * 1, and each pass whitens its own shape and clears the next; null views, builders or builder
 * results are skipped.
 */
package ui.shape;

import indicator.StepIndicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeView;
import com.pelbezo.spsyxj.R;

public final class TripleShapeLayout
        extends LinearLayout
        implements StepIndicator {

    /**
     * Set from ids in the inflated layout; findViewById gives null for an id the layout lacks, and
     * update skips null shapes.
     */
    public final ShapeView firstShape;
    public final ShapeView secondShape;
    public final ShapeView thirdShape;

    public TripleShapeLayout(Context context) {
        super(context, null, 0);
        // attachToRoot is true, so the layout's views become children of this view; the
        // findViewById lookups below depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_step_indicator, this, true);

        this.firstShape = findViewById(R.id.step_shape_first);
        this.secondShape = findViewById(R.id.step_shape_second);
        this.thirdShape = findViewById(R.id.step_shape_third);
    }

    // Fills shapes 1..state white and clears the one after them; 0 clears all.
    @Override
    public void update(int state) {
        ShapeView first = firstShape;
        ShapeView third = thirdShape;
        ShapeView second = secondShape;

        // Each of the returns below ends the method after the third shape, whichever null check
        // stops the chain, so state 0 never reaches the loop.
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
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        int i = 1;
        // A negative state skips this and leaves all shapes unchanged. Example, state=2: i=1
        // whitens the first shape and clears the second, i=2 whitens the second and clears the
        // third, then the method returns; state=3 goes on to whiten the third as well.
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
                    // Step 3 only whitens the third shape because nothing follows it. Any i above
                    // 3 matches no branch, so state 5 draws the same as state 3 after counting
                    // through.
                    if (i == 3 && third != null) {
                        ShapeDrawableBuilder builder = third.getShapeDrawableBuilder();
                        if (builder != null) {
                            ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                            if (colored != null) {
                                colored.intoBackground();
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
                // Shapes past state+1 are left as they were; e.g. update(3) followed by update(1)
                // keeps the third shape white.
                if (i == state) {
                    return;
                } else {
                    i++;
                }
            }
        }
    }
}
