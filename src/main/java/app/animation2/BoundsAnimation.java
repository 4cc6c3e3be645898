/*
 * Moves a view from the bounds it has when constructed to target bounds, applying interpolated
 * edges on each animation frame. The start edges are read once in the constructor, so later layout
 * changes do not move the starting point. Each frame sets the edges directly on the view and
 * pushes them down its chain of first children.
 */
package app.animation2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import animation.CancellableJob;

import fr.m6.m6replay.util.ViewUtils;

/**
 * Animate view bounds.
 */
public class BoundsAnimation extends CancellableJob {
    public View view;
    @Override
    public final void applyTransformation(float normalizedTime, Transformation transformation) {
        // Frames that arrive after the job stops running are ignored, which leaves the view at the
        // last bounds applied.
        if (!isRunning()) {
            return;
        }

        interpolate(normalizedTime);
    }

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int targetLeft;
    public int targetTop;
    public int targetRight;
    public int targetBottom;

    public BoundsAnimation(View view, int left, int top, int right, int bottom, boolean fast) {
        this.view = view;
        // The start edges come from the view's current position; the constructor arguments become
        // the targets.
        this.left = view.getLeft();
        this.top = view.getTop();
        this.right = view.getRight();
        this.bottom = view.getBottom();
        this.targetLeft = left;
        this.targetTop = top;
        this.targetRight = right;
        this.targetBottom = bottom;
    }

    /**
     * Sets the edges on the view, then on its first child, then on that child's first child and so
     * on, converting to each child's parent-relative coordinates; other children are left
     * unchanged.
     */
    public static void setBounds(View view, int left, int top, int right, int bottom) {
        View target = view;
        do {
            target.setLeft(left);
            target.setTop(top);
            target.setRight(right);
            target.setBottom(bottom);

            // The first child follows, in coordinates relative to its parent
            if (target instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) target;
                if (viewGroup.getChildCount() > 0) {
                    View child = viewGroup.getChildAt(0);

                    // The edges were just set, so getLeft and getTop equal left and top and the
                    // child's origin lands at zero: a parent set to 100,50,300,250 gives its child
                    // 0,0,200,200.
                    left -= target.getLeft();
                    top -= target.getTop();
                    right -= target.getLeft();
                    bottom -= target.getTop();

                    target = child;
                    continue;
                }
            }
            // The walk stops at a view that is not a group or has no children.
            target = null;
        } while (target != null);
    }

    public void interpolate(float interpolatedTime) {
        // Each edge is interpolated on its own, so width and height change as the edges move.
        int left = ViewUtils.lerp(this.left, this.targetLeft, interpolatedTime);
        int top = ViewUtils.lerp(this.top, this.targetTop, interpolatedTime);
        int right = ViewUtils.lerp(this.right, this.targetRight, interpolatedTime);
        int bottom = ViewUtils.lerp(this.bottom, this.targetBottom, interpolatedTime);

        setBounds(view, left, top, right, bottom);
    }

}
