/*
 * Keeps up to five recent searches in private SharedPreferences, storing each as Moshi JSON under
 * its position as the key ("0", "1", …). Public calls push SearchActions into a PublishSubject.
 * Each action reloads the list from preferences, applies its change, rewrites every entry and
 * passes the resulting list to the searches LiveData. ClearAction only reloads the stored list and
 * re-emits it without changing it. The init block must build the adapter before it sends that
 * first action, because the handlers parse and write JSON with it.
 */
package app.mapping2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import fr.m6.m6replay.feature.search.model.RecentSearch
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import livedata.toLiveData

class RecentSearchViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val recentSearchStore: JsonAdapter<RecentSearch>

    private val disposables = CompositeDisposable()

    private val actions = PublishSubject.create<SearchAction>()

    /**
     * Actions are handled on Schedulers.single(), so each load-modify-save runs to completion
     * before the next one starts.
     */
    val searches: LiveData<List<RecentSearch>> = actions.observeOn(Schedulers.single()).map { action: SearchAction ->
        when (action) {
            is SearchAction.AddAction -> {
                val recentSearches = loadRecentSearches().toMutableList()

                // Check if the user has already searched this exact stuff
                var search = action.search
                // Matching uses RecentSearch equality. A match is removed and then re-added at the
                // front, so adding B to [A, B, C] gives [B, A, C] with no duplicate.
                val index = recentSearches.indexOf(search)
                if (index >= 0) {
                    val previous = recentSearches[index]
                    // Don't add duplicate
                    recentSearches.removeAt(index)
                    // Keep the previous image identifier if the new search has none
                    if (search.imageIdentifier.isNullOrEmpty() && !previous.imageIdentifier.isNullOrEmpty()) {
                        // The stored entry, which has an image, replaces the new one that has
                        // none.
                        search = previous
                    }
                }

                // The most recent search goes first
                recentSearches.add(DEFAULT_INDEX, search)
                // Trims from the tail. With six entries after insertion, size becomes 5 and index
                // 5 is removed, leaving the five newest.
                var size = recentSearches.size
                while (size > 5) { // only keep 5 recent searches
                    size--
                    recentSearches.removeAt(size)
                }
                saveSearches(recentSearches)
                // update the values
                recentSearches
            }
            is SearchAction.ClearAction -> {
                // get current cached values to update them
                loadRecentSearches()
            }
            is SearchAction.RemoveAction -> {
                // remove drops only the first equal entry; if there is none, the unchanged list is
                // still saved and emitted.
                val recentSearches = loadRecentSearches().toMutableList()
                recentSearches.remove(action.search)
                saveSearches(recentSearches)
                // update the values
                recentSearches
            }
        }
    }.toLiveData(disposables, true)

    init {
        recentSearchStore = Moshi.Builder().build().adapter(RecentSearch::class.java)
        actions.onNext(SearchAction.ClearAction)
    }

    /**
     * Expects keys to be exactly "0" to "n-1", as saveSearches writes them, so the list comes back
     * in its saved order. Values that are not strings are skipped.
     */
    private fun loadRecentSearches(): List<RecentSearch> {
        val pref = getApplication<Application>().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // With empty preferences, size is 0 and the range 0..-1 is empty, so an empty list is
        // returned.
        val keys = pref.all ?: emptyMap()

        val recentSearches = mutableListOf<RecentSearch>()

        val size = keys.size
        for (i in 0..size - 1) {
            val json = keys.getValue(i.toString()) as? String ?: continue
            recentSearches.add(recentSearchStore.fromJson(json!!)!!)
        }

        return recentSearches
    }

    fun addSearch(search: RecentSearch) {
        // A search is accepted only if its title or its image identifier is non-empty.
        if (!(search.title.isNullOrEmpty() && search.imageIdentifier.isNullOrEmpty())) {
            actions.onNext(SearchAction.AddAction(search))
        }
    }

    private fun saveSearches(searches: List<RecentSearch>) {
        val editor = getApplication<Application>().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
        // Clearing first removes keys left from a longer list; when the list shrinks from five to
        // four, the old key "4" does not survive.
        editor.clear()
        val size = searches.size
        for (i in 0..size - 1) {
            val search = searches[i]
            val json = recentSearchStore.toJson(search)
            editor.putString(i.toString(), json)
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // load already sees these values.
        editor.apply()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    sealed class SearchAction {
        object ClearAction : SearchAction()
        class AddAction(val search: RecentSearch) : SearchAction()
        class RemoveAction(val search: RecentSearch) : SearchAction()
    }

    companion object {
        private const val SP_NAME = "latest_searches"

        const val DEFAULT_INDEX = 0

        /**
         * Does nothing unless saveVod is true and the media has a program.
         */
        @JvmStatic
        fun addMediaSearch(viewModel: RecentSearchViewModel, media: Media, saveVod: Boolean) {
            if (saveVod) {
                val program = media.program
                if (program != null) {
                    viewModel.addSearch(RecentSearch(program, Image.Role.VIGNETTE))
                }
            }
        }

        @JvmStatic
        fun addProgramSearch(viewModel: RecentSearchViewModel, program: Program, saveVod: Boolean) {
            if (saveVod) {
                viewModel.addSearch(RecentSearch(program, Image.Role.VIGNETTE))
            }
        }
    }
}
