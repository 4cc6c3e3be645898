package fr.m6.m6replay.fragment.subscription;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.premium.PackConfig;
import com.obnomex.tornado.widget.HeaderLogoImageView;
import fr.m6.m6replay.widget.PremiumIndicatorLegendView;

/**
 * Premium offers Fragment used to display premium packs.
 */
public abstract class BasePremiumSubscriptionFragment extends BasePremiumSubscriptionNavigatorFragment {
    /**
     * Child view holder which enclose all useful views
     */
    private static class ViewHolder {
        private View loadingView;
        private View skipCross;

        private View premiumIndicatorTitleView;
        private PremiumIndicatorLegendView premiumIndicatorLegendView;
        private View premiumIndicatorSeparator;

        private ImageView devicesImageView;
    }

    /**
     * View holder
     */
    private ViewHolder mHolder;


    /**
     * Final so that every subclass gets the shared frame. Subclasses supply only the content,
     * through onCreateChildView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder exists before onCreateChildView runs, so setDevicesImageView can be called
        // from there.
        mHolder = new ViewHolder();

        // Build layout
        View layout = inflater.inflate(R.layout.premium_subscription_base_fragment, container, false);

        // Match views
        mHolder.loadingView = layout.findViewById(R.id.loading);
        mHolder.skipCross = layout.findViewById(R.id.skip_cross);

        mHolder.premiumIndicatorTitleView = layout.findViewById(R.id.premium_indicator_title);
        mHolder.premiumIndicatorLegendView = (PremiumIndicatorLegendView) layout.findViewById(R.id.premium_indicator);
        mHolder.premiumIndicatorSeparator = layout.findViewById(R.id.premium_indicator_separator);

        HeaderLogoImageView headerLogoImageView = (HeaderLogoImageView) layout.findViewById(R.id.logo_6play);
        ImageView serviceImageView = (ImageView) layout.findViewById(R.id.service_logo);

        // Set cross visibility
        mHolder.skipCross.setVisibility(canSkipSubscription() ? View.VISIBLE : View.GONE);

        // Close fragment
        mHolder.skipCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAll();
            }
        });

        // Redirect color to Header image
        headerLogoImageView.setStartColor(getTheme().getH1Color());

        // Load logo
        if (!TextUtils.isEmpty(getLogoUri())) {
            serviceImageView.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.logo_divider).setVisibility(View.VISIBLE);
            serviceImageView.setImageDrawable(new BundleDrawable.BundleDrawableBuilder(getContext())
                    .setLogoPath(getLogoUri())
                    .build());
        } else {
            serviceImageView.setVisibility(View.GONE);
            layout.findViewById(R.id.logo_divider).setVisibility(View.GONE);
        }

        // Title, legend and separator form one block and are hidden together.
        if (hasPremiumIndicatorLegendView()) {
            // Set theme on Premium indicator
            mHolder.premiumIndicatorLegendView.setTheme(getTheme());
        } else {
            //  Hide everything
            mHolder.premiumIndicatorTitleView.setVisibility(View.GONE);
            mHolder.premiumIndicatorLegendView.setVisibility(View.GONE);
            mHolder.premiumIndicatorSeparator.setVisibility(View.GONE);
        }

        // Layout the content
        ViewGroup contentLayout = (ViewGroup) layout.findViewById(R.id.content);
        // The child is built with the content layout as container and then added here. It must not
        // already be attached to a parent, or addView throws.
        contentLayout.addView(onCreateChildView(inflater, contentLayout, savedInstanceState));

        return layout;
    }

    /**
     * Create or inflate child view layout here
     * @param inflater the inflater used during the view creation
     * @param container the root view
     * @param savedInstanceState the saved instance state
     * @return the built view
     */
    protected abstract View onCreateChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the decoration color follows this pack's theme after
        // returning to the screen.
        updateDecorationColor();
    }

    /**
     * Set specific image view and handle its content
     *
     * @param devicesImageView the ImageView used to display devices image
     */
    protected void setDevicesImageView(ImageView devicesImageView) {
        // Does nothing before onCreateView or after onDestroyView, when there is no holder.
        if (mHolder != null) {
            mHolder.devicesImageView = devicesImageView;

            // An empty or null devices image path hides the ImageView instead of loading a
            // drawable.
            if (!TextUtils.isEmpty(getPackConfig().getDevicesImageBundlePath())) {
                mHolder.devicesImageView.setImageDrawable(new BundleDrawable.BundleDrawableBuilder(getContext())
                        .setLogoPath(getPackConfig().getDevicesImageBundlePath())
                        .build());
            } else {
                mHolder.devicesImageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Tell to the view holder if the premium indicator legend view must be shown or not
     * @return true if you want to show the indicator legend.
     */
    protected boolean hasPremiumIndicatorLegendView() {
        // Return true by default. Override this method in order to set a different behavior.
        return true;
    }

    /**
     * Fill and show a TextView or hide it if text is empty
     * @param textView the TextView to handle
     * @param text the text to set
     */
    protected void fillOfHideTextView(TextView textView, String text) {
        // This method only hides the view and never makes it visible again. A TextView hidden by
        // one empty call stays hidden even if later text is non-empty.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The configuration of the pack this page shows.
     */
    protected abstract PackConfig getPackConfig();

    /***
     * Give access to the theme in order to set the decoration color
     */
    @Override
    protected Theme getTheme() {
        // The theme, like the logo path, comes from the pack configuration. Both the header color
        // and the decoration color depend on it.
        return getPackConfig().getTheme();
    }

    /**
     * Give access to the logo Uri string in order to set the logo
     */
    protected String getLogoUri() {
        return getPackConfig().getLogoBundlePath();
    }
}
