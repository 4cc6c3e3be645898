package app.di

import app.ui2.Indexed
import app.ui2.Togglable
import fr.m6.m6replay.helper.AndroidFirstSessionManager
import fr.m6.m6replay.helper.PreferencesColdStartHandlerImpl
import toothpick.config.Module

/**
 * Stored app state: the first-session flag and the cold-start counter, both kept in preferences.
 */
class StorageModule : Module() {
    init {
        bind(Togglable::class.java).to(AndroidFirstSessionManager::class.java).singleton()
        bind(Indexed::class.java).to(PreferencesColdStartHandlerImpl::class.java).singleton()
    }
}
