/*
 * Shows a service's web page in a WebView and sends each URL the page asks to navigate to through
 * the deep-link handler instead of loading it in place. The pager index drives loading:
 * onIndexSelected loads the service URL on index 3 and stops the page on 1 or 5, and onResume
 * replays the last index after onPause has blanked the page. Full-screen content from the page
 * goes through the WebChromeClient custom-view hooks, which add it over the WebView in the
 * container and hide the WebView; hideCustomView reverses this. A WebHolder holds the views from
 * onCreateView until onDestroyView destroys the WebView.
 */
package home;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.policy.DeviceConfig;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.model.Service;

import ui.listener.IntSelectionListener;

/**
 * Tablet fragment for a web page in the Home.
 */
public class ParkingWebFragment extends AnimatedFragment implements IntSelectionListener {

    /**
     * Means no index has been selected yet, in which case onResume does nothing.
     */
    public static final int DEFAULT_STATE = 0;
    public Service service;
    public WebHolder webHolder;
    public int pagerState = DEFAULT_STATE;

    /**
     * topSpace becomes the container's top padding in onViewCreated.
     */
    public static ParkingWebFragment newInstance(Service service, int topSpace) {
        ParkingWebFragment instance = new ParkingWebFragment();
        Bundle args = new Bundle();

        args.putParcelable("ARG_SERVICE", service);
        args.putInt("ARG_TOP_SPACE", topSpace);

        instance.setArguments(args);
        return instance;
    }

    public static final class WebHolder {
        public ViewGroup container;
        public WebView webView;
        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
    }

    /**
     * Removes the full-screen view, shows the WebView again, and notifies the page through the
     * stored callback, which is then cleared so it is not signalled twice.
     */
    public final void hideCustomView() {
        if (webHolder != null) {
            webHolder.container.removeView(webHolder.customView);
            webHolder.customView = null;
            webHolder.webView.setVisibility(View.VISIBLE);

            if (webHolder.customViewCallback != null) {
                webHolder.customViewCallback.onCustomViewHidden();
                webHolder.customViewCallback = null;
            }
        }
    }

    /**
     * Any custom view is closed first, then about:blank replaces the current page and stopLoading
     * halts further loading.
     */
    public final void stopWebView() {
        if (webHolder != null) {
            hideCustomView();
            webHolder.webView.loadUrl("about:blank");
            webHolder.webView.stopLoading();
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        // The index is stored before the switch so onResume can replay it later, even when no view
        // exists now.
        pagerState = index;
        switch (index) {
            case 3:
                if (webHolder != null) {
                    // A null service falls back to the URL of Service.UNKNOWN.
                    String url = (service == null ? Service.UNKNOWN : service).url;
                    webHolder.webView.loadUrl(url);
                }
                break;
            case 1:
            case 5:
                stopWebView();
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On devices that are not tablets, turning back to portrait closes any full-screen custom
        // view.
        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                hideCustomView();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments being present, which newInstance always provides.
        service = (Service) getArguments().getParcelable("ARG_SERVICE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(LayoutResources.tablet_home_parking_frament, container, false);

        webHolder = new WebHolder();
        webHolder.container = view.findViewById(ViewIds.content);
        webHolder.webView = view.findViewById(ViewIds.web_view);

        return view;
    }

    @Override
    public final void onDestroyView() {
        stopWebView();

        // Child views are removed and the WebView is detached from the root view before destroy is
        // called on it.
        webHolder.webView.removeAllViews();
        if (getView() != null) {
            ((ViewGroup) getView()).removeView(webHolder.webView);
        }
        webHolder.webView.destroy();
        webHolder = null;

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing blanks the page, and onResume reloads it through onIndexSelected when the last
        // index was 3.
        stopWebView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (pagerState != DEFAULT_STATE) {
            onIndexSelected(pagerState);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ARG_TOP_SPACE becomes the container's top padding, which shifts both the WebView and any
        // custom view added to the container.
        if (getArguments() != null) {
            // Update content top padding
            webHolder.container.setPadding(webHolder.container.getPaddingLeft(),
                    getArguments().getInt("ARG_TOP_SPACE"),
                    webHolder.container.getPaddingRight(),
                    webHolder.container.getPaddingBottom());
        }

        webHolder.webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport combined with the smallest initial scale makes the page open zoomed out
        // to fit its layout width.
        webHolder.webView.getSettings().setUseWideViewPort(true);
        webHolder.webView.setInitialScale(1);

        webHolder.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // The view and its callback are stored so hideCustomView can later remove the view
                // and notify the page.
                webHolder.customView = view;
                webHolder.customView.setBackgroundColor(Color.BLACK);
                webHolder.customViewCallback = callback;

                webHolder.container.addView(webHolder.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                webHolder.webView.setVisibility(View.GONE);
            }
        });
        webHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; each such
                // navigation is opened through DeepLinkHandler.
                DeepLinkHandler.open(requireContext(), Uri.parse(url));
                return true;
            }
        });

        // The service URL loads as soon as the view is set up, whatever the pager index.
        if (webHolder != null) {
            String url = (service == null ? Service.UNKNOWN : service).url;
            webHolder.webView.loadUrl(url);
        }
    }
}
