/*
 * Shows the general subscription terms page in a WebView with cancel and accept buttons. The offer
 * code travels through fragment arguments from newInstance and is read back in onCreate. It then
 * feeds the analytics events and the purchase call. onCreateView builds the ViewHolder,
 * onViewCreated configures and loads the WebView, and onDestroyView tears it down and nulls the
 * holder.
 */
package fr.m6.m6replay.fragment.subscription;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.provider.ConfigProvider;

public class PremiumTermsFragment extends BasePremiumSubscriptionNavigatorFragment {

    private static final String ARG_OFFER_CODE = "ARG_OFFER_CODE";

    /**
     * Null when the fragment was created without arguments, for example through the no-arg
     * constructor instead of newInstance.
     */
    public String mOfferCode;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ViewHolder mViewHolder;

    public PremiumTermsFragment() {
        super();
    }

    /**
     * Creates a new instance of {@link PremiumTermsFragment}
     */
    public static PremiumTermsFragment newInstance(String offerCode) {
        // Passing the code through arguments lets Android restore it when it recreates the
        // fragment.
        PremiumTermsFragment fragment = new PremiumTermsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_CODE, offerCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOfferCode = getArguments() != null ? getArguments().getString(ARG_OFFER_CODE) : null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TaggingPlanImpl.getInstance().reportPremiumAppConditionsPageOpen(getOffer(mOfferCode), getProgram(), getOrigin());
        TaggingPlanImpl.getInstance().reportOrigins();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.premium_subscription_terms, container, false);

        mViewHolder = new ViewHolder();
        mViewHolder.webView = (WebView) view.findViewById(R.id.web_view);
        mViewHolder.loadingView = view.findViewById(R.id.loading);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAll();
            }
        });

        view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept click is reported before purchase starts, so the event is sent
                // whatever the purchase outcome.
                TaggingPlanImpl.getInstance().reportPremiumAppConditionsAcceptClick(getOffer(mOfferCode), getProgram(), getOrigin());
                purchase(mOfferCode);
            }
        });

        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewHolder.webView.getSettings().setJavaScriptEnabled(true);
        // The loader shows on each page start and hides on finish. The null checks cover callbacks
        // arriving after onDestroyView has cleared mViewHolder.
        mViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mViewHolder != null) {
                    mViewHolder.loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mViewHolder != null) {
                    mViewHolder.loadingView.setVisibility(View.GONE);
                }
            }
        });
        mViewHolder.webView.setWebChromeClient(new WebChromeClient());

        // The URL is read from ConfigProvider, not derived from the offer, so every offer shows
        // the same terms.
        String url = ConfigProvider.getInstance().get("generalSubscriptionTermsUrl");
        mViewHolder.webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // stopWebView runs before destroy so the page is blanked and loading halted first. Nulling
        // the holder afterwards makes late callbacks and repeat calls skip the view.
        if (mViewHolder != null) {
            stopWebView();
            mViewHolder.webView.destroy();
        }
        mViewHolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the system bar to the default theme's decoration colour each time the fragment
        // resumes.
        helper.setSystemBarColor(Theme.DEFAULT_THEME.getDecorationColor());
    }

    /**
     * Loading about:blank replaces the terms page before stopLoading halts any request still
     * running. Does nothing once the holder is gone.
     */
    public final void stopWebView() {
        if (mViewHolder != null) {
            mViewHolder.webView.loadUrl("about:blank");
            mViewHolder.webView.stopLoading();
        }
    }

    public static class ViewHolder {
        public WebView webView;
        public View loadingView;

        private ViewHolder() {
        }
    }

}
