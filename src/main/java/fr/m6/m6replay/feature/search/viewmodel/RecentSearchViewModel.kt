/*
 * Keeps the recent searches in shared preferences and exposes them as LiveData. Every change is
 * sent as an operation through a subject and handled one at a time on a single-thread scheduler,
 * so reading and rewriting the stored list never interleave. The list each operation produces
 * becomes the next LiveData value. Clicks on programs or media become Add operations.
 */
package fr.m6.m6replay.feature.search.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import fr.m6.m6replay.common.rx.subscribeToLiveData
import fr.m6.m6replay.feature.search.model.RecentSearch
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class RecentSearchViewModel(application: Application) : AndroidViewModel(application) {

    // Internal
    private val disposable = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so any operation sent before the init subscription is
     * lost.
     */
    private val recentSearchOperations = PublishSubject.create<RecentSearchOperation>()

    // Output
    val recentSearches: LiveData<List<RecentSearch>>

    private sealed class RecentSearchOperation {
        object Load : RecentSearchOperation()
        class Add(val search: RecentSearch) : RecentSearchOperation()
        class Remove(val search: RecentSearch) : RecentSearchOperation()
    }

    // Recent searches storage
    private val jsonAdapter: JsonAdapter<RecentSearch>

    // Init
    init {
        recentSearches = recentSearchOperations.observeOn(Schedulers.single()).map {
            when (it) {
                is RecentSearchOperation.Load -> {
                    getRecentSearchesSaved()
                }
                is RecentSearchOperation.Add -> {
                    var current = it.search
                    val searches = getRecentSearchesSaved().toMutableList()

                    // Matching relies on RecentSearch equality, so a repeated search is moved to
                    // the front instead of being stored twice.
                    val currentIndex = searches.indexOf(current)
                    if (currentIndex >= 0) {
                        val stored = searches[currentIndex]
                        searches.removeAt(currentIndex)

                        // Same search, in case current doesn't have an image but stored has one, use it
                        current = if (current.imageIdentifier.isNullOrEmpty()
                                && !stored.imageIdentifier.isNullOrEmpty()
                        ) {
                            stored
                        } else {
                            current
                        }
                    }

                    searches.add(0, current)
                    // Trims the list to five entries. With 7 searches, i=7 removes index 6 and i=6
                    // removes index 5, leaving indices 0 to 4. With five or fewer, the range is
                    // empty.
                    for (i in searches.size downTo 6) {
                        searches.removeAt(i - 1)
                    }

                    setRecentSearchesSaved(searches)

                    searches
                }
                is RecentSearchOperation.Remove -> {
                    val searches = getRecentSearchesSaved().toMutableList()
                    // Removes only the first equal entry. If nothing matches, the unchanged list
                    // is written back.
                    searches.remove(it.search)
                    setRecentSearchesSaved(searches)
                    searches
                }
            }
        }.subscribeToLiveData(disposable)

        // Must be assigned before the Load below is emitted, because the map above reads it on the
        // background thread.
        jsonAdapter = Moshi.Builder().build().adapter(RecentSearch::class.java)
        // Sent only after the pipeline is subscribed, so the stored list fills the LiveData at
        // startup.
        recentSearchOperations.onNext(RecentSearchOperation.Load)
    }

    override fun onCleared() {
        disposable.dispose()
    }

    fun onItemClick(program: Program, saveToRecent: Boolean, imageRole: Image.Role = Image.Role.VIGNETTE) {
        if (saveToRecent) {
            val recent = RecentSearch(program, imageRole)
            saveRecentSearch(recent)
        }
    }

    fun onItemClick(media: Media, saveToRecent: Boolean, imageRole: Image.Role = Image.Role.VIGNETTE) {
        if (saveToRecent) {
            // Media are recorded by their program, and media without a program are skipped.
            val folder = media.program
            if (folder != null) {
                val recent = RecentSearch(folder, imageRole)
                saveRecentSearch(recent)
            }
        }
    }

    private fun getRecentSearchesSaved(): List<RecentSearch> {
        val preferences = getApplication<Application>().getSharedPreferences("latest_searches", Context.MODE_PRIVATE)

        val preferenceMap = (preferences.all ?: emptyMap())
        val jsonList = ArrayList<RecentSearch>(preferenceMap.size)
        // Entries are stored under the keys "0", "1" and so on in list order, so reading keys 0 to
        // size-1 restores that order. This assumes the file holds only those consecutive keys.
        for (i in 0 until preferenceMap.size) {
            val json = preferenceMap.getValue(i.toString())
            if (json is String) {
                jsonList += jsonAdapter.fromJson(json)!!
            }
        }

        return jsonList
    }

    private fun saveRecentSearch(search: RecentSearch) {
        // Searches with neither a title nor an image are never recorded.
        if (!search.title.isNullOrEmpty() || !search.imageIdentifier.isNullOrEmpty()) {
            recentSearchOperations.onNext(RecentSearchOperation.Add(search))
        }
    }

    private fun setRecentSearchesSaved(recentSearches: List<RecentSearch>) {
        val prefsEdit = getApplication<Application>().getSharedPreferences("latest_searches", Context.MODE_PRIVATE).edit()
        // Clearing first drops keys beyond the new size. For example, after a Remove shrinks five
        // entries to four, key "4" would otherwise stay behind.
        prefsEdit.clear()

        for (i in 0 until recentSearches.size) {
            val json = jsonAdapter.toJson(recentSearches[i])
            prefsEdit.putString(i.toString(), json)
        }

        prefsEdit.apply()
    }
}
