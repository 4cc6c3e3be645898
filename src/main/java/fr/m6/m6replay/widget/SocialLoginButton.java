/*
 * An Android view that inflates a social-login layout and shows either one long labelled button or
 * a set of buttons, chosen through two ViewSwitchers. setProviders reads how many providers the
 * set holds and picks the outer switcher's child. When there is exactly one provider, it also
 * points the inner switcher at that provider's long button. Each of the four buttons sends its
 * provider to the registered listener, if there is one. init runs in every constructor, so
 * setEnabled and setProviders can rely on the fields it assigns.
 */
package fr.m6.m6replay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obnomex.gigya.login.SocialProvider;

import hu.welnovik.android.rtlmost.R;

import java.util.Locale;
import java.util.Set;

/**
 * Widget gérant l'affichage de la swicth entre un ou deux moyens de connexion sociale
 */
public class SocialLoginButton extends FrameLayout {

    /**
     * Outer switcher: setProviders shows child 1 for exactly one provider and child 0 for zero or
     * two.
     */
    public ViewSwitcher mSocialBtnSwitcher;
    /**
     * Inner switcher, indexed by getChildForProvider: FACEBOOK is 0 and GOOGLE is 1.
     */
    public ViewSwitcher mSocialLongBtnSwitcher;
    public TextView mFacebookLongLogin;
    public TextView mGoogleLongLogin;
    public ImageView mFacebookSmallLogin;
    public ImageView mGoogleSmallLogin;
    /**
     * Null until setSocialLoginListener is called; every click handler checks for null first, so
     * taps made before a listener is registered are dropped.
     */
    public SocialLoginListener mSocialLoginListener;

    /**
     * Interface definition for a callback to be invoked when a social connect button have been tapped
     */
    public interface SocialLoginListener {

        /**
         * Called when a social network button has been tapped
         * @param socialProvider: provider for the tapped button
         */
        void onSocialButtonClickListener(SocialProvider socialProvider);
    }

    /**
     * Register a callback to be invoked when a social network button has been tapped
     * @param socialLoginListener The callback that will run
     */
    public void setSocialLoginListener(SocialLoginListener socialLoginListener) {
        mSocialLoginListener = socialLoginListener;
    }

    public SocialLoginButton(Context context) {
        super(context);
        init();
    }

    public SocialLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SocialLoginButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout and the findViewById calls below can find them.
     */
    public final void init() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.account_panel_social_login, this, true);
        mSocialBtnSwitcher = findViewById(R.id.social_ico_switcher);
        mSocialLongBtnSwitcher = findViewById(R.id.social_long_ico);
        mFacebookLongLogin = findViewById(R.id.facebook_long_login);
        // The continue-action string is a format pattern, and the network name is its single
        // argument, so both long buttons share one label template.
        mFacebookLongLogin.setText(String.format(Locale.getDefault(), context.getString(R.string.account_socialNetworkContinue_action),
                context.getString(R.string.all_socialNetworkFacebook)));
        mGoogleLongLogin = findViewById(R.id.google_long_login);
        mGoogleLongLogin.setText(String.format(Locale.getDefault(), context.getString(R.string.account_socialNetworkContinue_action),
                context.getString(R.string.all_socialNetworkGoogle)));
        mFacebookSmallLogin = findViewById(R.id.facebook_small_login);
        mGoogleSmallLogin = findViewById(R.id.google_small_login);

        // The long and small buttons of one network send the same provider, so the listener cannot
        // tell which of the two was tapped.
        mGoogleLongLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSocialLoginListener != null) {
                    mSocialLoginListener.onSocialButtonClickListener(SocialProvider.GOOGLE);
                }
            }
        });

        mGoogleSmallLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSocialLoginListener != null) {
                    mSocialLoginListener.onSocialButtonClickListener(SocialProvider.GOOGLE);
                }
            }
        });

        mFacebookLongLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSocialLoginListener != null) {
                    mSocialLoginListener.onSocialButtonClickListener(SocialProvider.FACEBOOK);
                }
            }
        });

        mFacebookSmallLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSocialLoginListener != null) {
                    mSocialLoginListener.onSocialButtonClickListener(SocialProvider.FACEBOOK);
                }
            }
        });
    }

    /**
     * Does not call super, so only the four buttons change state; the FrameLayout's own enabled
     * flag and the switchers are left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mFacebookLongLogin.setEnabled(enabled);
        mFacebookSmallLogin.setEnabled(enabled);
        mGoogleLongLogin.setEnabled(enabled);
        mGoogleSmallLogin.setEnabled(enabled);
    }

    /**
     * Example: {GOOGLE} gives outer child 1 and inner child 1; an empty set or {GOOGLE, FACEBOOK}
     * gives outer child 0 and leaves the inner switcher as it was. Three or more providers throw
     * IllegalArgumentException, and a null set fails at size().
     */
    public void setProviders(Set<SocialProvider> providers) {
        int providersCount = providers.size();
        switch (providersCount) {
            case 1:
                // The displayed child is changed only when it differs from the current one.
                if (mSocialBtnSwitcher.getDisplayedChild() != 1) {
                    mSocialBtnSwitcher.setDisplayedChild(1);
                }
                // Runs exactly once, because this case is reached only when the set holds one
                // element.
                for (SocialProvider socialProvider : providers) {
                    mSocialBtnSwitcher.setDisplayedChild(1);

                    int displayedChild = getChildForProvider(socialProvider);

                    if (mSocialLongBtnSwitcher.getDisplayedChild() != displayedChild) {
                        mSocialLongBtnSwitcher.setDisplayedChild(displayedChild);
                    }
                }
                break;
            case 0:
            case 2:
                if (mSocialBtnSwitcher.getDisplayedChild() != 0) {
                    mSocialBtnSwitcher.setDisplayedChild(0);
                }
                break;
            default:
                throw new IllegalArgumentException("Too many social providers to display. max=2");
        }
    }

    /**
     * A provider other than GOOGLE or FACEBOOK throws, and the exception also leaves setProviders
     * when that provider is the only one. Pairs of providers never reach this method, so their
     * members go unchecked.
     */
    public final int getChildForProvider(SocialProvider socialProvider) {
        int displayedChild;
        switch (socialProvider) {
            case GOOGLE:
                displayedChild = 1;
                break;
            case FACEBOOK:
                displayedChild = 0;
                break;
            default:
                throw new IllegalArgumentException("This social provider button is not implemented.");
        }
        return displayedChild;
    }
}
