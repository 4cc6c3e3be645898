/*
 * Keeps a session count in a Preferences DataStore and answers whether the app is in a cold start.
 * Reads go through readSessionCount on the injected IO dispatcher and give 0 when nothing is
 * stored. The index property gives the same count synchronously to callers of the supplier
 * interface. Writes are launched on an internal IO scope and are not awaited.
 */
package com.obnomex.utils.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import coldstart.ColdStartCountReader
import app.ui2.Indexed as ColdStartCountSupplier
import com.obnomex.utils.coroutines.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class ColdStartCountDataStore @Inject constructor(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider
) : ColdStartCountReader,
    ColdStartCountSupplier {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope for the writes that follow.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Preferences store holding the counted sessions
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "com.obnomex.coldstart",
        produceMigrations = { emptyList() }
    )

    /**
     * Only the first emitted snapshot is taken, so the result reflects the store at call time. For
     * example, stored counts of 0 or 1 make isColdStart true, and 2 makes it false.
     */
    suspend fun readSessionCount(): Int = withContext(dispatcherProvider.io) {
        context.dataStore.data.first()[countSessionsKey] ?: 0
    }

    // The counted sessions, kept in the store; a write runs on the store's scope
    override var index: Int
        get() = runBlocking { readSessionCount() }
        set(value) {
            // Because the edit is not awaited, reading index right after setting it may still
            // return the old count.
            scope.launch { context.dataStore.edit { it[countSessionsKey] = value } }
        }

    // A cold start while fewer than two sessions were counted
    override suspend fun isColdStart(): Boolean = readSessionCount() < 2

    /**
     * Reads and writes share this key, so renaming it would leave counts already stored
     * unreachable.
     */
    companion object {
        private val countSessionsKey = intPreferencesKey("COUNT_SESSIONS_KEY")
    }
}
