/*
 * Hosts an operator login page in a WebView and returns the receipt the page produces to the
 * presenter. In onViewCreated, after onCreateView has filled the holder, JavaScript is enabled,
 * Client is attached and a bridge object is registered as "Android". After each page load, Client
 * injects a script that replaces the page's sendReceipt with a call to that bridge, which passes
 * the receipt to SsoLoginBytelPresenter.checkReceipt. The presenter drives the page through
 * loadUrl and hideWebView, and both do nothing after onDestroyView.
 */
package fr.m6.m6replay.feature.sso.presentation.login.bytel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import hu.welnovik.android.rtlmost.R
import tracking.Tracker as TiRouter
import fr.m6.m6replay.feature.sso.data.model.Operator
import fr.m6.m6replay.feature.sso.presentation.SsoLoadingFragment as SsoChildFragment
import fr.m6.m6replay.feature.sso.presentation.SsoFragment

import net.grandcentrix.thirtyinch.TiPresenter

class SsoLoginBytelFragment : SsoChildFragment(), SsoLoginBytelPresenter.View {
    class ViewHolder {
        lateinit var webView: WebView
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every view method reads it first and
     * returns early when it is null.
     */
    var mViewHolder: ViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.sso_login_bytel_fragment, container, false)

        // Create holder
        val viewHolder = ViewHolder()
        mViewHolder = viewHolder
        viewHolder!!.webView = rootView.findViewById(R.id.login_web_view) as WebView
        return rootView
    }

    override fun onDestroyView() {
        mViewHolder = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewHolder = mViewHolder
        if (viewHolder == null) {
            return
        }

        val webSettings = viewHolder.webView.settings
        // Both the login page and the injected sendReceipt override need JavaScript.
        webSettings.javaScriptEnabled = true

        viewHolder.webView.setWebViewClient(Client())
        // The name "Android" must match the object named in the script that Client injects.
        // WebView calls this method on a background thread, not the main thread.
        viewHolder.webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun sendReceipt(receipt: String) {
                (mDelegate.mPresenter as SsoLoginBytelPresenter).checkReceipt(receipt)
            }
        }, "Android")
    }

    override fun createPresenter(): TiPresenter<*> {
        // The arguments bundle must be set; a missing "ARG_OPERATOR" key yields a null Operator.
        return SsoLoginBytelPresenter(getScope().getRootScope(), arguments!!.getParcelable<Operator>("ARG_OPERATOR"))
    }

    override fun provideRouter(): TiRouter {
        // Throws ClassCastException unless the parent fragment is an SsoFragment.
        return (parentFragment as SsoFragment).mRouter as SsoLoginBytelPresenter.Navigator
    }

    // View methods

    override fun loadUrl(url: String) {
        val viewHolder = mViewHolder ?: return
        viewHolder.webView.loadUrl(url)
    }

    override fun hideWebView() {
        val viewHolder = mViewHolder ?: return
        // The view is hidden first, so the switch to the blank page is not seen.
        viewHolder.webView.visibility = View.GONE
        // Stop any loading state
        viewHolder.webView.loadUrl("about:blank")
        viewHolder.webView.stopLoading()
    }

    inner class Client : WebViewClient() {

        /**
         * Runs for every finished page, including about:blank. The override is added after the
         * page's own scripts have run, so it replaces the page's definition.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // We inject a JavaScript code to overwrite the sendReceipt function.
            view.loadUrl("javascript:sendReceipt = function(receipt) {Android.sendReceipt(receipt);}")
        }
    }
}
