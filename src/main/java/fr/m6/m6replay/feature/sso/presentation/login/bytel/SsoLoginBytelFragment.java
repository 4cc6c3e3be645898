/*
 * Shows an operator's login page in a WebView and turns a receipt that the page's JavaScript posts
 * back into a partner receipt check. The presenter is built from the fragment scope and the
 * "ARG_OPERATOR" argument, and the tracker is borrowed from the parent fragment. loadUrl and
 * hideWebView act on the WebView held by viewHolder, which exists only between onCreateView and
 * onDestroyView. After each page finishes loading, WebClient defines a global sendReceipt function
 * in the page that forwards to the bridge registered as "Android". For a premium-authenticated
 * user, the bridge then subscribes to the provider's receipt load and hands the subscription to
 * the presenter.
 */
package fr.m6.m6replay.feature.sso.presentation.login.bytel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo;
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.premium.PremiumProviderLocator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import fr.m6.m6replay.feature.sso.presentation.SsoFragment;
import fr.m6.m6replay.feature.sso.presentation.SsoLoadingFragment;
import listeners.SsoLoginSuccessConsumer;
import mvp.Presenter;
import tracking.Tracker;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import ssologin.SsoLoginErrorConsumer;

import com.obnomex.utils.toothpick.ScopeExt;

public class SsoLoginBytelFragment extends SsoLoadingFragment<SsoLoginBytelPresenter, SsoLoginBytelPresenter.View, SsoLoginBytelPresenter.Navigator> implements SsoLoginBytelPresenter.View {

    /**
     * Holds the WebView found in the inflated layout so later calls can reach it without another
     * lookup.
     */
    public static final class WebViewHolder {
        public WebView webView;
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so a null value means there is no view and
     * the WebView methods return without doing anything.
     */
    public SsoLoginBytelFragment.WebViewHolder viewHolder;

    public SsoLoginBytelFragment() {
    }

    @Override
    public Presenter createPresenter() {
        // getArguments() must be non-null and carry the operator under "ARG_OPERATOR", since it is
        // read without a check.
        return new SsoLoginBytelPresenter(
                ScopeExt.openFragmentScope(this).getRootScope(),
                this.getArguments().getParcelable("ARG_OPERATOR")
        );
    }

    @Override
    public Tracker createTracker() {
        // The parent fragment must be an SsoFragment whose tracker is also a Navigator, or one of
        // the two casts throws ClassCastException.
        SsoFragment host = (SsoFragment) getParentFragment();
        return (SsoLoginBytelPresenter.Navigator) host.tracker;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.sso_login_bytel_fragment, container, false);
        this.viewHolder = new SsoLoginBytelFragment.WebViewHolder();
        this.viewHolder.webView = view.findViewById(ViewIds.login_web_view);
        return view;
    }

    @Override
    public void onDestroyView() {
        this.viewHolder = null;
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.viewHolder == null) {
            return;
        }
        // JavaScript must be on both for the login page and for the sendReceipt function that
        // WebClient injects after each page load.
        this.viewHolder.webView.getSettings().setJavaScriptEnabled(true);
        this.viewHolder.webView.setWebViewClient(new WebClient());
        this.viewHolder.webView.addJavascriptInterface(new ReceiptBridge() {
            @JavascriptInterface
            @Override
            public void sendReceipt(@NonNull String receipt) {
                // Android calls JavascriptInterface methods on a WebView background thread, which
                // is why the result is moved back with observeOn(mainThread()).
                SsoLoginBytelPresenter ssoPresenter = (SsoLoginBytelPresenter) SsoLoginBytelFragment.this.delegate.presenter;
                AuthenticationInfo authenticationInfo = ssoPresenter.scope.getInstance(PremiumAuthenticationStrategy.class).getAuthenticationInfo();
                // Users who are not premium-authenticated have their receipt dropped, with no
                // success or failure reported to the presenter.
                if (authenticationInfo instanceof PremiumAuthenticatedUserInfo) {
                    // The receipt goes as it came (not Base64) to the premium provider's partner
                    // receipt check, under the operator's code; a passed check then updates the
                    // user's subscriptions. Success and failure are both reported back to the
                    // presenter through the consumers.
                    Disposable disposable = PremiumProviderLocator.getPremiumProvider()
                            .loadPartnerReceipt((PremiumAuthenticatedUserInfo) authenticationInfo, ssoPresenter.operator.code, receipt)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SsoLoginSuccessConsumer(ssoPresenter, 3), new SsoLoginErrorConsumer(ssoPresenter, 0));
                    // The subscription is added to the presenter's disposables rather than kept by
                    // this anonymous bridge object.
                    ssoPresenter.addDisposables(disposable);
                }
            }
        }, "Android");
    }

    @Override
    public void loadUrl(@NonNull String url) {
        if (this.viewHolder == null) {
            return;
        }
        this.viewHolder.webView.loadUrl(url);
    }

    @Override
    public void hideWebView() {
        if (this.viewHolder == null) {
            return;
        }
        this.viewHolder.webView.setVisibility(View.GONE);
        // Loading about:blank before stopLoading replaces the login page's content, so the hidden
        // WebView no longer shows or runs it.
        this.viewHolder.webView.loadUrl("about:blank");
        this.viewHolder.webView.stopLoading();
    }

    public final class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each page load starts a fresh JavaScript context, so the global sendReceipt is
            // defined again after every finished page; when the page calls sendReceipt(r), r
            // reaches the bridge object named "Android".
            view.loadUrl("javascript:sendReceipt = function(receipt) {Android.sendReceipt(receipt);}");
        }
    }

    public interface ReceiptBridge {
        @JavascriptInterface
        void sendReceipt(@NonNull String receipt);
    }
}
