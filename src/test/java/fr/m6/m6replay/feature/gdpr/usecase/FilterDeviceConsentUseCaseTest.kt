/*
 * Checks that the filter returns exactly the types given by the supported-consent use case, in
 * that use case's order. It also checks that a type the server sent keeps its values and that a
 * supported type it left out reads as refused.
 */
package fr.m6.m6replay.feature.gdpr.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Form
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Device consent from the server is cut down to the types this app supports, in the app's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterDeviceConsentUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun serverConsentKeepsTheSupportedOrderAndMissingTypesAreRefused() {
        // The same supported list that the filter uses, so the expected order comes from it.
        val supported = GetSupportedDeviceConsentUseCase(context).execute()
        // The server sends only ANALYTICS and AD_TARGETING, both granted.
        val server = DeviceConsent(
            listOf(ConsentDetails(Type.ANALYTICS, true, Form.EXPLICIT), ConsentDetails(Type.AD_TARGETING, true, Form.IMPLICIT)),
            DeviceConsent.DEFAULT_VENDOR_CONSENT_DETAILS
        )

        val filtered = FilterDeviceConsentUseCase(GetSupportedDeviceConsentUseCase(context)).execute(server)

        // Types the server sent but that are not supported are dropped, and those it left out are
        // added, all in the supported order.
        assertEquals(supported, filtered.consentDetails.map { it.type })
        // A sent type keeps its consent and its form.
        assertEquals(ConsentDetails(Type.ANALYTICS, true, Form.EXPLICIT), filtered.getConsentByTypeOrDefault(Type.ANALYTICS))
        // A type missing from the server reads as refused, with form NOT_SET.
        assertEquals(ConsentDetails(Type.PERSONALIZATION, false, Form.NOT_SET), filtered.getConsentByTypeOrDefault(Type.PERSONALIZATION))
    }
}
