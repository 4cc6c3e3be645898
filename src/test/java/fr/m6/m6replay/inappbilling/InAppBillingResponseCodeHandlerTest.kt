/*
 * Registers the store's response code mapper on the shared InAppBillingResponseCodeHandler, then
 * asks it for user messages. Code 1 is expected to give the store's user-cancelled text. Code 999,
 * which the mapper does not know, falls back to the generic billing error string.
 */
package fr.m6.m6replay.inappbilling

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A billing failure's message: the store's text for a code it knows, else the generic billing error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppBillingResponseCodeHandlerTest {

    @Test
    fun aKnownCodeGetsTheStoresMessageAndAnUnknownOneTheGenericError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // add runs before either lookup, so the store mapper is in place for both codes.
        InAppBillingResponseCodeHandler.add(StoreInAppBillingResponseCodeMapper())
        assertEquals(
            context.getString(R.string.inAppBilling_responseUserCanceled_message_android),
            InAppBillingResponseCodeHandler.getMessageFromCode(context, 1)
        )
        assertEquals(
            context.getString(R.string.inAppBilling_responseGeneric_error_android),
            InAppBillingResponseCodeHandler.getMessageFromCode(context, 999)
        )
    }
}
