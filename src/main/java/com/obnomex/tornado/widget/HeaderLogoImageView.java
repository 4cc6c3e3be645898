/*
 * Image view that shows a header logo drawable chosen by the logoSize attribute and keeps a start
 * and an end color read from the startColor and endColor attributes. Each constructor calls
 * readAttributes, which loads the logo first and then stores both colors. The start color is
 * exposed through START_COLOR_PROPERTY so property animators can drive it through setStartColor
 * and getStartColor. The color setters only store the value, and nothing in this class applies it
 * to the drawable.
 */
package com.obnomex.tornado.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import fr.m6.m6replay.drawable.HeaderLogo;
import fr.m6.m6replay.drawable.HeaderLogoHandler;
import fr.m6.m6replay.drawable.HeaderLogoType;
import app.resources4.StyleableIds;
import app.ui.ConfigUpdateInfo;
import app.ui.IntStyleProperty;

public class HeaderLogoImageView extends AppCompatImageView {

    /**
     * The wrapped style property casts the animated object to this view, so the Property works
     * only on HeaderLogoImageView instances.
     */
    public static final Property<HeaderLogoImageView, Integer> START_COLOR_PROPERTY =
            ConfigUpdateInfo.asIntProperty(new IntStyleProperty("startColor") {
                @Override
                public void setIntValue(@NonNull Object animatable, int value) {
                    ((HeaderLogoImageView) animatable).setStartColor(value);
                }

                @Override
                public Integer get(@NonNull Object animatable) {
                    return ((HeaderLogoImageView) animatable).getStartColor();
                }
            });

    static {
        // The end color property is built but not kept
        ConfigUpdateInfo.asIntProperty(new IntStyleProperty("endColor") {
            @Override
            public void setIntValue(@NonNull Object animatable, int value) {
                ((HeaderLogoImageView) animatable).setEndColor(value);
            }

            @Override
            public Integer get(@NonNull Object animatable) {
                return ((HeaderLogoImageView) animatable).getEndColor();
            }
        });
    }

    /**
     * Colors are ARGB ints, set to -1 when no attribute provides them.
     */
    private int startColor;
    private int endColor;
    /**
     * Index from 0 to 7 that loadLogo turns into a HeaderLogoType.
     */
    private int logoSize;

    private HeaderLogo logo;

    public HeaderLogoImageView(Context context) {
        super(context);
        // Without attributes the logo size stays 0, which gives TYPE_SMALL, and both colors become
        // -1.
        readAttributes(context, null);
    }

    public HeaderLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public HeaderLogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // As an ARGB int, -1 is 0xFFFFFFFF, opaque white, used when an attribute is absent.
        int newStartColor = -1;
        int newEndColor = -1;
        // The size is reset before reading, so a missing attribute falls back to 0.
        logoSize = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HeaderLogoImageView, 0, 0);
            try {
                newStartColor = a.getColor(StyleableIds.HeaderLogoImageView_startColor, -1);
                newEndColor = a.getColor(StyleableIds.HeaderLogoImageView_endColor, -1);
                logoSize = a.getInt(StyleableIds.HeaderLogoImageView_logoSize, logoSize);
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                a.recycle();
            }
        }

        // The logo is loaded before the colors are stored.
        loadLogo();
        setStartColor(newStartColor);
        setEndColor(newEndColor);
    }

    private void loadLogo() {
        HeaderLogoType type;
        // Even indices pick the plain size and odd ones its light variant; values out of range,
        // such as 9 or -1, fall back to TYPE_SMALL like 0.
        switch (logoSize) {
            case 0:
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
            default:
                type = HeaderLogoType.TYPE_SMALL;
                break;
        }
        logo = HeaderLogoHandler.INSTANCE.createHeaderLogo(getContext(), type);
        // When no logo is created the current drawable is left unchanged, though the logo field
        // becomes null.
        if (logo != null) {
            setImageDrawable(logo.getDrawable());
        }
    }
}
