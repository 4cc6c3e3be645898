/*
 * Loading splash that uses the refresh_splash layout and keeps references to its views. When the
 * config flag activateRefreshSplashscreenAdCampain equals 1, it moves the view switcher to its
 * next child and loads the ad picture from its bundle path into the loading image.
 */
package fr.m6.m6replay.feature.refresh.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.provider.ConfigProvider;

public class RefreshLoadingSplash extends AbstractRefreshSplash {

    /**
     * These fields are assigned inside init, which the base constructor calls; that is why none of
     * them has an initializer, since one would run afterwards and overwrite the value.
     */
    private ViewGroup mLoadingGroup;
    private ImageView mSplashLogo;
    private TextView mCaption;
    private TextView mLoadingText;
    private ImageView mLoadingImage;
    private ProgressBar mLoading;
    private ViewSwitcher mViewSwitcher;

    public RefreshLoadingSplash(Context context) {
        super(context);
    }

    public RefreshLoadingSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLoadingSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefreshLoadingSplash(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.refresh_splash;
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The base init inflates the layout first, so the lookups below can find the views.
        super.init(context, attrs);

        mSplashLogo = (ImageView) findViewById(R.id.splash_logo);
        mLoadingGroup = (ViewGroup) findViewById(R.id.loading_group);
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitcher);
        mLoadingText = (TextView) findViewById(R.id.loading_text);
        mLoadingImage = (ImageView) findViewById(R.id.loading_image);
        mLoading = (ProgressBar) findViewById(R.id.loading);
        mCaption = (TextView) findViewById(R.id.refresh_caption);


        if (isAdvertisingCampaignActivated()) {
            // Unlike the base class, these views are used without null checks, so the layout must
            // contain the switcher and the loading image when the campaign is on.
            mViewSwitcher.showNext();

            String splashscreenPicture = BundlePath.getRefreshSplashScreenAd();
            Drawable drawable = new BundleDrawable.BundleDrawableBuilder(getContext())
                    .setLogoPath(splashscreenPicture)
                    .build();
            mLoadingImage.setImageDrawable(drawable);
        }
    }

    private boolean isAdvertisingCampaignActivated() {
        // Only the config value 1 turns the campaign on; any other value keeps the switcher's
        // first child.
        return ConfigProvider.getInstance().getInt("activateRefreshSplashscreenAdCampain") == 1;
    }
}
