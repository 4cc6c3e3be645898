/*
 * Bridges form value fields and push preferences: load copies the stored enabled flag into every
 * NotificationSwitchField in the list, and save writes the first such field's value back. Other
 * field types are ignored, and a list with no switch field completes at once without touching
 * preferences.
 */
package fr.m6.m6replay.push.data.repository

import com.obnomex.feature.form.domain.model.item.field.NotificationSwitchField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import repository.Repository
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Repository for value fields, reading from/writing to the push notification preferences
 */
class PushNotificationValueFieldsRepository @Inject constructor(
    private val pushNotificationPreferencesRepository: PushNotificationPreferencesRepository
) : Repository {

    override fun load(valueFields: List<ValueField<*>>): Completable {
        return valueFields
            .filterIsInstance<NotificationSwitchField>() // Find Push notifications item
            .takeIf {
                it.isNotEmpty()
            }
            ?.run {
                pushNotificationPreferencesRepository
                    .isPushEnabled()
                    .map {
                        forEach { field -> field.value = it } // Update value fields
                    }
                    .ignoreElement()
            }
            ?: Completable.complete()
    }

    override fun save(id: String?, valueFields: List<ValueField<*>>): Completable {
        return valueFields
            .filterIsInstance<NotificationSwitchField>() // Find Push notifications item
            .takeIf {
                it.isNotEmpty()
            }
            ?.run {
                // Only the first switch field is saved; if its value is null, run yields null and
                // the elvis turns it into an immediate completion.
                firstOrNull()
                    ?.value
                    ?.let {
                        pushNotificationPreferencesRepository.updatePreferences(it)
                    }
            }
            ?: Completable.complete()
    }
}
