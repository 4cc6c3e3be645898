/*
 * Base ConstraintHelper that passes its own visibility and elevation on to the views it
 * references. init() records whether the layout XML set android:visibility or android:elevation.
 * When the helper is attached to a ConstraintLayout, only those flagged properties are applied to
 * each referenced child. Subclasses can hook layout passes through onLayoutPass().
 */
package app.widget.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.content2.Layout2;
import hu.welnovik.android.rtlmost.R;

public abstract class VisibilityHelper extends androidx.constraintlayout.widget.ConstraintHelper {

    /**
     * True only when android:visibility appears on this helper in XML.
     */
    public boolean hasVisibilityAttr;
    public boolean hasElevationAttr;

    public VisibilityHelper(Context context) {
        super(context);
    }

    public VisibilityHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Reads the ConstraintLayout_Layout styleable and scans only the attributes actually
            // present in the XML.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);

            int N = a.getIndexCount();

            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);

                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    hasVisibilityAttr = true;
                } else if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    hasElevationAttr = true;
                }
            }

            // The TypedArray must be recycled once it has been read.
            a.recycle();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Re-applies layout features so a change made in code also reaches the referenced views.
        applyLayoutFeatures();
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        applyLayoutFeatures();
    }

    @Override
    public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    /**
     * Does nothing by default; subclasses override it to act on a layout pass.
     */
    public void onLayoutPass(Layout2 helper, int widthMeasureSpec, int heightMeasureSpec) {
        // To override
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without either XML flag, the referenced views are left alone.
        if (hasVisibilityAttr || hasElevationAttr) {
            ViewParent parent = getParent();

            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();

                // mCount and mIds come from ConstraintHelper and hold the referenced view ids. An
                // id with no view in the container is skipped.
                for (int i = 0; i < mCount; i++) {
                    View child = container.getViewById(mIds[i]);

                    if (child != null) {
                        if (hasVisibilityAttr) {
                            child.setVisibility(visibility);
                        }

                        // Example: a helper elevation of 4 and a child translationZ of 2 give a
                        // new translationZ of 6. An elevation of 0 or less is not applied.
                        if (hasElevationAttr && elevation > 0) {
                            // raise the referenced views by this helper's elevation
                            child.setTranslationZ(child.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

}
