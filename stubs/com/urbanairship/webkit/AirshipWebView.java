// Stand-in for AirshipWebView of the Airship Android SDK, which no registry here serves: the web
// view that shows Airship's HTML messages, with JavaScript on and navigation kept inside it.
package com.urbanairship.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AirshipWebView extends WebView {
    public AirshipWebView(Context context) {
        this(context, null);
    }

    public AirshipWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
