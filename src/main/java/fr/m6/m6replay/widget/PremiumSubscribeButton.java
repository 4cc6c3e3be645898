/*
 * Composite button that inflates a layout holding title, price, period and subtitle views, then
 * arranges them for one of three modes: subscribe, restore or renew. Construction reads two
 * optional XML attributes, applies them in init and starts in subscribe mode. Callers then pass
 * the price, the recurring flag and the theme through update, which recolors the views and
 * refreshes the texts. setMode and setButtonSize refresh the texts and dimensions. The mode, size,
 * price, subscription flag and force-hide flag are the state that every refresh reads.
 */
package fr.m6.m6replay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;

public class PremiumSubscribeButton extends LinearLayout {

    /**
     * Mode values read by updateTexts and updateSizes. mMode starts at 0, which matches none of
     * them, so the first setMode call always refreshes.
     */
    private static final int MODE_SUBSCRIBE = 1;
    private static final int MODE_RESTORE = 2;
    private static final int MODE_RENEW = 3;

    /**
     * Values of the button_size attribute. Any other value leaves heights and text sizes as the
     * layout defines them.
     */
    private static final int SIZE_SMALL = 1;
    private static final int SIZE_NORMAL = 2;

    /**
     * Every constructor ends in init, so the views and state are ready however the view is
     * created.
     */
    public PremiumSubscribeButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PremiumSubscribeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PremiumSubscribeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PremiumSubscribeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private View mButton;
    private TextView mTitleTextView;
    private TextView mPriceTextView;
    private TextView mPeriodTextView;
    private TextView mSubtitleView;

    /**
     * Price text shown in subscribe and renew modes. It stays null until update is called.
     */
    private String mPrice;
    private boolean mIsSubscription;

    private int mMode;
    private int mButtonSize;

