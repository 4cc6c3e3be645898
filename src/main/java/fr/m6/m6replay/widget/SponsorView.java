/*
 * RelativeLayout strip that shows either a banner ad or a service's sponsor logo, plus an optional
 * caption. init inflates the layout, reduces the enable and disable attributes to the bitmask
 * mEnabledFlags and leaves the strip hidden. showAd, gated by bit 1, and showServiceSponsor, gated
 * by bits 2 and 4, set up the caption, the image container's layout and the image, then call
 * setVisibleAnimated, which also notifies mListener. Setting a non-null ad clears mService and
 * setService clears the ad, so at most one of the two is held.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.fragment.ProgramFragment;
import fr.m6.m6replay.model.Service;
import app.resources4.BoolResources;
import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.StyleResources;
import app.resources4.StyleableIds;
import app.resources4.ViewIds;
import fr.m6.m6replay.ads.BannerAd;
import androidx.core.content.res.ResourcesCompat;
import app.analytics.ListenerBroadcaster;

public class SponsorView extends RelativeLayout {
    
    /**
     * Overwritten in init from a boolean resource; when false the caption stays GONE and is never
     * styled.
     */
    public boolean showSponsorText = true;
    public FrameLayout mImageContainer;
    public ImageView mSponsor;
    public TextView mSponsorText;

    /**
     * Bit 1 gates ads, bit 2 the purchasable-offer logo and bit 4 the SSO operator logo; without
     * attrs it stays 0, so nothing is enabled.
     */
    public int mEnabledFlags;

    public BannerAd mAd;
    public Service mService;
    public Listener mListener;

    /**
     * A marker type with no methods: setVisibleAnimated checks the concrete type before calling
     * anything.
     */
    public interface Listener {
    }

    /** A listener told each time the strip is shown or hidden. */
    public interface VisibilityListener extends Listener {
        void onVisibilityChanged(boolean visible);
    }

    /** Whether the strip holds an ad or a service's sponsor logo. */
    public boolean hasContent() {
        return mAd != null || mService != null;
    }

    public SponsorView(Context context) {
        super(context);
        init(context, null);
    }

    public SponsorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SponsorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SponsorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutResources.sponsor_view, this, true);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SponsorView, 0, 0);

            try {
                // A missing enableFor yields -1, with every bit set; for example, with disableFor
                // 1 the mask keeps bits 2 and 4 and turns ads off.
                int enabledFlags = a.getInt(StyleableIds.SponsorView_enableFor, -1);
                int disabledFlags = a.getInt(StyleableIds.SponsorView_disableFor, 0);
                mEnabledFlags = enabledFlags & ~disabledFlags;
            } finally {
                a.recycle();
            }
        }

        showSponsorText = getResources().getBoolean(BoolResources.show_sponsor_text);

        mImageContainer = (FrameLayout) findViewById(ViewIds.image_container);
        mSponsorText = (TextView) findViewById(ViewIds.sponsor_text);
        if(showSponsorText) {
            mSponsorText.setVisibility(VISIBLE);
        }
        else {
            mSponsorText.setVisibility(GONE);
        }
        mSponsor = (ImageView) findViewById(ViewIds.sponsor);
        mSponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service's logoUri as a deep link and tracks the event only when a
                // subscription is required, the service isn't premium, an offer is purchasable and
                // the URI is non-null.
                Uri uri = mService.logoUri;
                if (mService.isSubscriptionRequired() && (!mService.isPremium() && mService.hasPurchasableOffer() && uri != null)) {
                    ListenerBroadcaster.INSTANCE.trackEvents("Freemium_Clic_Bouton_Sponsor");
                    DeepLinkHandler.open(getContext(), uri);
                }

            }
        });

        // The default single background, and the strip starts hidden.
        setBackgroundMode(0);
        setVisibility(View.GONE);
    }

    public final boolean isEnabledFor(int flag) {
        // For example, a mask of 6 makes flag 1 false (6 & 1 = 0) and flag 4 true (6 & 4 = 4).
        return (flag & mEnabledFlags) > 0;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setVisible(boolean visible) {
        setVisibleAnimated(visible, false);
    }

    /**
     * The layout params must be MarginLayoutParams, or the cast below throws.
     */
    public final void setVisibleAnimated(boolean visible, boolean animate) {
        setVisibility(visible ? VISIBLE : GONE);

        if (visible && animate) {
            // Pivot on the right edge at mid-height; the strip starts at scale 0, shifted right by
            // its width and down by its height plus bottom margin, then grows back into place over
            // 250 ms.
            setPivotX(getLayoutParams().width);
            setPivotY(getLayoutParams().height / 2f);
            setScaleX(0);
            setScaleY(0);
            setTranslationX(getLayoutParams().width);
            setTranslationY(getLayoutParams().height + ((MarginLayoutParams)getLayoutParams()).bottomMargin);

            ViewPropertyAnimator animator = animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(250L);
            animator.start();
        } else if (!visible) {
            // Hiding clears the logo and the caption, so each later show must set them again.
            mSponsor.setImageResource(0);
            mSponsorText.setText(null);
        }

        if (mListener instanceof VisibilityListener) {
            ((VisibilityListener) mListener).onVisibilityChanged(visible);
        } else if (mListener != null) {
            // Only a ProgramSponsorListener or a VisibilityListener may be set, because any other
            // Listener fails this cast.
            ProgramFragment.ProgramSponsorListener listener = (ProgramFragment.ProgramSponsorListener)mListener;
            // A null programViews skips the padding. Otherwise the bottom padding of subCategories
            // becomes horizontal padding plus sponsor height while the strip is visible and 0 when
            // it is hidden.
            if (listener.fragment.programViews != null) {
                if (visible) {
                    int padding = listener.fragment.getResources().getDimensionPixelSize(DimenResources.program_details_horizontal_padding);
                    padding += listener.fragment.getResources().getDimensionPixelSize(DimenResources.sponsor_height);
                    listener.fragment.programViews.subCategories.setPadding(
                            listener.fragment.programViews.subCategories.getPaddingLeft(),
                            listener.fragment.programViews.subCategories.getPaddingTop(),
                            listener.fragment.programViews.subCategories.getPaddingRight(),
                            padding);
                } else {
                    listener.fragment.programViews.subCategories.setPadding(listener.fragment.programViews.subCategories.getPaddingLeft(),
                            listener.fragment.programViews.subCategories.getPaddingTop(),
                            listener.fragment.programViews.subCategories.getPaddingRight(), 0);
                }
            }
        }
    }

    /**
     * Removes the previous ad's view before adding the new one.
     */
    private void setAd(BannerAd ad) {
        if (mAd != null) {
            mImageContainer.removeView(mAd.getView());
        }
        if (ad != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            // Inserted at index 1, so the container must already hold at least one child; the ad
            // view is right-aligned with END gravity.
            mImageContainer.addView(ad.getView(), 1, params);
        
            // A null ad leaves mService as it is.
            mService = null;
        }

        mAd = ad;
    }

    public void setService(Service service) {
        // Clears any ad first, keeping ad and service exclusive.
        setAd(null);
        mService = service;
    }

    public final void showImage() {
        mSponsor.setVisibility(VISIBLE);
        // Shows the logo and hides any ad view behind it.
        if (mAd != null) {
            mAd.getView().setVisibility(GONE);
        }
    }

    public void setBackgroundMode(int backgroundStyle) {
        // 0 selects the single background and 1 the double; other values leave the background
        // unchanged.
        switch (backgroundStyle) {
            case 0:
                setBackgroundResource(DrawableIds.bg_sponsor);
                break;

            case 1:
                setBackgroundResource(DrawableIds.bg_sponsor_double);
                break;
        }
    }

    public final void showAd(BannerAd ad) {
        // With bit 1 off, the call leaves the strip completely untouched.
        if (!isEnabledFor(1)) {
            return;
        }

        setAd(ad);

        if (mAd != null) {
            if(showSponsorText) {
                TextViewCompat.setTextAppearance(mSponsorText, StyleResources.TextAppearance_Bold);
                mSponsorText.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
                mSponsorText.setText(StringResources.sponsor_preposition_text);
                mSponsorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                mSponsorText.setGravity(Gravity.END);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageContainer.getLayoutParams();
            // A value of 0 removes the ALIGN_PARENT_BOTTOM rule, and the container height follows
            // the logo's max height.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.height = mSponsor.getMaxHeight();
            mImageContainer.setLayoutParams(layoutParams);

            mSponsor.setVisibility(GONE);

            if (mAd != null) {
                mAd.getView().setVisibility(VISIBLE);
            }

            // Animates only when the strip wasn't already visible; the listener is notified either
            // way.
            setVisibleAnimated(true, getVisibility() != View.VISIBLE);
        } else {
            // A null ad clears any held service as well and hides the strip.
            setAd(null);
            showImage();
            mService = null;
            setVisible(false);
        }
    }

    /**
     * Returns false only when the service needs no subscription, leaving the strip untouched;
     * otherwise it returns true, even when nothing is shown.
     */
    public final boolean showServiceSponsor(Service service, boolean animate) {
        if (service.isSubscriptionRequired()) {
            if (isEnabledFor(2) && !service.isPremium() && service.hasPurchasableOffer()) {
                Uri mBigLogo = service.bigLogoUri;
                Uri mLogo = service.logoUri;

                // Both URIs are required, but only the big logo is drawn here; the click handler
                // opens logoUri.
                if (mBigLogo != null && mLogo != null) {
                    if(showSponsorText) {
                        TextViewCompat.setTextAppearance(mSponsorText, StyleResources.TextAppearance_Bold);
                        mSponsorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        mSponsorText.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
                        mSponsorText.setGravity(Gravity.START | Gravity.TOP);
                        mSponsorText.setText(StringResources.sponsor_subscribe_text);
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageContainer.getLayoutParams();
                    // Removes the bottom-alignment rule and lets the container wrap its content.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mImageContainer.setLayoutParams(layoutParams);

                    BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
                    builder.setPath(mBigLogo.getPath());
                    mSponsor.setImageDrawable(builder.build());
                    showImage();

                    // Stored after the image is set, so the click handler sees this service.
                    setService(service);
                    setVisibleAnimated(true, animate);
                }

                return true;
            } else if (isEnabledFor(4)) {
                Operator ssoOperator = service.premiumHelper.getSsoOperator();

                // A null operator falls through to hiding the strip.
                if (ssoOperator != null) {
                    String t = getContext().getString(StringResources.sponsor_subscriptionsSsoUnavailable_title, Service.getTitle(service));
                
                    String logoPath = ssoOperator.getLogoPath(true);
                    // Without a logo path the view is left as it was, yet true is still returned.
                    if (logoPath != null) {
                        if(showSponsorText) {
                            TextViewCompat.setTextAppearance(mSponsorText, StyleResources.TextAppearance_Regular);
                            mSponsorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            mSponsorText.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, null));
                            mSponsorText.setGravity(Gravity.END);
                            mSponsorText.setText(t);
                        }

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageContainer.getLayoutParams();
                        // This path anchors the container to the parent's bottom, unlike the other
                        // two.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        mImageContainer.setLayoutParams(layoutParams);

                        BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getContext());
                        builder.setPath(logoPath);
                        mSponsor.setImageDrawable(builder.build());
                        showImage();

                        setService(service);
                        setVisibleAnimated(true, animate);
                    }

                    return true;
                }
            }

            // Reached when no enabled path applies: the ad and service are cleared and the strip
            // is hidden.
            setAd(null);
            showImage();

            mService = null;
            setVisible(false);

            return true;
        }

        return false;
    }
}
