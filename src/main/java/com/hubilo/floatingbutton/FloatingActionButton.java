/*
 * Builds the button's background from two oval GradientDrawables inside a StateListDrawable and
 * rebuilds it whenever a colour setter runs, so a new colour shows at once.
 */
package com.hubilo.floatingbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round image button of the app's floating menu. Its background is a circle in the normal
 * colour, and in the pressed colour while pressed.
 */
public class FloatingActionButton extends ImageButton {
    /**
     * Opaque ARGB defaults, used until setColorNormal or setColorPressed replaces them.
     */
    private int colorNormal = 0xFF292C33;
    private int colorPressed = 0xFF1B1D22;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the constructor so a button made in code or inflated from XML has its circle
        // before any setter runs.
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // Pressed must be added before the empty state set: a StateListDrawable uses the first
        // entry that matches, and the empty set matches every state, so added first it would hide
        // the pressed colour.
        background.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        background.addState(new int[0], circle(colorNormal));
        setBackground(background);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
