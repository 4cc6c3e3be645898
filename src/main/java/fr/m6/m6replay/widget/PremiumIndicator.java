/*
 * Shows a premium icon, locked or unlocked, tinted with one color over an optional arc-shaped
 * background, and hides itself when nothing premium applies. The displayed state comes either from
 * setStyle, which sets an explicit indicator state, or from applyService, which sets premium
 * content. Each clears the other before updateView picks the visibility and icon. The background
 * color is chosen from backgroundColorMode, which is read from XML. While the view is attached, a
 * receiver registered with the subscription repository reruns updateView on each broadcast.
 */
package fr.m6.m6replay.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import app.premium.subscription3.PremiumDependencies;
import app.res3.DrawableIds;
import app.resources4.StyleableIds;

/**
 * Classe du logo premium
 *
 */
public class PremiumIndicator extends AppCompatImageView {
    /**
     * 0 means "no explicit state" for indicatorState and is also the default background color
     * mode.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Only modes 0 to 4 select a color; any other value ends up as color 0.
     */
    public int backgroundColorMode = DEFAULT_VALUE;
    public int color;
    /**
     * Stays null when the sweep angle is 0. Background coloring is then a no-op and updateView
     * clears the background.
     */
    public ShapeDrawable backgroundDrawable;
    /**
     * 0 shows nothing unless the content is premium, 2 shows the unlocked icon, and any other
     * non-zero value shows the locked icon.
     */
    public int indicatorState = DEFAULT_VALUE;
    public PremiumContent premiumContent;

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateView();
        }
    };

    public PremiumIndicator(Context context) {
        super(context);
        initBackground(context, null, 0);
        // The view ends up hidden, since no content or state has been set yet.
        updateView();
    }

    public PremiumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(context, attrs, 0);
        updateView();
    }

    public PremiumIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBackground(context, attrs, defStyle);
        updateView();
    }

    public final void initBackground(Context context, AttributeSet attrs, int defStyle) {
        // The defaults give a full 360 degree disc starting at 0.
        float backgroundStartAngle = 0;
        float backgroundSweepAngle = 360;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PremiumIndicator, 0, 0);
            try {
                backgroundStartAngle = a.getFloat(StyleableIds.PremiumIndicator_background_start_angle, 0);
                backgroundSweepAngle = a.getFloat(StyleableIds.PremiumIndicator_background_sweep_angle, 360);
                backgroundColorMode = a.getInt(StyleableIds.PremiumIndicator_background_color_mode, backgroundColorMode);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        if (backgroundSweepAngle != 0) {
            backgroundDrawable = new ShapeDrawable(new ArcShape(backgroundStartAngle, backgroundSweepAngle));
        }
    }

    private void setIndicator(int indicatorState) {
        // setIndicator and setPremiumContent each clear the other's input, so only the most recent
        // one affects updateView.
        this.premiumContent = null;
        this.indicatorState = indicatorState;
    }

    private void setPremiumContent(PremiumContent premiumContent) {
        this.premiumContent = premiumContent;
        this.indicatorState = DEFAULT_VALUE;
    }

    private void setColor(int color) {
        this.color = color;
    }

    private void setDrawableBackgroundColor(int backgroundColor) {
        if (backgroundDrawable != null) {
            backgroundDrawable.getPaint().setColor(backgroundColor);
            // Invalidated so that the new paint color is redrawn.
            invalidate();
        }
    }

    private int getDrawableBackgroundColor() {
        // Mode 0 gives white, and modes 3 and 4 give the default service's C2 color. Modes 1 and
        // 2, and unknown values, give 0, which is a fully transparent color.
        switch (backgroundColorMode) {
            case 0:
                return Color.WHITE;
            case 4:
                return Service.getTheme(Service.defaultService).getC2Color();
            case 3:
                return Service.getTheme(Service.defaultService).getC2Color();
            default:
                return 0;
        }
    }

    public final void setStyle(int color, int indicatorState) {
        // The color and background are set before the state, so updateView draws with them.
        setColor(color);
        setDrawableBackgroundColor(getDrawableBackgroundColor());
        setIndicator(indicatorState);
        updateView();
    }

    public final void applyService(Service service, PremiumContent premiumContent) {
        Theme theme = Service.getTheme(service);
        setColor(theme.getH1Color());
        // Here modes 1 and 2 take the given service's C2 color, while setStyle makes them
        // transparent; other modes fall back to getDrawableBackgroundColor.
        switch (backgroundColorMode) {
            case 1:
                setDrawableBackgroundColor(theme.getC2Color());
                break;
            case 2:
                setDrawableBackgroundColor(theme.getC2Color());
                break;
            default:
                setDrawableBackgroundColor(getDrawableBackgroundColor());
                break;
        }

        setPremiumContent(premiumContent);

        updateView();
    }

    public void setPremiumContent(Service service) {
        // Passes the service as its own premium content, so visibility follows its isPremium
        // result.
        applyService(service, service);
    }

    public final void updateView() {
        // Visible when the content is premium or an explicit state is set. For example,
        // setStyle(c, 1) gives the locked icon, setStyle(c, 2) gives the unlocked one, and
        // non-premium content with state 0 hides the view.
        if ((premiumContent != null && premiumContent.isPremium()) || indicatorState != DEFAULT_VALUE) {
            setBackground(backgroundDrawable);
            setImageResource(
                    (premiumContent != null && premiumContent.isPremium()) || indicatorState == 2 ?
                            DrawableIds.ico_premium_unlocked :
                            DrawableIds.ico_premium_locked);
            // SRC_IN tints only the icon's opaque pixels with the chosen color.
            setColorFilter(color, PorterDuff.Mode.SRC_IN);

            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so refreshes arrive only while the
        // view is attached.
        PremiumDependencies.getSubscriptionWithStoreInfoRepository().registerReceiver(getContext(), refreshReceiver);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PremiumDependencies.getSubscriptionWithStoreInfoRepository().unregisterReceiver(getContext(), refreshReceiver);
    }
}
