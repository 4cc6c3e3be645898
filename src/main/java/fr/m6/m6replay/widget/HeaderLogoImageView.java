/*
 * ImageView that shows a header logo drawable from HeaderLogoHandler and colors it with a start
 * and an end color. The constructor reads both colors and the logo type from XML attributes,
 * builds the logo, then pushes the colors into it. Each setter stores its color and forwards it to
 * the logo when one exists. START_COLOR_PROPERTY exposes the start color as an int property so it
 * can be animated.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.ImageView;

import fr.m6.m6replay.drawable.HeaderLogo;
import fr.m6.m6replay.drawable.HeaderLogoHandler;
import fr.m6.m6replay.drawable.HeaderLogoType;
import hu.welnovik.android.rtlmost.R;
import app.ui.ConfigUpdateInfo;
import app.ui.IntStyleProperty;

public class HeaderLogoImageView extends ImageView {
    public static final Property<HeaderLogoImageView, Integer> START_COLOR_PROPERTY = ConfigUpdateInfo.asIntProperty(new IntStyleProperty<HeaderLogoImageView>("startColor") {
        @Override
        public void setIntValue(HeaderLogoImageView object, int value) {
            object.setStartColor(value);
        }

        @Override
        public Integer get(HeaderLogoImageView object) {
            return object.getStartColor();
        }
    });

    static {
        ConfigUpdateInfo.asIntProperty(new IntStyleProperty<HeaderLogoImageView>("endColor") {
            @Override
            public void setIntValue(HeaderLogoImageView object, int value) {
                object.setEndColor(value);
            }

            @Override
            public Integer get(HeaderLogoImageView object) {
                return object.getEndColor();
            }
        });
    }

    public HeaderLogo mHeaderLogo;
    public int mStartColor;
    public int mEndColor;
    /**
     * The field initializer runs before the constructor body, so 0 is the fallback when the
     * attribute is absent.
     */
    public int mLogoType = 0;

    public HeaderLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Opaque white is used for both colors when there is no attribute set or an attribute is
        // missing.
        int startColor = 0xFFFFFFFF;
        int endColor = 0xFFFFFFFF;
        if (attrs != null) {
            // The array is recycled in the finally block even if reading a value throws.
            TypedArray css = context.obtainStyledAttributes(attrs, R.styleable.HeaderLogoImageView, 0, 0);
            try {
                startColor = css.getColor(2, 0xFFFFFFFF);
                endColor = css.getColor(0, 0xFFFFFFFF);
                mLogoType = css.getInt(1, mLogoType);
            } finally {
                css.recycle();
            }
        }


        // The logo must exist before the color setters run; otherwise they only store the values
        // and nothing reaches the drawable.
        createHeaderLogo();
        setStartColor(startColor);
        setEndColor(endColor);
    }

    /**
     * Maps mLogoType to a HeaderLogoType. The values 0, 2, 4 and 6 pick small, medium, large and
     * extra large, and 1, 3, 5 and 7 pick their light variants. Any other value, such as 9, falls
     * back to small. If the handler returns null, no drawable is set.
     */
    public final void createHeaderLogo() {
        HeaderLogoType type;
        switch (mLogoType) {
            case 0:
            default:
                type = HeaderLogoType.TYPE_SMALL;
                break;
            case 1:
                type = HeaderLogoType.TYPE_SMALL_LIGHT;
                break;
            case 2:
                type = HeaderLogoType.TYPE_MEDIUM;
                break;
            case 3:
                type = HeaderLogoType.TYPE_MEDIUM_LIGHT;
                break;
            case 4:
                type = HeaderLogoType.TYPE_LARGE;
                break;
            case 5:
                type = HeaderLogoType.TYPE_LARGE_LIGHT;
                break;
            case 6:
                type = HeaderLogoType.TYPE_XLARGE;
                break;
            case 7:
                type = HeaderLogoType.TYPE_XLARGE_LIGHT;
                break;
        }
        mHeaderLogo = HeaderLogoHandler.INSTANCE.createHeaderLogo(getContext(), type);
        if (mHeaderLogo != null) {
            setImageDrawable(mHeaderLogo.getDrawable());
        }
    }

    public int getEndColor() {
        return mEndColor;
    }

    public int getStartColor() {
        return mStartColor;
    }

    /**
     * Stores the color even when no logo exists, so getEndColor still reports it.
     */
    public void setEndColor(int endColor) {
        mEndColor = endColor;
        if (mHeaderLogo != null) {
            mHeaderLogo.setEndColor(endColor);
        }
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        if (mHeaderLogo != null) {
            mHeaderLogo.setStartColor(startColor);
        }
    }
}
