/*
 * Builds the push form repository from the form factory and a value-fields loader over saved
 * preferences, then checks the one field it produces.
 */
package com.obnomex.feature.pushnotification.domain

import com.obnomex.feature.form.domain.model.item.field.NotificationSwitchField
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import communications.CommunicationsResourceProvider
import fr.m6.m6replay.push.data.repository.PushNotificationValueFieldsRepository
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import qu.PushNotificationManagementFormFactory
import testing.fake

/** The push notification settings screen's form: the push switch, set as the user last saved it. */
class PushNotificationManagementFormRepositoryTest {

    @Test
    fun formHoldsThePushSwitchWithTheSavedPreference() {
        // Answers "Push" to getKey and "Alerts" to everything else; the asserted title shows the
        // switch takes its title from getKey.
        val texts = fake<CommunicationsResourceProvider> { if (it == "getKey") "Push" else "Alerts" }
        // isPushEnabled emits true, and any other call completes at once.
        val saved = fake<PushNotificationPreferencesRepository> { if (it == "isPushEnabled") Single.just(true) else Completable.complete() }
        val repository = PushNotificationManagementFormRepository(
            PushNotificationManagementFormFactory(texts),
            LoadFormValueFieldsUseCase(PushNotificationValueFieldsRepository(saved))
        )

        // No argument is given, and blockingGet waits for the built form.
        val form = repository.getForm(null).blockingGet()

        // single() on steps and items fails if the form gains a step or field.
        val switch = form.steps.single().items.single() as NotificationSwitchField
        assertEquals("Push", switch.title)
        assertEquals(true, switch.value)
    }
}
