/*
 * Draws a six-step indicator: update(state) repaints each shape view's background through its
 * ShapeDrawableBuilder, using fill color -1 (opaque white) for filled steps and 0 (fully
 * transparent) for cleared ones. The six public shape fields are not set by the constructor;
 * update reads them once into locals and skips any null view, null builder or null builder result.
 * State 0 clears all six. A positive state runs a loop that draws steps 1 through state in order,
 * where each step whitens its own shape and clears the next one, so the later step overwrites that
 * clear.
 */
package ui.shape;

import indicator.StepIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeView;

public final class SixShapeLayout
        extends LinearLayout
        implements StepIndicator {

    /**
     * Steps 1 to 6 in order; case i of the switch in update whitens the i-th field and clears the
     * (i+1)-th.
     */
    public ShapeView firstShape;
    public ShapeView secondShape;
    public ShapeView thirdShape;
    public ShapeView fourthShape;
    public ShapeView fifthShape;
    public ShapeView sixthShape;

    // Fills shapes 1..state white and clears the one after them; 0 clears all.
    @Override
    public void update(int state) {
        // The pass uses only these local copies, so reassigning a field during the pass has no
        // effect until the next call.
        ShapeView first = firstShape;
        ShapeView sixth = sixthShape;
        ShapeView fifth = fifthShape;
        ShapeView fourth = fourthShape;
        ShapeView third = thirdShape;
        ShapeView second = secondShape;

        // State 0 clears every non-null shape; no other state ever clears the first shape, since
        // step i only clears shape i+1.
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
            if (fifth != null) {
                ShapeDrawableBuilder builder = fifth.getShapeDrawableBuilder();
                if (builder != null) {
                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                    if (colored != null) {
                        colored.intoBackground();
                    }
                }
            }
            if (sixth != null) {
                ShapeDrawableBuilder builder = sixth.getShapeDrawableBuilder();
                if (builder != null) {
                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                    if (colored != null) {
                        colored.intoBackground();
                    }
                }
            }
        } else {
            // A negative state fails this test and leaves all shapes unchanged. Otherwise i counts
            // from 1 up to state. Example, state=4: step 1 whitens 1 and clears 2, step 2 whitens
            // 2 and clears 3, step 3 whitens 3 and clears 4, step 4 whitens 4 and clears 5, then
            // the loop returns, leaving 1-4 white and 5 cleared.
            int i = 1;
            if (1 <= state) {
                while (true) {
                    // Every break inside a case leaves only the switch, not the while loop, so the
                    // end-of-step check below runs whichever null check ended the case.
                    switch (i) {
                        case 1:
                            if (first != null) {
                                ShapeDrawableBuilder builder = first.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                    if (colored != null) {
                                        colored.intoBackground();
                                    }
                                }
                            }
                            // Clearing the next shape is provisional: when state is larger, the
                            // next case paints it white again.
                            if (second != null) {
                                ShapeDrawableBuilder builder = second.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                                    if (colored != null) {
                                        colored.intoBackground();
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                        // Step 2 whitens the second shape and clears the third.
                        case 2:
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
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                        // Step 3 whitens the third shape and clears the fourth.
                        case 3:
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
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                        // Step 4 whitens the fourth shape and clears the fifth.
                        case 4:
                            if (fourth != null) {
                                ShapeDrawableBuilder builder = fourth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                    if (colored != null) {
                                        colored.intoBackground();
                                    }
                                }
                            }
                            if (fifth != null) {
                                ShapeDrawableBuilder builder = fifth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                                    if (colored != null) {
                                        colored.intoBackground();
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                        // Step 5 clears the sixth shape, which stays cleared only when state is
                        // exactly 5.
                        case 5:
                            if (fifth != null) {
                                ShapeDrawableBuilder builder = fifth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                    if (colored != null) {
                                        colored.intoBackground();
                                    }
                                }
                            }
                            if (sixth != null) {
                                ShapeDrawableBuilder builder = sixth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(0);
                                    if (colored != null) {
                                        colored.intoBackground();
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                        // The last step has no shape after it, so it only whitens the sixth. For
                        // any i above 6 no case matches, and the loop just counts on until i
                        // equals state.
                        case 6:
                            if (sixth != null) {
                                ShapeDrawableBuilder builder = sixth.getShapeDrawableBuilder();
                                if (builder != null) {
                                    ShapeDrawableBuilder colored = builder.setSolidColor(-1);
                                    if (colored != null) {
                                        colored.intoBackground();
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                    // Stops once step state has been drawn. Shapes beyond state+1 are never
                    // visited, so they keep earlier colors; e.g. update(6) followed by update(3)
                    // leaves the fifth and sixth white.
                    if (i == state) {
                        return;
                    }
                    // Since state is at least 1 here and i starts at 1 and grows by one, i reaches
                    // state exactly.
                    i++;
                }
            }
        }
    }

    /**
     * Only forwards the arguments to LinearLayout; nothing is inflated or looked up, so all six
     * shape fields stay null until assigned.
     */
    public SixShapeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
