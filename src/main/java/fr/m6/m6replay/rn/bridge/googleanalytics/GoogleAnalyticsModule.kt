/*
 * Every report goes through one tracker, built from an XML configuration when the module is
 * created. A screen report first sets the tracker's screen name, then sends a screen view. An
 * event report sends a category, an action and a label that may be null.
 */
package fr.m6.m6replay.rn.bridge.googleanalytics

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import hu.welnovik.android.rtlmost.R

/*
 * Exposes Google Analytics screen and event reporting to react native.
 */
class GoogleAnalyticsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val googleAnalytics: GoogleAnalytics
    private val tracker: Tracker

    /**
     * React Native's JavaScript side reaches these methods under this name.
     */
    override fun getName(): String {
        return "GoogleAnalytics"
    }

    init {
        googleAnalytics = GoogleAnalytics.getInstance(reactContext.applicationContext)
        tracker = googleAnalytics.newTracker(R.xml.global_tracker)
    }

    @ReactMethod
    fun reportScreen(screenName: String) {
        // The screen name stays set on the tracker, so later hits from this tracker carry it too.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())

    }

    @ReactMethod
    fun reportEvent(category: String, action: String, label: String?) {
        tracker.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build())
    }

}
