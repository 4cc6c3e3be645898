/*
 * Builds the account consent form from the consents stored for the signed-in account and checks
 * that it holds one switch per consent, in stored order, each set to its stored value. The
 * repository, the use case and the form factory are real. The consent store is an in-memory object
 * that records the user ids it is asked for, and the user manager is a fake whose account has id
 * uid-1.
 */
package com.obnomex.feature.consent.account.data.repository

import accountconsent.AccountConsentUrlProvider
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import com.obnomex.feature.consent.account.presentation.mobile.factory.DefaultMobileAccountConsentFormFactory
import com.obnomex.feature.consent.account.presentation.mobile.resource.DefaultMobileAccountConsentResourceProvider
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentSwitchField
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.purpose.ConsentPurpose
import testing.fake

/** The account consent screen's form: one switch per consent of the signed-in account, set as stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountConsentFormRepositoryTest {

    @Test
    fun formHoldsOneSwitchPerStoredConsentOfTheAccount() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val requested = mutableListOf<String>()
        // Records each uid it is asked for and returns two consents: ad targeting refused,
        // personalization given.
        val stored = object : AccountConsentRepository {
            override fun getAccountConsent(uid: String): Single<AccountConsent> {
                requested += uid
                return Single.just(AccountConsent(listOf(
                    ConsentDetails(ConsentDetails.Type.AD_TARGETING, false, ConsentDetails.Form.EXPLICIT),
                    ConsentDetails(ConsentDetails.Type.PERSONALIZATION, true, ConsentDetails.Form.IMPLICIT)
                )))
            }

            // Updates aren't exercised; completing at once is enough.
            override fun updateAccountConsent(uid: String, accountConsent: AccountConsent) = Completable.complete()
        }
        // The fake answers getId with uid-1 and any other call with null.
        val account = fake<User> { if (it == "getId") "uid-1" else null }
        val users = fake<UserManager2> { if (it == "getAccount") account else null }
        val resources = DefaultMobileAccountConsentResourceProvider(context, fake<AccountConsentUrlProvider> { "https://privacy.test" })
        val repository = AccountConsentFormRepository(
            resources,
            GetAccountConsentUseCase(stored, users),
            DefaultMobileAccountConsentFormFactory(resources)
        )

        // blockingGet waits for the Single on this thread, so no scheduler setup is needed.
        val form = repository.getForm(null).blockingGet()

        val switches = form.steps.single().items.filterIsInstance<AccountConsentSwitchField>()
        // Each stored consent type becomes the matching purpose, and the stored order is kept.
        assertEquals(listOf(ConsentPurpose.AD_TARGETING, ConsentPurpose.PERSONALIZATION), switches.map { it.consentType })
        assertEquals(listOf(false, true), switches.map { it.value })
        // The use case takes the uid from the user manager's account and queries the store exactly
        // once.
        assertEquals(listOf("uid-1"), requested)
    }
}
