/*
 * Drives GemiusAudienceTaggingPlan with a layout that carries a Gemius bag. It checks, through
 * Robolectric's captured log, that the Gemius SDK records a full page view with the bag's key and
 * page type. Consent comes from a fake DeviceConsentSupplier that reports explicit, granted
 * analytics consent. The SDK's logging and user tracking switches are global: the test turns them
 * on and tearDown turns them off again.
 */
package fr.m6.m6replay.analytics.gemiusaudience

import com.obnomex.component.layout.model.Branding
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.EntityMetadata
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.LayoutMetadata
import com.obnomex.component.layout.model.Theme
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.plugin.gemius.sdk.HuGemiusAudienceApiImpl
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusBag
import io.reactivex.rxjava3.core.Observable
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import testing.fake

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GemiusAudienceTaggingPlanTest {

    @After
    fun tearDown() {
        // These SDK settings are static, so they are switched off after each test to keep them
        // from carrying into other tests.
        com.gemius.sdk.Config.setLoggingEnabled(false)
        com.gemius.sdk.Config.setUserTrackingEnabled(false)
    }

    /** A layout whose "gemius" bag (parsed as the Application registers it) sends a page view. */
    @Test
    fun layoutWithGemiusBagSendsPageView() {
        // Logging is switched on so the SDK writes the GemiusSDK lines the assertion reads.
        com.gemius.sdk.Config.setLoggingEnabled(true)
        com.gemius.sdk.Config.setUserTrackingEnabled(true)
        // Only the analytics consent stream answers, with a single value; every other call returns
        // null.
        val consent = fake<DeviceConsentSupplier> { name ->
            if (name == "getAnalyticsConsentObservable") {
                Observable.just(ConsentDetails(ConsentDetails.Type.ANALYTICS, true, ConsentDetails.Form.EXPLICIT))
            } else null
        }
        // The adapter maps the bag's gemius key to GemiusBag, so the nested object becomes a typed
        // bag with key k1 and page type home.
        val bag = BagJsonAdapter(Moshi.Builder().build(), mapOf("gemius" to GemiusBag::class.java))
            .fromJson("""{"gemius":{"key":"k1","page_type":"home"}}""")
        val layout = Layout(
            emptyList(), Entity("e1", EntityMetadata("c", "t"), "page"),
            LayoutMetadata("l1", Theme(null, null, null, null), "t", Branding(null, null)), bag, null
        )

        GemiusAudienceTaggingPlan(RuntimeEnvironment.getApplication(), HuGemiusAudienceApiImpl(consent))
            .onLayoutEvent(layout, "section", "page", "e1")

        val logs = ShadowLog.getLogsForTag("GemiusSDK").map { it.msg }
        // The log list is passed as the failure message, so a failing run shows what the SDK did
        // write. A match needs the event name and both bag values on the same line.
        assertTrue(logs.toString(), logs.any { it.startsWith("Audience event FULL_PAGEVIEW") && it.contains("key=k1") && it.contains("page_type=home") })
    }
}
