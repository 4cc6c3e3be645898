package fr.m6.m6replay.feature.drm

import android.media.MediaDrm
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.feature.platform.DeviceModelProviderImpl
import fr.m6.m6replay.model.replay.Asset
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The protection that a clip or a live asks for on a device with hardware DRM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DrmTypeManagerTest.HardwareWidevine::class])
class DrmTypeManagerTest {

    /** A device with hardware DRM answers L1. */
    @Implements(MediaDrm::class)
    class HardwareWidevine {
        @Implementation
        fun getPropertyString(name: String): String = if (name == "securityLevel") "L1" else ""
    }

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aModelThePlayerConfigExcludesFromHardwareDrmPlaysAtSoftwareLevel() {
        val model = DeviceModelProviderImpl()
        val playerConfig = object : PlayerConfig {
            override val isRefreshClipTimecodesOnPlayEnabled = false
            override val isHdEnabled = false
            override val wsHeartbeatUrl = ""
            override fun whitelistDrm() = setOf(model.getDeviceModel())
        }
        val preferences = DeviceSettingsPreferencesManager(ApplicationProvider.getApplicationContext())
        // The user never set the limit; the settings screen shows it forced on for this model.
        assertEquals(Asset.Protection.SOFTWARE, DrmTypeManager(preferences, playerConfig, model).adjustedProtection())
    }
}