    /**
     * When true, the subtitle stays hidden in every mode and overrides setShowEngagement.
     */
    private boolean mForceHideEngagement;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // attachToRoot is true, so this LinearLayout becomes the parent of the inflated children
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.premium_subscribe_button, this, true);

        setOrientation(VERTICAL);

        mButton = findViewById(R.id.header_empty_button);
        mTitleTextView = (TextView) findViewById(R.id.subscribe_title);
        mPriceTextView = (TextView) findViewById(R.id.subscribe_price);
        mPeriodTextView = (TextView) findViewById(R.id.subscribe_period);
        mSubtitleView = (TextView) findViewById(R.id.subscribe_subtitle);

        // These defaults apply when there is no AttributeSet, as with the one-argument
        // constructor: the engagement subtitle is shown and the size is normal (2).
        boolean forceHideEngagement = false;
        int buttonSize = 2;
        if (attrs != null) {
            TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                    R.styleable.PremiumSubscribeButton, 0, 0);
            try {
                forceHideEngagement = attributeArray.getBoolean(
                        R.styleable.PremiumSubscribeButton_force_hide_engagement, false);

                buttonSize = attributeArray.getInt(R.styleable.PremiumSubscribeButton_button_size, 2);
            } finally {
                // recycle runs in finally, so the TypedArray is returned even if reading an
                // attribute throws.
                attributeArray.recycle();
            }
        }

        // setButtonSize runs while mMode is still 0, so its updateSizes picks the restore title
        // size. setMode then runs updateSizes again in subscribe mode and corrects it, which is
        // why setMode must stay last.
        setForceHideEngagement(forceHideEngagement);
        setButtonSize(buttonSize);
        setMode(MODE_SUBSCRIBE);
    }

    /**
     * Both texts and sizes refresh here because the title text size depends on the mode. Passing
     * the current mode does nothing.
     */
    public void setMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            updateTexts();
            updateSizes();
        }
    }

    /**
     * A null pack, or one whose type is not recurring, counts as a non-subscription, which hides
     * the period.
     */
    public void update(Pack pack, String price, Theme theme) {
        update(pack != null && pack.type != null && pack.type.isRecurring(), price, theme);
    }

    /**
     * Stores the price and flag that updateTexts reads, and a null theme keeps the previous
     * colors. Sizes are not touched. The subtitle takes the header color, while the other labels
     * take the text color.
     */
    public void update(boolean isSubscription, String price, Theme theme) {
        mIsSubscription = isSubscription;
        mPrice = price;

        if (theme != null) {
            applyButtonBackground(theme.getH1Color());
            mTitleTextView.setTextColor(theme.getT1Color());
            mPriceTextView.setTextColor(theme.getT1Color());
            mPeriodTextView.setTextColor(theme.getT1Color());
            mSubtitleView.setTextColor(theme.getH1Color());
        }

        updateTexts();
    }

    /**
     * Sets the visibility directly. When the flag is false, the subtitle is shown whatever the
     * mode until updateTexts next applies the mode's rule.
     */
    public void setForceHideEngagement(boolean forceHideEngagement) {
        mForceHideEngagement = forceHideEngagement;
        mSubtitleView.setVisibility(mForceHideEngagement ? GONE : VISIBLE);
    }

    /**
     * The subtitle is visible only when the mode asks for it and the force flag is off.
     */
    private void setShowEngagement(boolean show) {
        mSubtitleView.setVisibility(show && !mForceHideEngagement ? VISIBLE : GONE);
    }

    /**
     * Does nothing when the size is unchanged. mButtonSize starts at 0, so the first call from
     * init always applies.
     */
    public void setButtonSize(int buttonSize) {
        if (mButtonSize != buttonSize) {
            mButtonSize = buttonSize;
            updateSizes();
        }
    }

    private void applyButtonBackground(int color) {
        StateListDrawable drawable = new StateListDrawable();

        // Pressed state uses the same color darkened by 20%
        int pressedColor = Color.argb(
                Color.alpha(color), (int) (Color.red(color) * 0.8),
                (int) (Color.green(color) * 0.8), (int) (Color.blue(color) * 0.8));

        // The pressed state must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state. The darkening keeps
        // alpha and truncates each channel, so red 100, green 50, blue 200 become 80, 40, 160.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(color));

        mButton.setBackgroundDrawable(drawable);
    }

    private void updateTexts() {
        // An unknown mode matches no case and leaves every label as it was.
        switch (mMode) {
            case MODE_SUBSCRIBE:
                mTitleTextView.setVisibility(VISIBLE);
                mPriceTextView.setVisibility(VISIBLE);
                mPeriodTextView.setVisibility(VISIBLE);

                mTitleTextView.setText(R.string.premium_subscriptionPrice_title);
                mPriceTextView.setText(mPrice);
                // The period shows only for recurring packs, so a one-off price stands alone.
                mPeriodTextView.setVisibility(mIsSubscription ? VISIBLE : GONE);
                setShowEngagement(true);
                break;
            case MODE_RESTORE:
                mTitleTextView.setVisibility(VISIBLE);
                // Restore shows only the title, formatted with the app's display name, and hides
                // the subtitle.
                mPriceTextView.setVisibility(GONE);
                mPeriodTextView.setVisibility(GONE);

                mTitleTextView.setText(getContext().getString(R.string.settings_subscriptionsRestore_action,
                        getContext().getString(R.string.all_appDisplayName)));
                setShowEngagement(false);
                break;
            case MODE_RENEW:
                mTitleTextView.setVisibility(VISIBLE);
                mPriceTextView.setVisibility(VISIBLE);
                mPeriodTextView.setVisibility(VISIBLE);

                mTitleTextView.setText(R.string.settings_subscriptionsRenew_title);
                mPriceTextView.setText(mPrice);
                mPeriodTextView.setVisibility(mIsSubscription ? VISIBLE : GONE);
                setShowEngagement(true);
                break;
        }
    }

    /**
     * Heights and text sizes come from dimension resources already in pixels, hence
     * COMPLEX_UNIT_PX. Any mode other than subscribe or renew gets the restore title size.
     */
    private void updateSizes() {
        switch (mButtonSize) {
            case SIZE_SMALL:
                mButton.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.subscribe_button_height_small);
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                        mMode == MODE_SUBSCRIBE || mMode == MODE_RENEW ? R.dimen.subscribe_button_small_title_text_size : R.dimen.subscribe_button_small_restore_text_size));
                mPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.subscribe_button_small_price_text_size));
                mPeriodTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.subscribe_button_small_period_text_size));

                // The price's bottom margin is converted from dp and truncated. At density 1.5,
                // 1dp gives 1.5, which is stored as 1 px.
                MarginLayoutParams priceLayoutParams = (MarginLayoutParams) mPriceTextView.getLayoutParams();
                priceLayoutParams.bottomMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                break;
            case SIZE_NORMAL:
                mButton.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.subscribe_button_height_normal);
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                        mMode == MODE_SUBSCRIBE || mMode == MODE_RENEW ? R.dimen.subscribe_button_title_text_size : R.dimen.subscribe_button_restore_text_size));
                mPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.subscribe_button_price_text_size));
                mPeriodTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.subscribe_button_period_text_size));

                priceLayoutParams = (MarginLayoutParams) mPriceTextView.getLayoutParams();
                // Normal size uses 3dp. At density 1.5 that is 4.5, which is stored as 4 px.
                priceLayoutParams.bottomMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
                break;
        }
    }
}
