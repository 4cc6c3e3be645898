// Stand-in for androidx.datastore's RxJava 3 preferences builder
// (androidx.datastore:datastore-preferences-rxjava3, RxPreferenceDataStoreBuilder), which no
// registry here serves: builds a real preferences DataStore in the app's files, under the given
// name, run on RxJava's I/O scheduler.
package androidx.datastore.preferences.rxjava3

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.rxjava3.RxDataStore
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx3.asCoroutineDispatcher

class RxPreferenceDataStoreBuilder(
    private val context: Context,
    private val name: String,
) {
    fun build(): RxDataStore<Preferences> {
        val scope = CoroutineScope(Schedulers.io().asCoroutineDispatcher() + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            context.applicationContext.preferencesDataStoreFile(name)
        }
        return RxDataStore.create(dataStore, scope)
    }
}
