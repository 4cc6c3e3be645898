/*
 * Image view that reads start and end colours and a logo size from its XML attributes, then asks
 * LogoFactory for a logo of the matching size and shows its drawable. The constructor fills the
 * values from the TypedArray, calls updateLogo, and only then stores the colours through their
 * setters; updateLogo reads mLogoSize, so that field must be set before the call. The colours are
 * also wrapped as int Property objects, which property-based animation code can drive, but the
 * shown setters only store the value.
 */
package fr.m6.tornado.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Property;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources4.StyleableIds;

import defaults.Defaults;

import drawable.LogoDrawable;

import java.util.Objects;

import logo.Logo;

import logofactory.LogoFactory;

import android.util.IntProperty;
import property.Properties;

/**
 * ImageView that loads the application's header logo.
 */
public class HeaderLogoImageView extends AppCompatImageView {

    /**
     * Logo size code 0, which updateLogo maps to factory size 1.
     */
    private static final int DEFAULT_LOGO_SIZE = 0;

    /**
     * Wraps an IntProperty whose get and set forward to getStartColor and setStartColor, letting
     * code that works with Property objects read and change the start colour by name.
     */
    @SuppressWarnings({"UnusedDeclaration"}) // Impossible to find properties references
    public static final Property<HeaderLogoImageView, Integer> START_COLOR =
            Properties.of(new IntProperty("startColor") {
                @Override public final void setValue(Object instance, int value) {
                    ((HeaderLogoImageView) instance).setStartColor(value);
                }
                @Override public final Object get(Object instance) {
                    return ((HeaderLogoImageView) instance).getStartColor();
                }
            });

    /** Logo currently displayed */
    public LogoDrawable mLoadedLogo;

    /**
     * Colours are packed ARGB ints; the constructor sets both to white unless an attribute
     * overrides them.
     */
    public int mStartColor;
    public int mEndColor;
    /**
     * Raw logoSize attribute value, kept so updateLogo can translate it each time it runs.
     */
    public int mLogoSize = DEFAULT_LOGO_SIZE;

    static {
        // Builds an IntProperty for endColor the same way as START_COLOR, forwarding to
        // getEndColor and setEndColor.
        Properties.of(new IntProperty("endColor") {
            @Override public final void setValue(Object instance, int value) {
                ((HeaderLogoImageView) instance).setEndColor(value);
            }
            @Override public final Object get(Object instance) {
                return ((HeaderLogoImageView) instance).getEndColor();
            }
        });
    }

    public HeaderLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // White is the fallback when attrs is null or the layout leaves a colour attribute out.
        int startColor = Color.WHITE;
        int endColor = Color.WHITE;

        // retrieve theme attributes
        if (attrs != null) {
            // Passing 0 for both default style arguments means no default style from the theme is
            // applied to these attributes.
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.HeaderLogoImageView, 0, 0);
            try {
                startColor = array.getColor(StyleableIds.HeaderLogoImageView_startColor, startColor);
                endColor = array.getColor(StyleableIds.HeaderLogoImageView_endColor, endColor);
                mLogoSize = array.getInt(StyleableIds.HeaderLogoImageView_logoSize, mLogoSize);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                array.recycle();
            }
        }

        // Runs after mLogoSize has been read from attrs, so the logo matches the attribute rather
        // than the default size.
        updateLogo();

        setStartColor(startColor);
        setEndColor(endColor);
    }

    /**
     * Loads the logo matching the configured logo size and displays it.
     */
    public final void updateLogo() {
        Context context = getContext();
        // Map the logoSize attribute value to the size expected by the logo factory
        int size = 1;
        // Attribute values 0 to 7 map to sizes 1 to 8, for example logoSize 3 gives size 4; any
        // other value falls to default and keeps size 1.
        switch (mLogoSize) {
            case 0:
                break;
            case 1:
                size = 2;
                break;
            case 2:
                size = 3;
                break;
            case 3:
                size = 4;
                break;
            case 4:
                size = 5;
                break;
            case 5:
                size = 6;
                break;
            case 6:
                size = 7;
                break;
            case 7:
                size = 8;
                break;
            default:
                // This check only throws when Defaults.INSTANCE is null; it never changes size.
                Objects.requireNonNull(Defaults.INSTANCE);
                break;
        }

        // The logo is fetched again on every call, so calling updateLogo after changing mLogoSize
        // swaps the displayed image.
        Logo logo = LogoFactory.loadLogo(context, size);
        // The cast runs before the null check: a null logo stores null, while a non-null logo that
        // is not a LogoDrawable throws ClassCastException.
        mLoadedLogo = (LogoDrawable) logo;
        // When no logo is returned the previous drawable stays on screen, although mLoadedLogo has
        // already become null.
        if (logo != null) {
            setImageDrawable(((LogoDrawable) logo).drawable);
        }
    }

    public int getEndColor() {
        return mEndColor;
    }

    public int getStartColor() {
        return mStartColor;
    }

    /**
     * Setters only store the colour and invalidate nothing, so the view does not redraw by itself
     * when a colour changes.
     */
    public void setEndColor(int color) {
        mEndColor = color;
    }

    public void setStartColor(int color) {
        mStartColor = color;
    }
}
