package fr.m6.m6replay.push.data.repository

import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Push notifications follow the app's push setting: off on a first start until the user turns them on, and the choice is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationPreferencesRepositoryImplTest {

    @Test
    fun pushIsOffUntilTurnedOnAndTheChoiceIsKept() {
        val repository = PushNotificationPreferencesRepositoryImpl(ApplicationProvider.getApplicationContext())
        repository.isPushEnabled().test().assertValue(false)
        val update = repository.updatePreferences(true)
        repository.isPushEnabled().test().assertValue(false)
        update.test().assertComplete()
        PushNotificationPreferencesRepositoryImpl(ApplicationProvider.getApplicationContext()).isPushEnabled().test().assertValue(true)
    }
}
