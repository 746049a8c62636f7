// Stand-in for the ShapeView library's drawable builder: paints a view's background as a real
// GradientDrawable.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /**
     * Sets the view's background to a GradientDrawable filled with the solid colour. A background
     * that is already a GradientDrawable (a shape from XML) keeps its corners and stroke and only
     * takes the new fill.
     */
    public void intoBackground() {
        Drawable background = view.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate()
                : new GradientDrawable();
        drawable.setColor(solidColor);
        view.setBackground(drawable);
    }
}
