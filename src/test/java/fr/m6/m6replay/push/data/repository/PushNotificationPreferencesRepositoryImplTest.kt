package fr.m6.m6replay.push.data.repository

import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Push notifications are on until the user turns them off, and the choice is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationPreferencesRepositoryImplTest {

    @Test
    fun pushIsOnUntilTurnedOffAndTheChoiceIsKept() {
        val repository = PushNotificationPreferencesRepositoryImpl(ApplicationProvider.getApplicationContext())
        repository.isPushEnabled().test().assertValue(true)
        val update = repository.updatePreferences(false)
        repository.isPushEnabled().test().assertValue(true)
        update.test().assertComplete()
        PushNotificationPreferencesRepositoryImpl(ApplicationProvider.getApplicationContext()).isPushEnabled().test().assertValue(false)
    }
}
