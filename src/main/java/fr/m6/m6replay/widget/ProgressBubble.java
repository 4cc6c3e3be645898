/*
 * Vertical bubble inflated from a layout holding a text view and an arrow image. setProgressText
 * sets the label, and setColor paints both the text background and the arrow in one color.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;

/**
 * Bubble displaying a progress text
 *
 */
public class ProgressBubble extends LinearLayout {
    public TextView text;
    public ImageView arrow;

    public ProgressBubble(Context context) {
        super(context);
        init(context);
    }

    public ProgressBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProgressBubble(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // Inflated before the lookups below, which search the new children.
        LayoutInflater.from(context).inflate(LayoutResources.progress_bubble, this, true);
        setOrientation(LinearLayout.VERTICAL);

        text = (TextView) findViewById(ViewIds.bubble_text);
        arrow = (ImageView) findViewById(ViewIds.bubble_arrow);
    }

    public void setProgressText(String text) {
        this.text.setText(text);
    }

    public void setColor(int color) {
        text.setBackgroundColor(color);
        // The arrow's drawable must be a RotateDrawable that wraps a GradientDrawable; any other
        // drawable makes these casts throw ClassCastException.
        RotateDrawable rotateDrawable = (RotateDrawable) arrow.getDrawable();
        GradientDrawable gradient = (GradientDrawable) rotateDrawable.getDrawable();
        // A RotateDrawable with no inner drawable leaves the arrow uncolored, while the text
        // background still changes.
        if (gradient != null) {
            gradient.setColor(color);
        }
    }
}
