/*
 * Starts the full Application and reads objects from its scope: the CastController, the
 * FormStateSource for the consent string, and the PlayMessageFactory. The TC string is written to
 * default shared preferences under "IABTCF_TCString". Because the source reflects the stored value
 * on each currentState call, the same instance changes its answer after a write. The @After clears
 * the BagJsonAdapter registry, as each test starts the application again.
 */
package fr.m6.m6replay.feature.cast

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import form.navigation.FormStateSource
import fr.m6.m6replay.feature.cast.message.PlayMessageFactory
import fr.m6.m6replay.feature.tcf.model.ConsentString
import hu.welnovik.android.rtlmost.R
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cast controller, as the app creates it, and the TC string source its play messages read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastControllerTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theControllerIsCreatedAndTheConsentStringSourceReportsTheStoredString() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val scope = BaseApplication.getInstance().scope

        // The scope can build the controller.
        assertNotNull(scope.getInstance(CastController::class.java))
        val source = scope.getInstance(FormStateSource::class.java)
        // With nothing stored, the source reports NoConsentString.
        assertEquals(ConsentString.NoConsentString, source.currentState())

        // commit writes synchronously, so the next read sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", "CPtest-AAA").commit()
        assertEquals(ConsentString.ValidConsentString("CPtest-AAA"), source.currentState())
    }

    @Test
    fun thePlayMessageNamesTheVideoThePlatformAndTheStoredConsentString() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Stored before the factory builds its message, whose gdpr section must carry it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", "CPtest-BBB").commit()
        val scope = BaseApplication.getInstance().scope
        // "castAdOn" set to "1" is expected to come back as override.ad.enabled = true.
        val config = mapOf("castAdOn" to "1", "playerDefaultAudioLanguage" to "fra", "applaunchReloadTime" to "3600")
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(config, emptySet())

        // Message for the "vod" type and video "clip_1", with the two optional arguments null.
        val json = scope.getInstance(PlayMessageFactory::class.java)
            .createPlayMessage("vod", "clip_1", null, null).json

        assertEquals("clip_1", json.getString("idVideo"))
        assertEquals(true, json.getJSONObject("override").getJSONObject("ad").getBoolean("enabled"))
        // The sender platform is the app's platform_code string resource.
        assertEquals(context.getString(R.string.platform_code), json.getJSONObject("sender").getString("platform"))
        assertEquals("CPtest-BBB", json.getJSONObject("gdpr").getJSONObject("tcfv2").getString("consentString"))
    }
}
