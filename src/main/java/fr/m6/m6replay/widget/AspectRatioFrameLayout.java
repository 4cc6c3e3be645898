package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that has a given aspect ratio.<br/>
 * The aspect ratio is achieved only using the size of the layout. This means that if you provide
 * a bad size spec, the layout size will be wrong.<br/>
 * If you don't want aspect ratio feature but used the View to have the same behavior, use {@link
 * #setRatioEnabled(boolean)}
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public AspectRatioMeasurer ratioHelper;
    // Avoid allocation
    public int[] mMeasuredSize;

    public AspectRatioFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        mMeasuredSize = new int[2];

        ratioHelper = new AspectRatioMeasurer(this);
        ratioHelper.readAttributes(context, attrs);
    }

    /**
     * @return the ratio between width and height (width / height)
     */
    public float getRatio() {
        return ratioHelper.ratio;
    }

    /**
     * Set the ratio between width and height (width / height)
     *
     * @param ratio the ratio
     */
    public void setRatio(float ratio) {
        ratioHelper.setRatio(ratio);
    }

    /**
     * Enable the aspect ratio feature
     *
     * @param enabled whether the aspect ratio feature is needed
     */
    public void setRatioEnabled(boolean enabled) {
        ratioHelper.setRatioEnabled(enabled);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper must run first: it writes the adjusted specs into mMeasuredSize. Passing the
        // original specs to super would bypass the ratio.
        ratioHelper.onMeasure(widthMeasureSpec, heightMeasureSpec, mMeasuredSize);
        super.onMeasure(mMeasuredSize[0], mMeasuredSize[1]);
    }

}
