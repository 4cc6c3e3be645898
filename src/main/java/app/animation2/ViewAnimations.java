package app.animation2;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import fr.m6.m6replay.util.ViewUtils;
import app.ui.ConfigUpdateInfo;
import app.ui.IntStyleProperty;

/**
 * Supplies properties and a matrix evaluator for animating view edges and image matrices, and
 * picks which bounds animation class to use for a view. The four edge properties read through the
 * View getters and write through setters wrapped by ConfigUpdateInfo.asIntProperty. This lets them
 * serve where an Integer property of a View is expected.
 */
public final class ViewAnimations {
    /**
     * Reads and writes the matrix of an ImageView, and any other object fails the cast.
     */
    public static final Property imageMatrixProperty = new Property(Matrix.class, "imageMatrix") {
        @Override
        public Object get(Object object) {
            return ((ImageView) object).getImageMatrix();
        }

        @Override
        public void set(Object object, Object value) {
            ((ImageView) object).setImageMatrix((Matrix) value);
        }
    };

    /**
     * setIntValue receives a primitive int for the write, while get returns the boxed left edge;
     * top, right and bottom below follow the same pattern.
     */
    public static final Property<View, Integer> leftProperty = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("left") {
        @Override
        public void setIntValue(Object object, int value) {
            ((View) object).setLeft(value);
        }

        @Override
        public Object get(Object object) {
            return ((View) object).getLeft();
        }
    });

    public static final Property<View, Integer> topProperty = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("top") {
        @Override
        public void setIntValue(Object object, int value) {
            ((View) object).setTop(value);
        }

        @Override
        public Object get(Object object) {
            return ((View) object).getTop();
        }
    });

    public static final Property<View, Integer> rightProperty = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("right") {
        @Override
        public void setIntValue(Object object, int value) {
            ((View) object).setRight(value);
        }

        @Override
        public Object get(Object object) {
            return ((View) object).getRight();
        }
    });

    public static final Property<View, Integer> bottomProperty = ConfigUpdateInfo.asIntProperty(new IntStyleProperty("bottom") {
        @Override
        public void setIntValue(Object object, int value) {
            ((View) object).setBottom(value);
        }

        @Override
        public Object get(Object object) {
            return ((View) object).getBottom();
        }
    });

    /**
     * Blends two matrices through ViewUtils.lerp into a single matrix that is reused across calls.
     */
    public static final class MatrixEvaluator implements TypeEvaluator {
        public final Matrix tempMatrix;

        public MatrixEvaluator() {
            tempMatrix = new Matrix();
        }

        @Override
        public Object evaluate(float fraction, Object start, Object end) {
            // The result is written into tempMatrix and returned, so each call overwrites the
            // matrix from the previous one; callers must copy it if they keep it, and two
            // animations running at once should not share one evaluator.
            ViewUtils.lerp((Matrix) start, (Matrix) end, fraction, tempMatrix);
            return tempMatrix;
        }
    }

    /**
     * fast is passed to the animation constructor unchanged.
     */
    public static BoundsAnimation createViewAnimation(View view, int left, int top, int right, int bottom, boolean fast) {
        if (view instanceof ImageView) {
            return new ImageViewBoundsAnimation((ImageView) view, left, top, right, bottom, fast);
        } else {
            return new BoundsAnimation(view, left, top, right, bottom, fast);
        }
    }
}
